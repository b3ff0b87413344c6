/*
 * Wraps the included load_view layout and switches it between a progress spinner and an empty
 * state with a picture and a message. onLoad and onNoDate show the root, and onloadFinish hides it
 * unless the empty state is showing. The reload listener may be set at any time, because the click
 * handler reads it only when tapped.
 */
package com.braberel.manager.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braberel.manager.R;

/**
 * The loading and empty states over a screen's content (layout_load_view, included in the screen's
 * layout). Tapping the empty state reloads.
 */
public class LoadView {
    private final View root;
    private final View progress;
    private final View empty;
    private final ImageView pic;
    private final TextView message;
    private ReloadListener reloadListener;

    public interface ReloadListener {
        void reload();
    }

    public static LoadView create(View root) {
        // root must contain the included layout with id load_view, or the constructor's lookups
        // have no view to search.
        return new LoadView(root.findViewById(R.id.load_view));
    }

    private LoadView(View root) {
        this.root = root;
        progress = root.findViewById(R.id.load_progress);
        empty = root.findViewById(R.id.load_empty);
        pic = root.findViewById(R.id.load_pic);
        message = root.findViewById(R.id.load_message);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadListener != null) {
                    reloadListener.reload();
                }
            }
        });
    }

    public void setPic(int drawable) {
        pic.setImageResource(drawable);
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void onLoad() {
        show(true);
    }

    public void onNoDate(String msg, int drawable) {
        message.setText(msg);
        pic.setImageResource(drawable);
        show(false);
    }

    /** Ends the loading state; an empty state shown during the load stays. */
    public void onloadFinish() {
        progress.setVisibility(View.GONE);
        // The root copies the empty view's visibility: after onLoad the empty view is GONE, so the
        // whole overlay hides, and after onNoDate it is VISIBLE, so the empty state stays.
        root.setVisibility(empty.getVisibility());
    }

    /**
     * Shows exactly one of the spinner or the empty state, and the root along with it.
     */
    private void show(boolean loading) {
        root.setVisibility(View.VISIBLE);
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        empty.setVisibility(loading ? View.GONE : View.VISIBLE);
    }
}
