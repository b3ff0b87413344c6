/*
 * Shows an inspection sheet built from the AddCheckBody passed in the launch extras, collects
 * owner and inspector signatures and three satisfaction ratings, then either saves the sheet to
 * shared preferences or uploads and submits it. Signature file paths arrive through SaveSign
 * events on the event bus after the signature screen is opened from the bottom buttons. Uploading
 * now queues one task per question, then the owner signature, then the inspector signature, on an
 * OptimusTaskManager. Each task moves on to the next whether its upload succeeds or fails, and the
 * inspector task's finishTask decides from shared fields whether to submit. Both the local save
 * and a successful submit post HomeInspectionSuccess and close the screen.
 */
package com.example.home.inspection.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.home.inspection.R;
import com.example.home.inspection.R2;
import com.example.home.inspection.adapter.HomeInspectionDetailQuestionAdapter;
import com.example.home.inspection.adapter.HomeInspectionHeaderAdapter;
import com.example.home.inspection.bean.EventModel;
import com.example.home.inspection.dialog.MessageDialog;
import com.example.home.inspection.helper.ImageHelper;
import com.example.home.inspection.helper.QuestionHelper;
import com.example.home.inspection.task.OptimusTask;
import com.example.home.inspection.task.OptimusTaskManager;
import com.example.home.inspection.upload1.FileUpload;
import com.example.home.inspection.upload1.OnUploadMediaListener;
import com.example.home.inspection.widget.itemdecoration.HomeInspectionHeaderListPaddingDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.orhanobut.logger.Logger;
import com.wi.share.common.dialogs.Dialogx;
import com.wi.share.common.dialogs.DialogxOnClickListener;
import com.wi.share.common.lang.Strings;
import com.wi.share.common.storage.SPrefsManager;
import com.wi.share.common.thread.Handlers;
import com.wi.share.common.ui.activity.BaseActivity;
import com.wi.share.common.util.CollectionVerify;
import com.wi.share.model.base.event.ModelEventBus;
import com.wi.share.model.base.utils.DateFormats;
import com.wi.share.widget.ratingbar.BaseRatingBar;
import com.wi.share.xiang.yuan.entity.AddCheckBody;
import com.wi.share.xiang.yuan.entity.AddQuestionsDto;
import com.wi.share.xiang.yuan.entity.DeliverDetailDto;
import com.wi.share.xiang.yuan.entity.HouseInfoDto;
import com.wi.share.xiang.yuan.entity.ResultDto;
import com.wi.share.xiang.yuan.entity.SpaceDto;
import com.wi.share.xiang.yuan.entity.UploadImageDto;
import com.wi.share.xiang.yuan.entity.body.HomeInspectionUploadBean;
import com.wi.share.xiang.yuan.manager.HomeInspectionManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import uama.com.image.compress.ImageCompressFactory;

/**
 * Handles clicks for the four bottom-bar buttons itself; all other listeners are anonymous
 * classes.
 */
public class HomeInspectionListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bottom-bar controls: layout_pre starts visible and layout_resign hidden, and confirming the
     * first signing dialog swaps the two.
     */
    private TextView tv_sign;
    private TextView tv_confirm;
    private LinearLayout layout_pre;
    private TextView tv_pre;
    private LinearLayout layout_resign;
    private TextView tv_resign;

    private TextView tvHouse;
    private TextView tvName;
    private TextView tvCallPhone;
    private TextView tv_power_on;
    private TextView tv_electricity_meter;
    private TextView tv_water_flow;
    private TextView tv_water_meter;
    private TextView tv_ventilation;
    private TextView tv_gas_meter;

    private RecyclerView recycler_view_header;
    private RecyclerView recycler_view;
    private ImageView iv_sign1;
    private ImageView iv_sign2;

    /**
     * These three bars are bound through BindView rather than findViewById; initRating copies each
     * bar's rating into the matching int score field.
     */
    @BindView(R2.id.rbQualitySatisfy)
    BaseRatingBar rbQualitySatisfy;
    @BindView(R2.id.rbGreenSatisfy)
    BaseRatingBar rbGreenSatisfy;
    @BindView(R2.id.rbServiceSatisfy)
    BaseRatingBar rbServiceSatisfy;

    /**
     * Created in initViewsAndEvents and used only by apiAddHomeInspectionCheck to send the
     * finished sheet.
     */
    private HomeInspectionManager homeInspectionManager;
    private DeliverDetailDto deliverDetailDto;
    private SpaceDto spaceDto;
    private HouseInfoDto houseInfoDto;
    /**
     * Local file paths of the inspector and owner signature images, set by onEventMainThread;
     * confirm refuses to go on while either is empty, and both paths go into the saved or
     * submitted bean.
     */
    private String homeInspectionPersonalSign;
    private String ownerSign;

    /**
     * Upload results for the two signatures; each stays null until its sign task's upload succeeds
     * with a non-empty list, and InspectorsTask.finishTask checks both before submitting.
     */
    private UploadImageDto ownerSignBean;
    private UploadImageDto homeInspectionPersonalSignBean;

    /**
     * Runs the upload tasks queued by uploadImageTaskManager(); created once per screen in
     * initViewsAndEvents.
     */
    private OptimusTaskManager uploadImageTaskManager;
    /**
     * Set when a question's photos fail to upload; InspectorsTask.finishTask reads and clears it.
     */
    private boolean photoUploadFailed;
    /**
     * Sheet data from the previous screen, read for the header, both lists and the outgoing bean;
     * QuestionsTask writes uploaded photo codes back into its questions.
     */
    private AddCheckBody addCheckBody;
    //房屋质量评分
    private int houseQualityDegree = 0;
    //设计绿化评分
    private int designGreenDegree = 0;
    //接待服务评分
    private int receptionServiceDegree = 0;

    /**
     * Reads four Parcelables under fixed keys; addCheckBody and deliverDetailDto are dereferenced
     * directly later, so the caller must supply both.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        addCheckBody = extras.getParcelable("AddCheckBody");
        deliverDetailDto = extras.getParcelable("DeliverDetailDto");
        spaceDto = extras.getParcelable("SpaceDto");
        houseInfoDto = extras.getParcelable("HouseInfoDto");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_inspection_list;
    }

    /**
     * initView and the list setup run before initData because setHeaderData writes into the views
     * found there, and initListener must follow the findViewById calls for the four buttons just
     * above it.
     */
    @Override
    protected void initViewsAndEvents(Bundle saveInstanceState) {
        setTitle("验房单");
        uploadImageTaskManager = new OptimusTaskManager();
        homeInspectionManager = new HomeInspectionManager();
        initView();
        initHeaderRecycler();
        initRvQuestion();
        initRating();

        layout_pre = findViewById(R.id.layout_pre);
        tv_pre = findViewById(R.id.tv_pre);
        tv_sign = findViewById(R.id.tv_sign);

        layout_resign = findViewById(R.id.layout_resign);
        tv_resign = findViewById(R.id.tv_resign);
        tv_confirm = findViewById(R.id.tv_confirm);

        //默认值
        layout_pre.setVisibility(View.VISIBLE);
        layout_resign.setVisibility(View.GONE);
        iv_sign1 = findViewById(R.id.iv_sign1);
        iv_sign2 = findViewById(R.id.iv_sign2);
        initListener();
        initData();
    }

    /**
     * The cast truncates, so a 3.5 rating is stored as 3; a bar the user never touches leaves its
     * score at 0, and that 0 is what gets saved or submitted.
     */
    private void initRating() {
        rbQualitySatisfy.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                houseQualityDegree = (int) rating;
            }
        });
        rbGreenSatisfy.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                designGreenDegree = (int) rating;
            }
        });
        rbServiceSatisfy.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser) {
                receptionServiceDegree = (int) rating;
            }
        });
    }

    private void initView() {
        tvHouse = findViewById(R.id.tvHouse);
        tvName = findViewById(R.id.tvName);
        tvCallPhone = findViewById(R.id.tvCallPhone);
        tv_power_on = findViewById(R.id.tv_power_on);
        tv_electricity_meter = findViewById(R.id.tv_electricity_meter);
        tv_water_flow = findViewById(R.id.tv_water_flow);
        tv_water_meter = findViewById(R.id.tv_water_meter);
        tv_ventilation = findViewById(R.id.tv_ventilation);
        tv_gas_meter = findViewById(R.id.tv_gas_meter);
    }

    /**
     * Two-column grid of the questions listed as having no problem.
     */
    private void initHeaderRecycler() {
        recycler_view_header = findViewById(R.id.recycler_view_header);
        recycler_view_header.setLayoutManager(new GridLayoutManager(this, 2));
        HomeInspectionHeaderAdapter adapter = new HomeInspectionHeaderAdapter(this);
        recycler_view_header.setAdapter(adapter);
        adapter.setData(addCheckBody.getQuestionsNoProblem());
        recycler_view_header.addItemDecoration(new HomeInspectionHeaderListPaddingDecoration(this, 0, 16, 0, 16));
    }

    /**
     * Vertical list of all questions; this same list is later walked to queue one photo-upload
     * task per question.
     */
    private void initRvQuestion() {
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        HomeInspectionDetailQuestionAdapter adapter = new HomeInspectionDetailQuestionAdapter(mContext);
        recycler_view.setAdapter(adapter);
        adapter.setData(addCheckBody.getQuestions());
    }

    private void initData() {
        setHeaderData();
    }

    /**
     * Each utility flag shows 否 (no) when it is 0 and 是 (yes) for any other value, so electricity
     * 1 shows 是; an empty meter reading shows 暂无数据 (no data).
     */
    private void setHeaderData() {
        tvHouse.setText(deliverDetailDto.getHouseName());
        // Owner phone and name are written only when house info was passed, and a blank value
        // becomes empty text.
        if (houseInfoDto != null) {
            tvCallPhone.setText(Strings.isBlank(houseInfoDto.getOwnerPhone()) ? "" : houseInfoDto.getOwnerPhone());
            tvName.setText(!Strings.isBlank(houseInfoDto.getOwnerName()) ? houseInfoDto.getOwnerName() : "");
        }
        tv_power_on.setText(addCheckBody.getElectricity() == 0 ? "否" : "是");
        tv_electricity_meter.setText(TextUtils.isEmpty(addCheckBody.getElectricityNum()) ? "暂无数据" : String.valueOf(addCheckBody.getElectricityNum()));
        tv_water_flow.setText(addCheckBody.getWater() == 0 ? "否" : "是");
        tv_water_meter.setText(TextUtils.isEmpty(addCheckBody.getWaterNum()) ? "暂无数据" : String.valueOf(addCheckBody.getWaterNum()));
        tv_ventilation.setText(addCheckBody.getGas() == 0 ? "否" : "是");
        tv_gas_meter.setText(!TextUtils.isEmpty(addCheckBody.getGasNum()) ? String.valueOf(addCheckBody.getGasNum()) : "暂无数据");
    }

    private void initListener() {
        tv_pre.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        tv_resign.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * tv_pre goes back, tv_sign prompts and opens the signature screen, tv_resign reopens it
     * directly, and tv_confirm checks both signatures before offering to upload.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pre) {
            //上一步
            onBackPressed();
        } else if (v.getId() == R.id.tv_sign) {
            //首次
            MessageDialog.showHomeInspectionSignDialog(mContext, "请将手机转交给业主，先由业主签署后您在签署", new MessageDialog.OnDialogConfirm() {
                @Override
                public void confirm() {
                    // Confirming swaps the bottom bar so the re-sign and confirm buttons replace
                    // back and sign, then opens the signature screen for the owner to sign first.
                    layout_pre.setVisibility(View.GONE);
                    layout_resign.setVisibility(View.VISIBLE);
                    Intent intent = new Intent(HomeInspectionListActivity.this, OnlineFitmentSignatureActivity.class);
                    startActivity(intent);
                }
            });
        } else if (v.getId() == R.id.tv_resign) {
            // Re-signing opens the same signature screen without the prompt; the SaveSign event it
            // sends overwrites the matching path.
            Intent intent = new Intent(HomeInspectionListActivity.this, OnlineFitmentSignatureActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_confirm) {
            // The owner check runs first, so with both signatures missing only the owner prompt
            // appears.
            if (TextUtils.isEmpty(ownerSign)) {
                showMsg("请业主签名");
                return;
            }
            if (TextUtils.isEmpty(homeInspectionPersonalSign)) {
                showMsg("请验房人签名");
                return;
            }

            //提交
            abortDialog();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose between saving locally now
     * (positive) and uploading immediately (negative).
     */
    private void abortDialog() {
        new Dialogx.Builder(mContext)
                .withTitle("提示")
                .withMessage("正在上传验房单...")
                .withPositiveText("稍后上传")
                .withCancelable(false)
                .withPositiveListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        dialog.dismiss();
                        saveLocal();
                    }

                })
                .withNegativeText("立即上传")
                .withNegativeTextColor(Color.parseColor("#4285F4"))
                .withNegativeListener(new DialogxOnClickListener() {
                    @Override
                    public void onClick(View view, Dialog dialog) {
                        dialog.dismiss();
                        // Connectivity is checked before anything is queued; when offline only a
                        // message shows and the sheet stays open.
                        if (!QuestionHelper.isNetworkAvailable(mContext)) {
                            showMsg("网络不稳定，请稍后重试！");
                        } else {
                            uploadImageTaskManager();
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Appends the current sheet to a JSON list kept in default shared preferences under
     * HomeInspectionUploadList, with its upload flag false, then reports success and closes the
     * screen.
     */
    private void saveLocal() {
        showLoading(true, "处理中...");
        HomeInspectionUploadBean homeInspectionUploadBean = getHomeInspectionUpload();
        String sJson = SPrefsManager.getDefaultPrefs(mContext).getString("HomeInspectionUploadList", "");
        // With nothing stored yet a new one-element list is written; otherwise the stored list is
        // parsed, the sheet is added at its end and the whole list is written back.
        if (Strings.isBlank(sJson)) {
            List<HomeInspectionUploadBean> homeInspectionUploadBeanList = new ArrayList<>();
            homeInspectionUploadBeanList.add(homeInspectionUploadBean);
            String json = new Gson().toJson(homeInspectionUploadBeanList);
            SPrefsManager.getDefaultPrefs(mContext).putString("HomeInspectionUploadList", json);
        } else {
            List<HomeInspectionUploadBean> homeInspectionUploadBeanList;
            try {
                homeInspectionUploadBeanList = new Gson().fromJson(sJson, new TypeToken<ArrayList<HomeInspectionUploadBean>>() {
                }.getType());
                homeInspectionUploadBeanList.add(homeInspectionUploadBean);
                String json = new Gson().toJson(homeInspectionUploadBeanList);
                SPrefsManager.getDefaultPrefs(mContext).putString("HomeInspectionUploadList", json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.e(SPrefsManager.getDefaultPrefs(mContext).getString("HomeInspectionUploadList", ""));
        // After a 1000 ms delay the loading view is hidden, the success event is posted so the
        // sheet and the screen before it can close, and this activity finishes.
        Handlers.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoading(false);
                showMsg("成功");
                //关闭验房单，筛选页面
                ModelEventBus.post(new EventModel(EventModel.Event.HomeInspectionSuccess));
                finish();
            }
        }, 1000);
    }

    /**
     * 上传图片
     */
    private void uploadImageTaskManager() {
        // Tasks are queued in a fixed order: every question's photos, then the owner signature,
        // then the inspector signature, so InspectorsTask's finishTask sees the outcome of all of
        // them.
        showLoading(true, "正在上传...");
        List<AddQuestionsDto> questions = addCheckBody.getQuestions();
        // With no questions only the two signature tasks are queued.
        if (CollectionVerify.isEffective(questions)) {
            for (int i = 0; i < questions.size(); i++) {
                AddQuestionsDto addQuestionsDto = questions.get(i);
                List<Photo> photos = QuestionHelper.photo1sToPhotos(addQuestionsDto.getPicUrls1());
                QuestionsTask questionsTask = new QuestionsTask(photos, addQuestionsDto);
                uploadImageTaskManager.addTask(questionsTask);
            }
        }
        // Each signature path becomes a photo list for FileUpload; both paths are non-empty here
        // because confirm checked them.
        List<Photo> ownerSignPhoto = QuestionHelper.pathToPhotos(ownerSign);
        uploadImageTaskManager.addTask(new OwnerSignTask(ownerSignPhoto));

        List<Photo> homeInspectionPhoto = QuestionHelper.pathToPhotos(homeInspectionPersonalSign);
        uploadImageTaskManager.addTask(new InspectorsTask(homeInspectionPhoto));
    }

    /**
     * Handles SaveSign events whose data map carries an Integer "type" and a String "file" path;
     * type 1 is the owner signature and any other value the inspector's, and each event replaces
     * the previous path for that role.
     */
    @Subscribe
    public void onEventMainThread(EventModel event) {
        if (event != null && event.getEvent() == EventModel.Event.SaveSign) {
            Map<String, Object> map = (Map<String, Object>) event.getData();
            int type = (Integer) map.get("type");
            String filePath = (String) map.get("file");
            Logger.e(filePath);
            if (type == 1) {
                //业主签字
                ownerSign = filePath;
                loadImage(filePath, iv_sign1);
            } else {
                homeInspectionPersonalSign = filePath;
                loadImage(filePath, iv_sign2);
            }
        }
    }

    /**
     * Decodes the signature file to a bitmap, passes it through ImageHelper.changeDegree with -90,
     * and shows the result stretched to the view with FIT_XY.
     */
    private void loadImage(String filePath, ImageView targetIv) {
        Bitmap photoBmp = ImageHelper.decodeUriAsBitmap(mContext, Uri.fromFile(new File(filePath)));
        targetIv.setScaleType(ImageView.ScaleType.FIT_XY);
        Bitmap bitmap = ImageHelper.changeDegree(photoBmp, -90);
        Glide.with(this).load(bitmap).into(targetIv);
    }


    /**
     * Builds the bean that both saveLocal and apiAddHomeInspectionCheck send, from addCheckBody,
     * house info, signatures, ratings and the current time.
     */
    private HomeInspectionUploadBean getHomeInspectionUpload() {
        HomeInspectionUploadBean homeInspectionUploadBean = new HomeInspectionUploadBean();
        homeInspectionUploadBean.setElectricity(addCheckBody.getElectricity());
        homeInspectionUploadBean.setElectricityNum(addCheckBody.getElectricityNum());
        homeInspectionUploadBean.setGas(addCheckBody.getGas());
        homeInspectionUploadBean.setGasNum(addCheckBody.getGasNum());
        homeInspectionUploadBean.setWater(addCheckBody.getWater());
        homeInspectionUploadBean.setWaterNum(addCheckBody.getWaterNum());
        // Signature beans are null unless their upload already succeeded, so a sheet saved for
        // later carries only the local paths in the matching Local fields.
        homeInspectionUploadBean.setOwnerSignFile(ownerSignBean);
        homeInspectionUploadBean.setOwnerSignLocal(ownerSign);
        homeInspectionUploadBean.setInspectUserSignFile(homeInspectionPersonalSignBean);
        homeInspectionUploadBean.setInspectUserSignLocal(homeInspectionPersonalSign);
        homeInspectionUploadBean.setHouseId(addCheckBody.getHouseId());

        // Questions carry uploaded photo codes only where a QuestionsTask upload succeeded,
        // because that task writes them into these same objects.
        homeInspectionUploadBean.setQuestions(addCheckBody.getQuestions());
        homeInspectionUploadBean.setOwnerId(houseInfoDto.getOwnerId());
        homeInspectionUploadBean.setOwnerName(houseInfoDto.getOwnerName());

        homeInspectionUploadBean.setQualitySatisfy(houseQualityDegree);
        homeInspectionUploadBean.setGreenSatisfy(designGreenDegree);
        homeInspectionUploadBean.setServiceSatisfy(receptionServiceDegree);
        homeInspectionUploadBean.setUpload(false);
        homeInspectionUploadBean.setTime(DateFormats.FULL_DATE_TIME_FORMAT.format(new Date()));
        return homeInspectionUploadBean;
    }

    /**
     * Uploads the photos of one question; one instance is queued per question, before the
     * signature tasks.
     */
    private class QuestionsTask extends OptimusTask {

        private List<Photo> photos;
        private AddQuestionsDto addQuestionsDto;

        public QuestionsTask(List<Photo> photos, AddQuestionsDto addQuestionsDto) {
            this.photos = photos;
            this.addQuestionsDto = addQuestionsDto;
        }

        @Override
        public void doTask() {
            // Each upload result goes back through the listener below, and every branch calls
            // doNextTask so the queue keeps moving.
            FileUpload fileUpload = FileUpload.build(photos);
            fileUpload.setUploadListener(new OnUploadMediaListener() {
                @Override
                public void onUploadMediaSuss(List<UploadImageDto> imgCodes) {
                    ImageCompressFactory.clearCacheFiles(mContext);
                    // Writing the codes into the AddQuestionsDto held by addCheckBody is what
                    // places them in the bean built later for submission.
                    addQuestionsDto.setPicUrls(imgCodes);
                    Logger.e("图片上传完成 # " + new Gson().toJson(imgCodes));
                    doNextTask();
                }

                @Override
                public void showMessage(String msg) {

                }

                // A failed upload still advances the chain, and InspectorsTask.finishTask then
                // shows the failure instead of submitting.
                @Override
                public void onUploadMediaError() {
                    // Loading is hidden here and again in InspectorsTask.finishTask; the
                    // compressed-image cache is cleared on both success and failure.
                    showLoading(false);
                    ImageCompressFactory.clearCacheFiles(mContext);
                    photoUploadFailed = true;
                    //失败仍然继续上传，成功后再作处理
                    doNextTask();
                }
            });
            fileUpload.uploading();
        }

        /**
         * Only logs this task's sequence number; results are judged in InspectorsTask.finishTask.
         */
        @Override
        public void finishTask() {
            Log.i("QuestionsTask", "finishTask-> " + getSequence());
        }
    }

    /**
     * 业主签字
     */
    private class OwnerSignTask extends OptimusTask {

        private List<Photo> photos;

        public OwnerSignTask(List<Photo> photos) {
            this.photos = photos;
        }

        @Override
        public void doTask() {
            FileUpload fileUpload = FileUpload.build(photos);
            fileUpload.setUploadListener(new OnUploadMediaListener() {
                @Override
                public void onUploadMediaSuss(List<UploadImageDto> imgCodes) {
                    // Only the first result is kept; a success with an empty list leaves
                    // ownerSignBean null, which finishTask treats as a failure.
                    if (CollectionVerify.isEffective(imgCodes)) {
                        ownerSignBean = imgCodes.get(0);
                    }
                    ImageCompressFactory.clearCacheFiles(mContext);
                    Logger.e("### " + new Gson().toJson(imgCodes));
                    doNextTask();
                }

                @Override
                public void showMessage(String msg) {
                }

                // On failure ownerSignBean stays as it was. If it is still null,
                // InspectorsTask.finishTask shows the failure.
                @Override
                public void onUploadMediaError() {
                    showLoading(false);
                    ImageCompressFactory.clearCacheFiles(mContext);
                    //失败仍然继续上传，成功后再作处理
                    doNextTask();
                }
            });
            fileUpload.uploading();
        }

        /**
         * Only logs this task's sequence number.
         */
        @Override
        public void finishTask() {
            Log.i("OwnerSignTask", "finishTask-> " + getSequence());
        }
    }

    /**
     * 验房员签字
     */
    private class InspectorsTask extends OptimusTask {

        private List<Photo> photos;

        public InspectorsTask(List<Photo> photos) {
            this.photos = photos;
        }

        @Override
        public void doTask() {
            FileUpload fileUpload = FileUpload.build(photos);
            fileUpload.setUploadListener(new OnUploadMediaListener() {
                @Override
                public void onUploadMediaSuss(List<UploadImageDto> imgCodes) {
                    // Only the first result is kept; an empty success list leaves
                    // homeInspectionPersonalSignBean null and blocks submission.
                    if (CollectionVerify.isEffective(imgCodes)) {
                        homeInspectionPersonalSignBean = imgCodes.get(0);
                    }
                    ImageCompressFactory.clearCacheFiles(mContext);
                    Logger.e("### " + new Gson().toJson(imgCodes));
                    doNextTask();
                }

                @Override
                public void showMessage(String msg) {

                }

                // On failure homeInspectionPersonalSignBean stays as it was. If it is still null,
                // the failure is shown.
                @Override
                public void onUploadMediaError() {
                    showLoading(false);
                    ImageCompressFactory.clearCacheFiles(mContext);
                    //失败仍然继续上传，成功后再作处理
                    doNextTask();
                }
            });
            fileUpload.uploading();
        }

        @Override
        public void finishTask() {
            // Loading is hidden before deciding; for example, with two questions where the
            // second's photos fail, the flag is true, so the message shows, the flag is reset for
            // the next attempt and nothing is sent.
            showLoading(false);
            Log.i("InspectorsTask", "finishTask-> " + getSequence());
            Logger.e("### 最后一个任务执行完毕");
            Logger.e("### 最后一个任务执行完毕 " + new Gson().toJson(addCheckBody));
            // Every question's photos and both signatures must have uploaded before submitting.
            // Otherwise the failure is shown and the sheet stays open for another try.
            if (photoUploadFailed || ownerSignBean == null || homeInspectionPersonalSignBean == null) {
                //提示上传失败
                photoUploadFailed = false;
                showMsg("上传失败，请稍后重试");
            } else {
                //提交验房单
                apiAddHomeInspectionCheck();
            }
        }
    }

    /**
     * 提交
     */
    private void apiAddHomeInspectionCheck() {
        HomeInspectionUploadBean homeInspectionUploadBean = getHomeInspectionUpload();
        Logger.e(new Gson().toJson(homeInspectionUploadBean));
        showLoading(true);
        homeInspectionManager.addHomeInspectionCheck(homeInspectionUploadBean)
                .subscribe(new BaseObserver<ResultDto>() {
                    @Override
                    public void onNext(ResultDto baseDto) {
                        // On success shows a message, posts HomeInspectionSuccess so the sheet and
                        // the screen before it close, and finishes this activity.
                        super.onNext(baseDto);
                        showMsg("成功");

                        //关闭验房单，筛选页面
                        ModelEventBus.post(new EventModel(EventModel.Event.HomeInspectionSuccess));

                        finish();
                    }

                    // Errors are left to the base observer, and the screen stays open so the user
                    // can try again.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }
}
