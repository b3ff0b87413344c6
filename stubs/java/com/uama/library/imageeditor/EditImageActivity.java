/*
 * Stand-in for the uama image-editor library (not served by any registry): plain editor screens.
 */
package com.uama.library.imageeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows image_to_edit; the user may rotate it. Returns it under image_edited, with a new file
 * when rotated.
 */
public class EditImageActivity extends Activity {
    private EditImageInfo info;
    private int degrees;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = getIntent().getParcelableExtra("image_to_edit");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final ImageView image = new ImageView(this);
        image.setImageURI(Uri.fromFile(new File(info.getOrgPath())));
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button rotate = new Button(this);
        rotate.setText("旋转");
        rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                degrees = (degrees + 90) % 360;
                image.setRotation(degrees);
            }
        });
        root.addView(rotate);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        root.addView(done);
        setContentView(root);
    }

    private void done() {
        info.path = info.getOrgPath();
        if (degrees != 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(info.getOrgPath());
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            File out = new File(new File(info.getOrgPath()).getParentFile(), "edit_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true).compress(Bitmap.CompressFormat.JPEG, 100, stream);
                info.path = out.getPath();
            } catch (IOException e) {
                out.delete();
            }
        }
        setResult(RESULT_OK, new Intent().putExtra("image_edited", info));
        finish();
    }
}
