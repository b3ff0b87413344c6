/*
 * Collects two signatures in turn on one drawing pad. The inner SignView records finger strokes in
 * a Path. save renders the pad to a bitmap, rotates it through ImageHelper, writes it as a JPEG
 * under the app's files directory and posts a SaveSign event carrying the type and the file path.
 * The type field moves from 1 to 2 after the first save, and the second save closes the screen.
 */
package com.example.home.inspection.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.example.home.inspection.R;
import com.example.home.inspection.bean.EventModel;
import com.example.home.inspection.helper.ImageHelper;
import com.wi.share.common.ui.activity.BaseActivity;
import com.wi.share.model.base.event.ModelEventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The owner signs, then the inspector, on a landscape pad. Each signature is saved as an image file
 * in the app's storage, turned a quarter clockwise (the sheet and the record turn it back for
 * display), and posted as a SaveSign event (type 1 owner, 2 inspector).
 */
public class OnlineFitmentSignatureActivity extends BaseActivity {

    private SignView signView;
    /**
     * 1 while the owner signs and 2 for the inspector. It goes into both the file name and the
     * event, and it decides whether save moves on or finishes.
     */
    private int type = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_online_fitment_signature;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("业主签字");
        signView = new SignView(this);
        ((FrameLayout) findViewById(R.id.flSign)).addView(signView);
        findViewById(R.id.tvClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signView.clear();
            }
        });
        findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // An untouched or cleared pad has an empty path, so nothing is written and the user is
        // prompted instead.
        if (signView.path.isEmpty()) {
            showMsg("请签名");
            return;
        }
        File dir = new File(getFilesDir(), "sign");
        // The result of mkdirs is ignored. If the directory cannot be made, opening the stream
        // fails and the IOException branch reports it.
        dir.mkdirs();
        // The type and the current time keep the names apart, for example sign_1_<millis>.jpg for
        // the owner.
        File file = new File(dir, "sign_" + type + "_" + System.currentTimeMillis() + ".jpg");
        // The bitmap matches the pad's current size, so the pad must already be laid out. draw
        // also paints the white background, which matters because JPEG has no transparency.
        Bitmap bitmap = Bitmap.createBitmap(signView.getWidth(), signView.getHeight(), Bitmap.Config.ARGB_8888);
        signView.draw(new Canvas(bitmap));
        bitmap = ImageHelper.changeDegree(bitmap, 90);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG quality 90 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            showMsg("签名保存失败");
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("file", file.getPath());
        ModelEventBus.post(new EventModel(EventModel.Event.SaveSign, data));
        // After the owner's save the same pad is cleared and reused for the inspector.
        if (type == 1) {
            type = 2;
            setTitle("验房人签字");
            signView.clear();
        } else {
            finish();
        }
    }

    /** A white pad that draws the strokes of the finger. */
    private static class SignView extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            // The stroke width is 8 pixels.
            paint.setStrokeWidth(8);
        }

        void clear() {
            path.reset();
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A down event starts a new stroke at the finger. Every other action, move and up
            // included, extends the current stroke with a straight segment to the event's point.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            invalidate();
            // Returning true keeps the rest of the gesture's events coming to this view.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }
    }
}
