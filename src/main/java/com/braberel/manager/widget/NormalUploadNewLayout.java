/*
 * A LinearLayout whose taps go through a camera-and-storage permission check before opening a
 * picker, the camera, an image editor or a viewer; returned results rebuild or extend selectPhotos
 * and redraw the four ImageViews. With watermarking on, each photo passes through a full decode, a
 * quality-10 JPEG in the app's external files folder, a fresh decode of that file, the watermark,
 * and a save to DCIM/Camera. The save callback swaps in the new path and cleans up the temporary
 * files. The selection changes only after every save in a batch has reported back, and
 * numberToSelect tracks the free slots throughout.
 */
package com.braberel.manager.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.utils.bitmap.SaveBitmapCallBack;
import com.braberel.manager.R;
import com.braberel.manager.ui.itemout.news.FileProviderAuthority;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.UIHelper;
import com.orhanobut.logger.Logger;
import com.uama.library.imageeditor.EditImagePagerActivity;
import com.wi.share.common.util.CollectionVerify;
import com.wi.share.common.util.Toasts;
import com.wi.share.model.base.utils.DateFormats;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * Four-slot photo widget. It cannot receive activity results itself, so the host Activity must
 * forward them to onActvityResult. When watermarking is on, each photo is shrunk before the
 * watermark is drawn, and a camera shot is removed once its result is saved.
 */
public class NormalUploadNewLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Called around each watermark save: start once per photo before processing, and finish once
     * per photo when its save callback fires, whether it succeeded or failed.
     */
    public interface ProcessingListener {
        void start();
        void finish();
    }

    /**
     * Results carrying these codes must be routed by the host into onActvityResult; REQUEST_SELECT
     * is public so the host can match it.
     */
    private static final int REQUEST_PHOTO_PAGER = 0x30;
    private static final int REQUEST_PHOTO_EDIT = 0x31;
    public static final int REQUEST_SELECT = 0x29;
    private View contentView;
    private Context mContext;
    private boolean hasEditPic = true;
    /**
     * The picker's remaining limit: 4 minus the photos already chosen, kept at 0 or above by
     * handleImages.
     */
    private int numberToSelect = 4;
    /**
     * Slot i is the view with the i-th id here, and its photo is selectPhotos.get(i).
     */
    private List<Integer> imgIds = Arrays.asList(R.id.img1, R.id.img2, R.id.img3, R.id.img4);
    private ArrayList<String> selectPhotos = new ArrayList<>();
    private boolean singleCamera;
    private  boolean addWatermark;
    private ProcessingListener processingListener;
    /**
     * 是否添加水印
     * @param addWatermark
     */
    public void setAddWatermark(boolean addWatermark) {
        this.addWatermark = addWatermark;
    }

    public void setSingleCamera(boolean single){
        singleCamera = single;
    }

    /**
     * Attributes are read from the NormalUploadLayout styleable: index 0 is watermarking (default
     * off), 1 is editor over viewer (default on), 2 is camera-only (default off). The slots are
     * built first so their listeners exist whatever the attributes say.
     */
    public NormalUploadNewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addUploadView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NormalUploadLayout);
        hasEditPic = a.getBoolean(1, true);
        singleCamera = a.getBoolean(2, false);
        addWatermark = a.getBoolean(0, false);
        a.recycle();
    }

    private void addUploadView(Context context) {
        this.mContext = context;
        // Inflated unattached and added by hand, so contentView is the inflated root the slot
        // lookups search.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_upload_normal_widget, this, false);
        this.addView(contentView);
        this.contentView = contentView;
        for (int id : imgIds) {
            contentView.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(final View v) {

        // Camera and the storage group are requested together, and the click goes on to
        // handleClicked only when all are granted.
        XXPermissions.with(mContext)
                // 申请单个权限
                .permission(Manifest.permission.CAMERA)
                // 申请多个权限
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            handleClicked(v);
                        } else {
                            Toasts.show(mContext,"获取部分权限成功，但部分权限未正常授予");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial cannot be asked again, so the app's permission
                        // settings page is opened.
                        if (never) {
                            Toasts.show(mContext,"被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mContext, permissions);
                        } else {
                            Toasts.show(mContext,"获取相机和存储权限失败");
                        }
                    }
                });
    }

    private void handleClicked(final View view) {
        // Slots fill from the left, so an index at or past the list size is free. Example: with 3
        // photos, img4 gives index 3 and opens the picker; img2 gives 1 and opens the photo at
        // position 1.
        final int clickIndex = imgIds.indexOf(view.getId());
        if (clickIndex >= selectPhotos.size()) {  //点击的是空位，选择新照片
            if (singleCamera) {
                // The camera is started only from an Activity context; otherwise the tap is
                // ignored.
                if (mContext instanceof Activity) {
                    EasyPhotos.createCamera((Activity) mContext).setFileProviderAuthority(FileProviderAuthority.getAuthority(mContext)).start(REQUEST_SELECT);
                }
            } else {
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                intent.setPhotoCount(numberToSelect);
                intent.putExtra("show_delete", false);
                UIHelper.jumpForResult(mContext, intent, REQUEST_SELECT);
            }

        } else {
            Logger.e("#######   " + new Gson().toJson(getImagePaths()));
            // The editor also receives is_delete_origin_pic set to true, and its result comes back
            // as REQUEST_PHOTO_PAGER; the viewer's comes back as REQUEST_PHOTO_EDIT.
            if (hasEditPic) {
                Logger.e("#######");
                Intent intent = new Intent(mContext, EditImagePagerActivity.class);
                intent.putStringArrayListExtra("image_path_list", getImagePaths());
                intent.putExtra("index", clickIndex);
                intent.putExtra("is_delete_origin_pic",true);
                UIHelper.jumpForResult(mContext, intent, REQUEST_PHOTO_PAGER);
            } else {
                Logger.e("#######");
                Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                intent.putExtra("current_item", clickIndex);
                intent.putStringArrayListExtra("photos", getImagePaths());
                intent.putExtra("show_delete", true);
                UIHelper.jumpForResult(mContext, intent, REQUEST_PHOTO_EDIT);
            }
        }
    }

    /**
     * The photos handleImages adds. The save callbacks run after onActvityResult returns, so they
     * keep their own batch and set it here when the last one is done.
     */
    List<String> photos  = null;

    /**
     * The select branch ignores resultCode and needs data to act. photos is cleared first so a
     * list from an earlier call is never added twice.
     */
    public void onActvityResult(int requestCode, int resultCode, Intent data) {
        photos = null;
        if (requestCode == REQUEST_SELECT) {
            if (data != null) {
                if (singleCamera) {
                    photos = PhotosHelper.getPath(data.getParcelableArrayListExtra("keyOfEasyPhotosResult"));
                } else {
                    photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                }

                if (addWatermark) {
                    if (CollectionVerify.isEffective(photos)) {
                        // Every photo gets its own watermarked copy. The callbacks keep this batch,
                        // which a later result cannot reset, and add it once the last save is done.
                        final List<String> batch = photos;
                        // A one-element array lets the callbacks count finished saves while still
                        // capturing only effectively final locals. Example: for 2 photos, the
                        // second callback to end reaches 2 and adds the batch.
                        final int[] saved = {0};
                        for (int i = 0; i < batch.size(); i++) {
                            final int index = i;
                            // Each photo gets one start here and one finish from whichever
                            // callback fires, so the listener sees matched calls.
                            if (processingListener!=null)
                                processingListener.start();

                            Date time = new Date();
                            String watermarkTitle = DateFormats.FULL_DATE_TIME_FORMAT.format(time);
                            View watermarkView = LayoutInflater.from(mContext).inflate(R.layout.layout_sy, null);
                            String timeText = DateFormats.INCOME_TIME_FORMAT.format(time);
                            TextView textView = watermarkView.findViewById(R.id.tv);
                            textView.setText(mContext.getString(R.string.formart_string, timeText));
                            // INVISIBLE text still takes up space when measured but is not drawn
                            // into the cached bitmap.
                            textView.setVisibility(View.INVISIBLE);
                            // The detached view is measured at its natural size and laid out by
                            // hand so its drawing cache has a size to capture.
                            int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                            watermarkView.measure(unspecifiedSpec, unspecifiedSpec);
                            watermarkView.layout(0, 0, watermarkView.getMeasuredWidth(), watermarkView.getMeasuredHeight());
                            watermarkView.buildDrawingCache();
                            //获取水印图片
                            Bitmap watermark = watermarkView.getDrawingCache();
                            //压缩图片
                            Bitmap originalBitmap = BitmapFactory.decodeFile(batch.get(index)).copy(Bitmap.Config.ARGB_8888, true);
                            // The temporary JPEG is named after the current time in milliseconds
                            // and saved at quality 10; it is read back on the next lines and
                            // deleted after a successful save.
                            final String newPath = compressPic( originalBitmap, System.currentTimeMillis() + ".jpg", 10);
                            // copy returns a mutable ARGB_8888 bitmap so the watermark can be drawn
                            // onto it. If the smaller copy could not be written, the watermark goes
                            // onto the full copy.
                            Bitmap srcBitmap = BitmapFactory.decodeFile(newPath);
                            srcBitmap = srcBitmap == null ? originalBitmap : srcBitmap.copy(Bitmap.Config.ARGB_8888, true);

                            EasyPhotos.addWatermarkWithText(watermark, srcBitmap, 1080, watermarkTitle, 20, 30, false);
                            // Watermarked copies are saved under DCIM/Camera on external storage
                            // with the file prefix passed to saveBitmapToDir.
                            final File saveDir = new File(Environment.getExternalStorageDirectory(), File.separator + "DCIM" + File.separator + "Camera" + File.separator);
                            SaveBitmapCallBack bitmapCallBack = new SaveBitmapCallBack() {
                                @Override
                                public void onSuccess(File file) {
                                    Logger.e("图片保存成功 file ：" + file.getAbsolutePath());
                                    if (processingListener!=null)
                                        processingListener.finish();
                                    // The intermediate JPEG and, from the camera, the shot itself are
                                    // deleted; a photo picked from the gallery stays. Each deleted
                                    // path is passed to the media scanner so galleries drop it. Paths
                                    // that no longer exist are skipped.
                                    File compressedFile = new File(newPath);
                                    if (compressedFile.exists()){
                                        compressedFile.delete();
                                        mContext.sendBroadcast(new Intent(
                                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + newPath)
                                        ));
                                    }
                                    File originalFile = new File(batch.get(index));
                                    if (singleCamera && originalFile.exists()) {
                                        originalFile.delete();
                                        mContext.sendBroadcast(new Intent(
                                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + batch.get(index))
                                        ));
                                    }
                                    // The watermarked file then takes its photo's place.
                                    batch.set(index, file.getAbsolutePath());
                                    batchSaveEnded();
                                }

                                @Override
                                public void onIOFailed(IOException e) {
                                    Logger.e("图片保存失败 ：" + e.getMessage());
                                    if (processingListener!=null ) {
                                        processingListener.finish();
                                    }
                                    // On failure the batch still holds the unwatermarked source path,
                                    // and that is added instead.
                                    batchSaveEnded();
                                }

                                @Override
                                public void onCreateDirFailed() {
                                    Logger.e("创建文件夹失败 onCreateDirFailed");
                                    if (processingListener!=null)
                                        processingListener.finish();
                                    batchSaveEnded();
                                }

                                /** Adds the batch once every photo's save has ended. */
                                private void batchSaveEnded() {
                                    if (++saved[0] == batch.size()) {
                                        photos = batch;
                                        handleImages();
                                    }
                                }
                            };
                            //保存图片
                            EasyPhotos.saveBitmapToDir((Activity) mContext,
                                    saveDir.getAbsolutePath(),
                                    "SY_", srcBitmap, true, bitmapCallBack);
                        }
                    }
                } else {
                    // Without watermarking the result is added straight away; handleImages ignores
                    // a null or empty list.
                    handleImages();
                }
            }
        }

        if (requestCode == REQUEST_PHOTO_PAGER && resultCode == Activity.RESULT_OK) {
            // The editor returns the whole remaining list, so the selection is rebuilt from it
            // rather than appended to. Backing out of the editor keeps the selection.
            selectPhotos.clear();
            // The free-slot count is rebuilt from the returned list. Example: 3 photos with 2
            // removed in the editor leaves 1 path and 3 free slots.
            numberToSelect = 4;
            if (data != null) {
                ArrayList<String> paths = data.getStringArrayListExtra("image_path_list");
                if (paths != null) {
                    selectPhotos.addAll(paths);
                    numberToSelect -= paths.size();
                }
            }
            setImages();
        }

        // Runs whatever the result code. If no data comes back, photos is still null from the
        // reset at the top, so the selection is emptied and numberToSelect returns to 4.
        if (requestCode == REQUEST_PHOTO_EDIT) {
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            selectPhotos.clear();
            numberToSelect = 4;
            if (photos != null) {
                selectPhotos.addAll(photos);
                numberToSelect -= photos.size();
            }
            setImages();
        }
    }

    /**
     * Adds photos after any earlier selection. Example: 2 slots free and 3 photos returned would
     * give -1, which is clamped to 0.
     */
    private void handleImages() {
        if (!ListUtils.isListEmpty(photos)) {
            selectPhotos.addAll(photos);
            numberToSelect -= photos.size();
            if (numberToSelect < 0) {
                numberToSelect = 0;
            }
            setImages();
        }
    }
    /**
     * Every slot is reset before loading, so one whose photo was removed shows nothing. Glide
     * loads a tenth-size thumbnail first, then the centre-cropped image.
     */
    private void setImages() {
        for (int i = 0; i < 4; i++) {
            ImageView imageView = contentView.findViewById(imgIds.get(i));
            imageView.setImageResource(-1);
            if (i < selectPhotos.size()) {
                Glide.with(mContext).load(selectPhotos.get(i)).centerCrop().thumbnail(0.1f).into(imageView);
            }
        }
    }

    /**
     * Hands out the live list itself, so caller changes alter the widget's selection.
     */
    public ArrayList<String> getImagePaths() {
        return selectPhotos;
    }

    public void setProcessingListener(ProcessingListener processingListener) {
        this.processingListener = processingListener;
    }

    /**
     * Writes bitmap as a JPEG at the given quality (0 to 100) into images/ under the app's
     * external files folder and returns the target path. Write errors are only printed, so the
     * path comes back even when writing failed; the caller checks by decoding it and falls back to
     * the full bitmap on null.
     */
    private String compressPic(Bitmap bitmap, String fileName, int quality){
        String dirPath = mContext.getExternalFilesDir("").toString() + File.separator + "images" + File.separator;
        File fileDir = new File(dirPath);
        // mkdir creates only this last folder; the folder above it is the one getExternalFilesDir
        // returns.
        if (!fileDir.exists()){
            fileDir.mkdir();
        }
        File file = new File(dirPath + fileName);
        // try-with-resources closes the stream even if compress or flush throws.
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }
}
