/*
 * Stand-in for PhotoPicker (a fork; not served by any registry): picker and pager screens.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the photos one at a time from current_item (a tap shows the next), with a delete button
 * when show_delete; on leaving returns the photos left under SELECTED_PHOTOS.
 */
public class PhotoPagerActivity extends Activity {
    protected ArrayList<String> photos;
    protected boolean changed;
    private int current;
    private TextView count;
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = photos();
        current = index();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        count = new TextView(this);
        root.addView(count);
        image = new ImageView(this);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap steps to the next photo and wraps to the first, while PhotoPicker's pager
                // moves by swiping.
                current = (current + 1) % photos.size();
                show();
            }
        });
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        if (showDelete()) {
            Button delete = new Button(this);
            delete.setText("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The photo is removed at once with no confirmation or undo, while PhotoPicker
                    // asks before removing the last photo and otherwise offers an undo.
                    photos.remove(current);
                    changed = true;
                    show();
                }
            });
            root.addView(delete);
        }
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(done);
        setContentView(root);
        show();
    }

    private void show() {
        if (photos.isEmpty()) {
            finish();
            return;
        }
        current = Math.min(current, photos.size() - 1);
        count.setText((current + 1) + "/" + photos.size());
        image.setImageURI(Uri.fromFile(new File(photos.get(current))));
    }

    protected ArrayList<String> photos() {
        return getIntent().getStringArrayListExtra("photos");
    }

    protected int index() {
        return getIntent().getIntExtra("current_item", 0);
    }

    protected boolean showDelete() {
        return getIntent().getBooleanExtra("show_delete", false);
    }

    protected void putResult() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, photos));
    }

    @Override
    public void finish() {
        putResult();
        super.finish();
    }
}
