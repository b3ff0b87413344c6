/*
 * Lets a user attach up to four photos in four image slots and hands back their file paths. A tap
 * on a slot first asks for camera and storage permission. It then either adds photos through the
 * camera or a picker, or opens the chosen photos in an editor or pager. The host activity must
 * pass its results to onActvityResult, which rebuilds the selection and repaints the slots. New
 * photos can go one by one through a timestamp watermark step that compresses, stamps and saves
 * each file before it joins the selection.
 */
package com.braberel.manager.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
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
 * Every slot shares this view as its click listener; the slot's position in imgIds, not the view
 * itself, decides what a tap does.
 */
public class NormalUpload4PatrolFeedBackLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Used to launch screens and cast to Activity for the camera and the watermark save, so those
     * paths need the view to live in an Activity.
     */
    private Context mContext;
    /**
     * Overwritten from the layout attribute in the constructor; picks the editor (true) or the
     * plain pager with delete (false) when a filled slot is tapped.
     */
    private boolean hasEditPic = true;
    /**
     * Room left for new photos, passed to the picker as its limit; starts at 4, drops by each
     * added photo, and handleImages holds it at 0 or more.
     */
    private int numberToSelect = 4;
    /**
     * Position 0 to 3 here is the index compared against selectPhotos, and the repaint loops
     * assume exactly four entries.
     */
    private List<Integer> imgIds = Arrays.asList(
            R.id.img1, R.id.img2, R.id.img3, R.id.img4);
    /**
     * Result of the camera or picker; watermarked if enabled, then appended to the selection.
     */
    public static final int REQUEST_SELECT = 41;
    /**
     * Result of the editor screen; its returned path list replaces the selection.
     */
    private static final int REQUEST_PHOTO_PAGER = 48;
    /**
     * Result of the plain pager screen; its returned list also replaces the selection.
     */
    private static final int REQUEST_PHOTO_EDIT = 49;
    /**
     * Current selection in slot order; getImagePaths hands out this same list, so changes made
     * outside show up here.
     */
    private ArrayList<String> selectPhotos = new ArrayList<>();
    private View contentView;
    /**
     * Last list read from a result intent; reset to null at the start of each onActvityResult and,
     * after a watermarked batch, refilled in place with the saved paths before handleImages reads
     * it.
     */
    List<String> photos = null;
    /**
     * Output paths of the current watermark batch in processing order: the saved file, or the
     * original when saving failed; cleared before each new batch.
     */
    private List<String> newList = new ArrayList<>();
    /**
     * When true, adding opens the camera for one shot instead of the picker, results come from the
     * camera's key, and the original shot is deleted after watermarking.
     */
    private boolean singleCamera ;
    private boolean addWatermark ;// 是否加水印

    /**
     * Takes effect from the next camera or picker result, overriding the value read from the
     * layout.
     */
    public void setAddWatermark(boolean addWatermark) {
        this.addWatermark = addWatermark;
    }

    public void setSingleCamera(boolean singleCamera) {
        this.singleCamera = singleCamera;
    }

    /**
     * Inflates the slots first, then reads the NormalUploadLayout attributes by index: 0 watermark
     * (default off), 1 editor (default on), 2 single camera (default off).
     */
    public NormalUpload4PatrolFeedBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addUploadView(context);
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.NormalUploadLayout);
        hasEditPic = arr.getBoolean(1, true);
        singleCamera = arr.getBoolean(2, false);
        addWatermark = arr.getBoolean(0, false);// 是否加水印
        // The values are already copied into fields, so the array can be recycled here.
        arr.recycle();

    }

    private void addUploadView(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated without attaching so it takes layout params from this view, then added as a
        // child.
        contentView = inflater.inflate(R.layout.layout_upload_normal_widget, this, false);
        addView(contentView);

        for (int id : imgIds) {
            contentView.findViewById(id).setOnClickListener(this);
        }


    }

    @Override
    public void onClick(final View v) {
        // Camera and the storage group are requested together; the tapped view is kept final so
        // the callback can still use it after the asynchronous answer.
        XXPermissions.with(mContext)
                .permission(android.Manifest.permission.CAMERA)
                .permission(Permission.Group.STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // Only a full grant continues; with a partial grant the tap is dropped
                        // after the toast and must be repeated.
                        if (allGranted) {
                            handleClicked(v);
                        } else {
                            Toasts.show(mContext, "获取部分权限成功，但部分权限未正常授予");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // A permanent denial cannot be asked again in the app, so the system
                        // settings page for these permissions is opened.
                        if (never) {
                            Toasts.show(mContext, "被永久拒绝授权，请手动授予权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(mContext, permissions);
                        } else {
                            Toasts.show(mContext, "获取相机和存储权限失败");
                        }
                    }
                });
    }

    private void handleClicked(View view) {
        int index = imgIds.indexOf(view.getId());
        // Example with two photos chosen: tapping slot index 2 or 3 adds photos, appended after
        // the existing two rather than placed in the tapped slot; tapping index 0 or 1 opens the
        // viewer at that photo.
        if (index >= selectPhotos.size()) {
            if (singleCamera) {
                // The camera builder needs an Activity; from any other context the tap does
                // nothing.
                if (mContext instanceof Activity) {
                    EasyPhotos.createCamera((Activity) mContext)
                            .setFileProviderAuthority(FileProviderAuthority.getAuthority(mContext))
                            .start(REQUEST_SELECT);
                }
            } else {
                PhotoPickerIntent intent = new PhotoPickerIntent(mContext);
                // Limits the picker to the free room, for example 1 when three photos are already
                // chosen.
                intent.setPhotoCount(numberToSelect);
                intent.putExtra("show_delete", false);
                UIHelper.jumpForResult(mContext, intent, REQUEST_SELECT);
            }

        } else {
            Logger.e("#######   " + new Gson().toJson(getImagePaths()));
            if (hasEditPic) {
                Logger.e("#######");
                // Opens the editor at the tapped photo with the whole selection; the answer comes
                // back under REQUEST_PHOTO_PAGER.
                Intent intent = new Intent(mContext, EditImagePagerActivity.class);
                intent.putStringArrayListExtra("image_path_list", getImagePaths());
                intent.putExtra("index", index);
                intent.putExtra("is_delete_origin_pic", true);
                UIHelper.jumpForResult(mContext, intent, REQUEST_PHOTO_PAGER);
            } else {
                Logger.e("#######");
                // Opens the plain pager with delete shown; the answer comes back under
                // REQUEST_PHOTO_EDIT.
                Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                intent.putExtra("current_item", index);
                intent.putStringArrayListExtra("photos", getImagePaths());
                intent.putExtra("show_delete", true);
                UIHelper.jumpForResult(mContext, intent, REQUEST_PHOTO_EDIT);

            }
        }
    }

    /**
     * Must be called by the host for every activity result; each branch tests a different code, so
     * at most one acts, and other codes are ignored.
     */
    public void onActvityResult(int requestCode, int resultCode, Intent data) {
        photos = null;
        // A returned intent is enough to count as new photos; resultCode is not consulted in this
        // branch.
        if (requestCode == REQUEST_SELECT && data != null) {
            if (singleCamera) {
                photos = PhotosHelper.getPath(data.getParcelableArrayListExtra("keyOfEasyPhotosResult"));
            } else {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            // Clearing newList starts a fresh batch; dealImage then watermarks from index 0 or
            // appends the list directly.
            newList.clear();
            dealImage(photos, 0);
        }
        // The returned list replaces the whole selection. For example, 3 paths leave
        // numberToSelect at 1. Backing out of the editor keeps the selection.
        if (requestCode == REQUEST_PHOTO_PAGER && resultCode == Activity.RESULT_OK) {
            selectPhotos.clear();
            numberToSelect = 4;
            if (data != null) {
                List<String> paths = data.getStringArrayListExtra("image_path_list");
                if (paths != null) {
                    selectPhotos.addAll(paths);
                    numberToSelect -= paths.size();
                }
            }
            setImages();
        }

        // The pager's list replaces the selection; if no intent comes back, photos is still null
        // from the reset above, so the selection is emptied and all four slots become free.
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
     * Watermarks photos at index and, from the save callback, moves on to index + 1, so photos are
     * handled one at a time and in order; the last callback swaps the list contents for newList
     * and appends them through handleImages. Without watermarking the list is appended as it is.
     */
    private void dealImage(final List<String> photos, final int index) {

        if (addWatermark) {
            // 添加水印
            if (CollectionVerify.isEffective(photos)) {
                // 加载中...
                if (processingListener != null) {
                    // start and finish bracket each photo, so a batch of three fires three start
                    // and finish pairs.
                    processingListener.start();
                }
                // 时间戳水印
                Date date = new Date();
                // This full date and time string is passed as the watermark text; the inflated
                // layout only supplies the watermark bitmap.
                String waterStr = DateFormats.FULL_DATE_TIME_FORMAT.format(date);
                View watermarkView = LayoutInflater.from(mContext).inflate(R.layout.layout_sy, null);
                String timeText = DateFormats.INCOME_TIME_FORMAT.format(date);
                TextView textView = watermarkView.findViewById(R.id.tv);
                textView.setText(mContext.getString(R.string.formart_string, timeText));
                textView.setVisibility(View.INVISIBLE);
                // The view is never attached to a window, so it is measured with unspecified specs
                // to take its natural size and laid out at that size; otherwise its drawing cache
                // would have no size.
                int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                watermarkView.measure(unspecifiedSpec, unspecifiedSpec);
                watermarkView.layout(0, 0, watermarkView.getMeasuredWidth(), watermarkView.getMeasuredHeight());
                watermarkView.buildDrawingCache();
                Bitmap watermark = watermarkView.getDrawingCache();
                Log.d("print-->", "dealImage: " + photos.get(index));
                //先压缩原图
                Bitmap originalBitmap = BitmapFactory.decodeFile(photos.get(index));
                // Decoded bitmaps are immutable by default, so a mutable ARGB_8888 copy is taken.
                originalBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // Writes a quality-10 JPEG under the app's external files folder, named by the
                // current millisecond time, to shrink the image before stamping.
                final String newPath = compressPic(originalBitmap, System.currentTimeMillis() + ".jpg", 10);
                Bitmap srcBitmap = BitmapFactory.decodeFile(newPath);
                // If the smaller copy could not be written, the watermark goes onto the full copy.
                srcBitmap = srcBitmap == null ? originalBitmap : srcBitmap.copy(Bitmap.Config.ARGB_8888, true);
                EasyPhotos.addWatermarkWithText(watermark, srcBitmap, 1080, waterStr, 20, 30, false);
                // Stamped output goes to DCIM/Camera on shared storage with the SY_ prefix.
                File saveFile = new File(Environment.getExternalStorageDirectory(), File.separator + "DCIM" + File.separator + "Camera" + File.separator);
                // The cast requires an Activity context. Each callback outcome adds exactly one
                // path to newList, so its size keeps pace with index.
                EasyPhotos.saveBitmapToDir((Activity) mContext, saveFile.getAbsolutePath(), "SY_", srcBitmap, true, new SaveBitmapCallBack() {
                    @Override
                    public void onSuccess(File file) {
                        Logger.e("图片保存成功 file ：" + file.getAbsolutePath());
                        if (processingListener != null) {
                            processingListener.finish();
                        }
                        // 删除新图
                        File newFile = new File(newPath);
                        // The temporary compressed file is removed and the media scanner is told
                        // about the path.
                        if (newFile.exists()) {
                            //存在
                            newFile.delete();
                            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + newPath))); //通知相册更新
                        }
                        // 删除老图
                        // Only the camera's own shot goes; a photo picked from the gallery stays.
                        File originalFile = new File(photos.get(index));
                        if (singleCamera && originalFile.exists()) {
                            //存在
                            originalFile.delete();
                            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + photos.get(index)))); //通知相册更新
                        }
                        newList.add(file.getAbsolutePath());
                        // More photos left: the next one starts, and the slots preview newList,
                        // the photos finished so far, while selectPhotos is still unchanged.
                        if (index < photos.size() - 1) {
                            dealImage(photos, index + 1);
                            handlePreImage();
                        } else {
                            // Last photo: the list passed in is refilled in place with newList, so
                            // handleImages, which reads the photos field, appends the saved paths.
                            photos.clear();
                            photos.addAll(newList);
                            handleImages();
                        }
                    }

                    @Override
                    public void onIOFailed(IOException e) {
                        Logger.e("图片保存失败 ：" + e.getMessage());
                        if (processingListener != null) {
                            processingListener.finish();
                        }
                        // On a failed save the original path is kept, so the batch still yields
                        // one path per input photo.
                        newList.add(photos.get(index));
                        if (index < photos.size() - 1) {
                            dealImage(photos, index + 1);
                            handlePreImage();
                        } else {
                            photos.clear();
                            photos.addAll(newList);
                            handleImages();
                        }
                    }

                    @Override
                    public void onCreateDirFailed() {
                        Logger.e("创建文件夹失败 onCreateDirFailed");
                        if (processingListener != null) {
                            processingListener.finish();
                        }
                        // Same fallback as a failed write: the original path is kept and the batch
                        // continues.
                        newList.add(photos.get(index));
                        if (index < photos.size() - 1) {
                            dealImage(photos, index + 1);
                            handlePreImage();
                        } else {
                            photos.clear();
                            photos.addAll(newList);
                            handleImages();
                        }
                    }

                });
            }
        } else {
            handleImages();
        }
    }

    /**
     * Appends a finished batch to the selection. Example: with numberToSelect at 2 and three paths
     * returned, it drops to -1 and is held at 0.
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
     * Preview during a batch: paints the photos finished so far from newList, not selectPhotos,
     * into the first slots.
     */
    private void handlePreImage() {
        for (int i = 0; i < 4; i++) {
            ImageView imageView = contentView.findViewById(imgIds.get(i));
            // Each slot is reset before loading, so slots past the end of the list do not keep an
            // earlier picture.
            imageView.setImageResource(-1);
            if (i < newList.size()) {
                Glide.with(mContext).load(newList.get(i))
                        .centerCrop()
                        .thumbnail(0.1f)
                        .into(imageView);
            }

        }
    }
    /**
     * Repaints the four slots from selectPhotos after every change to the selection.
     */
    private void setImages() {
        for (int i = 0; i < 4; i++) {
            ImageView imageView = contentView.findViewById(imgIds.get(i));
            imageView.setImageResource(-1);
            if (i < selectPhotos.size()) {
                Glide.with(mContext).load(selectPhotos.get(i))
                        .centerCrop()
                        .thumbnail(0.1f)
                        .into(imageView);
            }

        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<String> getImagePaths() {
        return selectPhotos;
    }

    public void setProcessingListener(ProcessingListener processingListener) {
        this.processingListener = processingListener;
    }

    /**
     * May stay null; every call site checks it before use.
     */
    private ProcessingListener processingListener;

    /**
     * Lets the host show progress while a watermark batch runs.
     */
    public interface ProcessingListener {
        void start();

        void finish();
    }


    /**
     * 压缩图片为jpg，quality是图片的质量
     */
    private String compressPic(Bitmap bmp, String fileName, int quality) {
        // Folder under getExternalFilesDir, made with mkdir, which creates only the last level.
        String filePath = mContext.getExternalFilesDir("").toString() + File.separator + "images" + File.separator;
        File dirs = new File(filePath);
        if (!dirs.exists()) {
            dirs.mkdir();
        }
        File file = new File(filePath + fileName);

        // try-with-resources closes both streams even when compress throws.
        try (FileOutputStream fos = new FileOutputStream(file);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            bos.flush();
            bos.close();
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On a write error the path is still returned; the file may be missing, and dealImage then
        // falls back to the full bitmap when decoding it yields null.
        return file.getAbsolutePath();
    }
}
