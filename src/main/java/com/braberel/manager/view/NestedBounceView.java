/*
 * Extends ScrollView so that pulling past the top or bottom drags its single child by half the
 * finger travel, springs it back on release, and then tells a listener to change page.
 * dispatchTouchEvent drives the drag. ACTION_DOWN samples whether the content is at an edge,
 * ACTION_MOVE re-lays out the child against originalRect as recorded by onLayout, and ACTION_UP or
 * ACTION_CANCEL animates it home and resets the pull flags. onInterceptTouchEvent and the inner
 * YScrollDetector share canScroll, so a gesture that turns horizontal stops being intercepted. The
 * child is captured only in onFinishInflate, so without inflation every event goes straight to
 * ScrollView.
 */
package com.braberel.manager.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 可回弹的ScrollView，拉过顶部或底部一定距离后松手时回调监听
 */


public class NestedBounceView extends ScrollView {
    private static final float MOVE_FACTOR = 0.5f; //移动系数
    private static final int ANIM_TIME = 300; // 松开手后返回默认位置的动效时长
    /**
     * This is compared with the already halved offset, so the finger must travel at least 102 px
     * past the edge to arm a callback.
     */
    private static final int CHANGE_INSTANCE = 50; //滑动多少距离后进行刷新动作
    private View contentView;// 子view
    /**
     * Refreshed on each layout pass. Drag offsets are added to it, and a release lays the child
     * back onto it.
     */
    private Rect originalRect = new Rect(); // 用于记录初始位置

    private float startY; // 触摸事件中上次的触点y位置
    private boolean canPullDown = false; //是否可以向下拉动
    private boolean canPullUp = false; //是否可以向上拉动
    private boolean isMoved = false;//是否已移动了布局

    private boolean isPullTop = false;//是否下拉到顶部
    private boolean isPullBottom = false;//是否上拉到底部

    /**
     * Fed every intercept event. Its onScroll result decides, together with ScrollView's own
     * answer, whether this view takes the gesture.
     */
    private GestureDetector mGestureDetector = new GestureDetector(new YScrollDetector());//用于滑动手势的识别
    private boolean canScroll = true; //是否可以进行滑动

    /**
     * Set true on down and while moving off the edges, and false on up or cancel. It is read only
     * through isTouching().
     */
    private boolean isTouching;

    public boolean isTouching() {
        return isTouching;
    }

    public void setTouching(boolean touching) {
        isTouching = touching;
    }

    public NestedBounceView(Context context) {
        super(context);
    }

    public NestedBounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // canScroll stays false for the rest of a gesture once a horizontal move is seen;
            // lifting the finger, or a parent cancelling the gesture, re-arms it.
            canScroll = true;
        }
        // Intercepts only when ScrollView itself would and the detector reports a vertical scroll.
        // The non-short-circuit & lets the detector see every event, down and up included.
        return super.onInterceptTouchEvent(ev) & mGestureDetector.onTouchEvent(ev);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // empty check
        // 该ScrollView 只有一个子view，该子view 包含所有的子control
        if (getChildCount() > 0) {
            // Only the first child is tracked, since a ScrollView holds a single direct child.
            contentView = getChildAt(0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // empty check
        if (contentView == null)
            return;

        // 记录初始的位置
        originalRect.set(contentView.getLeft(), contentView.getTop(),
                contentView.getRight(), contentView.getBottom());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // empty check
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                isTouching = true;
                // Edge state is captured at touch-down. If neither edge holds, the move branch
                // keeps sampling until one does.
                canPullDown = isCanPullDown();
                canPullUp = isCanPullUp();
                // 记录触摸点坐标
                startY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {

                if (!canPullDown && !canPullUp) {
                    // While neither edge is reached, startY follows the finger, so pull distance
                    // counts from where an edge was first reached rather than from the first
                    // touch.
                    startY = ev.getY();
                    // 进入下拉的判断
                    canPullDown = isCanPullDown();
                    //进入上拉
                    canPullUp = isCanPullUp();
                    isTouching = true;
                } else {
                    // 计算手指移动的距离
                    int deltaY = (int) (ev.getY() - startY);
                    boolean translate = false;// 是否进行内容view移动的标志

                    // 可以下拉，并且手指向下移动
                    if (canPullDown && deltaY > 0) {
                        translate = true;
                    } else if (canPullUp && deltaY < 0) {//可以上拉 并且手指向上移动
                        translate = true;
                    } else if (canPullUp && canPullDown) {
                        translate = true;
                    }
                    if (translate) {
                        // Example: a deltaY of 120 gives an offset of 60, above CHANGE_INSTANCE,
                        // so isPullTop arms. A deltaY of -101 gives -50, which does not arm
                        // isPullBottom.
                        int offset =(int) (deltaY * MOVE_FACTOR);
                        // 移动内容
                        contentView.layout(originalRect.left,
                                originalRect.top + offset,
                                originalRect.right,
                                originalRect.bottom + offset);
                        isMoved = true;

                        // Once set, these flags stay set for the rest of the gesture even if the
                        // finger comes back, so the callback still fires on release.
                        if (offset > CHANGE_INSTANCE) {
                            isPullTop = true;
                        }
                        if (offset + CHANGE_INSTANCE < 0) {
                            isPullBottom = true;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The content goes back and the pull state is reset when it was actually moved;
                // the page callbacks fire only on a release, not when a parent cancels.
                if (isMoved) {
                    // 使用平移动画，将contentView的位置从如今的位置移动到原始的位置
                    TranslateAnimation upAnim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
                    upAnim.setDuration(ANIM_TIME);
                    contentView.startAnimation(upAnim);
                    // 将contentView放回原位
                    contentView.layout(originalRect.left,
                            originalRect.top,
                            originalRect.right,
                            originalRect.bottom);
                    if (onRefreshListener != null && action == MotionEvent.ACTION_UP) {
                        // A pull up past the bottom triggers onPageIndexAdd, and a pull down past
                        // the top triggers onPageIndexMinus. Both can fire if one gesture armed
                        // both flags.
                        if (isPullBottom)
                            onRefreshListener.onPageIndexAdd();
                        if (isPullTop)
                            onRefreshListener.onPageIndexMinus();
                    }
                        // These resets run only inside isMoved. A gesture that never dragged keeps
                        // its edge flags until the next ACTION_DOWN samples them again.
                        canPullDown = false;
                        canPullUp = false;
                        isMoved = false;
                        isPullTop = false;
                        isPullBottom = false;
                }
                isTouching = false;
                break;
            default:
                break;
        }
        // 交给系统来处理
        return super.dispatchTouchEvent(ev);
    }

    // 判断是否可以上拉
    private boolean isCanPullUp() {
        // True once the viewport bottom reaches the content bottom. For example, content 1000 in a
        // 600 view at scrollY 400 gives 1000 <= 1000.
        return contentView.getHeight() <= getHeight() + getScrollY();
    }

    //判断是否可以下拉
    private boolean isCanPullDown() {
        // 滚动到了顶部，或内容高度小于可见区域底部
        return getScrollY() == 0 ||
                this.contentView.getHeight() < this.getHeight() + getScrollY()
                ;
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one, and null turns the
     * callbacks off.
     */
    public void addOnScrollListener(OnBounceTopOrBottomListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    OnBounceTopOrBottomListener onRefreshListener;

    public interface OnBounceTopOrBottomListener {
        void onPageIndexAdd();

        void onPageIndexMinus();
    }

    /**
     * Y 轴滚动的探测器
     */
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (canScroll) {
                if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                    canScroll = true;
                } else {
                    canScroll = false;
                }
            }
            return canScroll;
        }
    }


}
