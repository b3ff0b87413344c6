/*
 * Collects maintenance feedback for the MaintBean passed in the intent: photos from the upload
 * layout, a remark of up to 500 characters, and fields copied from the bean. It then either sends
 * the feedback to the server at once or stores it as JSON in the local database to be submitted
 * later. init reads the bean and wires the four thumbnail ImageViews and the upload layout.
 * onActivityResult forwards picker results to both the upload layout and the selectedPhotos list.
 * On either successful path the bean's maintStatus is changed in memory and in the local MaintBean
 * table, the bean is returned to the caller with RESULT_OK, and the screen closes.
 */
package com.braberel.manager.ui.maintain;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMmanagerApplicaotion;
import com.braberel.manager.ui.maintain.api.MaintService;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.maintain.bean.MaintBean_Table;
import com.braberel.manager.ui.maintain.bean.MaintFedBackBean;
import com.braberel.manager.uitls.AndroidUtils;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.EditTextUtils;
import com.braberel.manager.uitls.FileUtil;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.NormalUpload4PatrolFeedBackLayout;
import com.braberel.manager.widget.Toolbar;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.uama.library.imageeditor.EditImagePagerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import retrofit2.Call;

public class MaintFedbackActivity extends BaseActivity {
    /**
     * Request codes for picker results: REQUEST_CODE appends the picked photos, REQUEST_CODE_TWO
     * replaces the selection, and REQUEST_PHOTO_PAGER replaces it with the list returned by the
     * image pager editor.
     */
    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_CODE_TWO = 2;
    private static final int REQUEST_PHOTO_PAGER = 3;

    @BindView(R.id.camare_img1)
    ImageView camareImg1;
    @BindView(R.id.camare_img2)
    ImageView camareImg2;
    @BindView(R.id.camare_img3)
    ImageView camareImg3;
    @BindView(R.id.camare_img4)
    ImageView camareImg4;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.commit_now)
    TextView commitNow;
    @BindView(R.id.commit_latter)
    TextView commitLatter;
    @BindView(R.id.image_upload_layout)
    NormalUpload4PatrolFeedBackLayout uploadLayout;

    /**
     * Thumbnail views in slot order, so index i displays selectedPhotos at index i when that many
     * photos exist.
     */
    private ArrayList<ImageView> imgs = new ArrayList<>();
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private MaintBean maintBean;// 设备保养保养对象
    /**
     * Compressed file paths for the filled slots, rebuilt as a new four-element array on every
     * activity result; slots without a photo stay null.
     */
    private String[] urls;

    /**
     * Photos still allowed out of four, passed to the picker as its photo count; it is reset to 4
     * whenever the selection is replaced and reduced by each returned batch.
     */
    private int canUpload = 4;
    private MaintService apiService;
    private Gson gson;


    /**
     * The bean travels as a Serializable extra under "maintBean", which init reads back and
     * immediately dereferences, so callers must supply it.
     */
    public static void goForResult(Context context, MaintBean bean, int requestCode) {
        Intent intent = new Intent(context, MaintFedbackActivity.class);
        intent.putExtra("maintBean", bean);
        UIHelper.jumpForResult(context, intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maint_fedback);
        // Binding must happen before init, which reads the bound ImageViews and upload layout.
        ButterKnife.bind(this);
        init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        maintBean = (MaintBean) getIntent().getSerializableExtra("maintBean");

        Toolbar toolbar = Toolbar.create(mContext);
        toolbar.setTitle(maintBean.getName());
        toolbar.back();

        // Caps the remark at 500 characters, passing the limit message string along with the cap.
        EditTextUtils.limit(etRemark, 500, getString(R.string.limit_input_500));
        imgs.add(camareImg1);
        imgs.add(camareImg2);
        imgs.add(camareImg3);
        imgs.add(camareImg4);
        // Each listener captures its own slot index. Example: tapping the third view (position 2)
        // with two photos chosen opens the picker, while with three chosen it opens the editor at
        // index 2.
        int index = 0;
        for (final ImageView imageView : imgs) {
            final int position = index++;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedPhotos.size() > position) {
                        Intent intent = new Intent(mContext, EditImagePagerActivity.class);
                        intent.putStringArrayListExtra("image_path_list", selectedPhotos);
                        intent.putExtra("index", position); //传递点击的index
                        UIHelper.jumpForResult(mContext, intent, REQUEST_PHOTO_PAGER);
                    } else {
                        // The picker is limited to the remaining slot count, and its result comes
                        // back under REQUEST_CODE, which appends.
                        PhotoPickerIntent intent = new PhotoPickerIntent(MaintFedbackActivity.this);
                        intent.setPhotoCount(canUpload);

                        // 是否直接删除原来的图片
                        intent.setDeleteOriginPic(true);
                        intent.putExtra("show_delete", true);
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                }
            });

        }

        apiService = RetrofitManager.createService(MaintService.class);
        gson = new Gson();

        // A null album flag throws on equals and is caught, so the layout falls back to
        // setSingleCamera(true), the same as any value other than "1".
        try{
            String allowAlbumUpload = maintBean.getAllowAlbumUpload();
            Log.d("print-->","init 维保-allowAlbumUpload: "+allowAlbumUpload);
            if (allowAlbumUpload.equals("1")){
                uploadLayout.setSingleCamera(false);
            }else{
                uploadLayout.setSingleCamera(true);
            }
        }catch(Exception e){
            uploadLayout.setSingleCamera(true);
        }

        uploadLayout.setAddWatermark(true);
        // Shows the loading indicator while the layout processes images and hides it when
        // processing ends.
        uploadLayout.setProcessingListener(new NormalUpload4PatrolFeedBackLayout.ProcessingListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void finish() {
                misLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results reach the upload layout and change selectedPhotos; a cancelled
        // result skips them but still redraws the thumbnails below.
        if (resultCode == RESULT_OK) {
            uploadLayout.onActvityResult(requestCode, resultCode, data);
            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            switch (requestCode) {
                // Replaces the whole selection. Example: three paths returned leave canUpload at 4
                // - 3 = 1.
                case REQUEST_CODE_TWO:
                    selectedPhotos.clear();
                    canUpload = 4;
                    if (photos != null) {
                        selectedPhotos.addAll(photos);
                        canUpload -= photos.size();
                    }
                    break;

                // Appends to the selection. Example: with two already chosen (canUpload 2) and two
                // more returned, canUpload becomes 0; any negative result is clamped to 0.
                case REQUEST_CODE:
                    if (photos != null) {
                        selectedPhotos.addAll(photos);
                        canUpload -= photos.size();
                        if (canUpload < 0) {
                            canUpload = 0;
                        }
                    }
                    break;
                // The pager returns the full edited list under "image_path_list", so this case
                // replaces the selection rather than appending to it.
                case REQUEST_PHOTO_PAGER:
                    selectedPhotos.clear();
                    canUpload = 4;
                    if (data != null) {
                        ArrayList<String> srcList = data.getStringArrayListExtra("image_path_list");
                        if (srcList != null) {
                            selectedPhotos.addAll(srcList);
                            canUpload -= srcList.size();
                        }
                    }
                    break;
            }

        }
        // Redraws all four slots from selectedPhotos. A filled slot loads its photo and records
        // the compressed path in urls; an empty slot 0 shows camare_icon1 and any later empty slot
        // shows camare_icon2.
        urls = new String[4];
        for (int i = 0; i < imgs.size(); i++) {
            if (i < selectedPhotos.size()) {
                setImageInlayout(imgs.get(i), selectedPhotos.get(i), R.drawable.camare_icon1);
                urls[i] = FileUtil.compress(mContext, selectedPhotos.get(i));
            } else {
                if (i != 0) {
                    imgs.get(i).setImageResource(R.drawable.camare_icon2);
                } else {
                    imgs.get(i).setImageResource(R.drawable.camare_icon1);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    private void setImageInlayout(ImageView imageView, String path, int defaultResource) {
        // Loads a center-cropped image with a 10%-size thumbnail first; the given drawable shows
        // while loading and on failure.
        Glide.with(mContext).load(path).centerCrop().thumbnail(0.1f).placeholder(defaultResource).error(defaultResource).into(imageView);
    }

    /**
     * Bound to both commit buttons: commit_now submits online, and commit_latter stores the
     * feedback locally.
     */
    @Override
    @OnClick({R.id.commit_now, R.id.commit_latter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_now:
                commitData(true);
                break;
            case R.id.commit_latter:
                commitData(false);
                break;
            default:
                break;

        }
    }

    /**
     * 提交保养反馈信息
     */
    private void commitData(boolean submitNow) {
        // The upload layout's paths, not selectedPhotos, are what get submitted; an empty list
        // stops here with a toast asking for photos.
        ArrayList<String> imagePaths = uploadLayout.getImagePaths();
        if (imagePaths.size() == 0) {
            CustomToast.makeToast(this, "请添加维保凭证照片");
            return;
        }
        MaintFedBackBean.MaintFedBackJsonBean maintFedBackJsonBean = new MaintFedBackBean.MaintFedBackJsonBean();
        maintFedBackJsonBean.setPath(imagePaths);
        maintFedBackJsonBean.setMaintID(maintBean.getMaintID());
        maintFedBackJsonBean.setMaintContentAdded(maintBean.getMaintContentAdded());
        maintFedBackJsonBean.setMaintContentChecked(maintBean.getMaintContentChecked());
        maintFedBackJsonBean.setMaintType(maintBean.getMaintType());
        // An empty remark is replaced by a fixed completion message, so the feedback never carries
        // a blank remark.
        maintFedBackJsonBean.setRemark(TextUtils.isEmpty(Utils.getText(etRemark)) ? "已完成维保"
                : Utils.getText(etRemark));

        maintFedBackJsonBean.setStartTime(maintBean.getStartTime());
        maintFedBackJsonBean.setDeviceID(maintBean.getDeviceID());
        maintFedBackJsonBean.setPlanDate(maintBean.getMaintDate());

        // Online submission needs a network check first; without network only an error toast is
        // shown and nothing is stored.
        if (submitNow) { // 如果选择的是现在提交
            if (checkNetwork()) {
                uploadNow(maintFedBackJsonBean);
            } else {
                CustomToast.netError(mContext);
            }
        } else {
            updateLater(maintFedBackJsonBean);
        }

    }

    // 设备保养，稍后提交
    private void updateLater(MaintFedBackBean.MaintFedBackJsonBean maintFedBackJsonBean) {
        // Adds the fields needed to list the pending record offline (name, serial number, plan
        // date, current time), then stores the whole bean as a single JSON string.
        maintFedBackJsonBean.setName(maintBean.getName());
        maintFedBackJsonBean.setSerialnum(maintBean.getSerialNum());
        maintFedBackJsonBean.setPlanDate(maintBean.getMaintDate());
        maintFedBackJsonBean.setTime(AndroidUtils.getCurrentTime());
        MaintFedBackBean maintFedBackBean = new MaintFedBackBean();
        maintFedBackBean.setMaintFedBackJson(new Gson().toJson(maintFedBackJsonBean));

        try {
            // If the save throws, the catch shows the failure toast and the screen stays open with
            // the status unchanged.
            LMmanagerApplicaotion.dbUtils.save(maintFedBackBean);
            CustomToast.makeDataCommitToast(this, "设备维保", true);
            // Status 6 goes to the in-memory bean returned to the caller and, asynchronously, to
            // the MaintBean row with the same maintID.
            maintBean.setMaintStatus(6);
            SQLite.update(MaintBean.class)
                    .set(MaintBean_Table.maintStatus.eq(6))
                    .where(MaintBean_Table.maintID.eq(maintBean.getMaintID()))
                    .async().execute();
            Intent intent = new Intent();
            intent.putExtra(MaintMainActivity.ARG_BEAN, maintBean);
            setResult(RESULT_OK, intent);
            UIHelper.finish(this);
        } catch (Exception e) {
            e.printStackTrace();
            CustomToast.makeDataCommitToast(this, "设备维保", false);
        }

    }

    private void uploadNow(MaintFedBackBean.MaintFedBackJsonBean maintFedBackJsonBean) {
        // This wait dialog is dismissed on each exit: in submitFormData's onEnd, in the upload
        // onError, or in the catch below.
        final Dialog dialog = DialogManager.showDialog(mContext,
                getString(R.string.data_commit_wait_msg));


        try {
            // The path list set earlier is read back as a JSON string, passed through
            // StringUtils.newString, and parsed into a list of strings.
            final Map<String, String> params = maintFedBackJsonBean.addMaintFedBackParams();
            String pathsJson = maintFedBackJsonBean.getPath();
            pathsJson = StringUtils.newString(pathsJson);
            List<String> paths = gson.fromJson(pathsJson, new TypeToken<List<String>>() {
            }.getType());

            // With no paths the form goes straight to the server. Otherwise the images are
            // compressed and uploaded under "device" first, and the upload result string is added
            // as imageUrls before the form is sent.
            if (ListUtils.isListEmpty(paths)) {
                submitFormData(dialog, params);
            } else {
                LMImageUploader.compressAndUpload(
                        this, paths, "device", new UploadListener() {
                            @Override
                            public void onSuccess(String result) {
                                params.put("imageUrls", result);
                                submitFormData(dialog, params);
                            }

                            @Override
                            public void onError(String code, String message) {
                                DialogManager.dismiss(dialog);
                                CustomToast.makeNetErrorToast(mContext,
                                        message, getString(R.string.net_server_error));
                            }
                        });
            }
        } catch (Exception e) {
            // A failure while building params or parsing paths only dismisses the dialog; no toast
            // is shown.
            e.printStackTrace();
            DialogManager.dismiss(dialog);
        }
    }

    private void submitFormData(final Dialog dialog, final Map<String, String> params) {
        // Posts the params through advanceEnqueue; the dialog is closed only in onEnd, not in the
        // success or error handlers.
        advanceEnqueue(apiService.maintFeedBack(params), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
            @Override
            public void onEnd(Call<SimpleResp<Boolean>> call) {
                DialogManager.dismiss(dialog);
            }

            @Override
            public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> response) {
                CustomToast.makeToast(mContext, "提交成功");
                // On success the status becomes 4 in memory and in the local table, and the bean
                // is returned with RESULT_OK, as on the offline path.
                maintBean.setMaintStatus(4);
                SQLite.update(MaintBean.class)
                        .set(MaintBean_Table.maintStatus.eq(4))
                        .where(MaintBean_Table.maintID.eq(maintBean.getMaintID()))
                        .async().execute();
                Intent intent = new Intent();
                intent.putExtra(MaintMainActivity.ARG_BEAN, maintBean);
                setResult(RESULT_OK, intent);
                UIHelper.finish(MaintFedbackActivity.this);
            }

            @Override
            public void onError(Call<SimpleResp<Boolean>> call, String errorCode, String errorMessage) {
                // On failure only a toast appears; the screen stays open and no status changes.
                CustomToast.makeNetErrorToast(mContext, errorMessage, getString(R.string.net_server_error));
            }
        });
    }

}
