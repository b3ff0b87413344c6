/*
 * Shows one house's details and inspection records, and acts in one of three modes chosen by the
 * "type" extra: 1 confirms delivery, 2 starts an inspection and 3 redoes one. In delivery mode,
 * certificate photos upload as soon as they are picked and their results collect in selectImage;
 * the remark and those results then go to the deliver call. The inspection modes open
 * InputFormalHomeInspectionActivity with the house data. The record list joins locally saved
 * inspections with server ones. Tapping a local record queues uploads of its question photos and
 * both signatures on one task manager, and the last queued task submits the record.
 */
package com.example.home.inspection.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnTextChanged;

import com.example.home.inspection.R;
import com.example.home.inspection.adapter.HomeInspectionInformationAdapter;
import com.example.home.inspection.adapter.ImageListAdapter;
import com.example.home.inspection.bean.EventModel;
import com.example.home.inspection.helper.FileProviderAuthority;
import com.example.home.inspection.helper.GlideEngine;
import com.example.home.inspection.helper.QuestionHelper;
import com.example.home.inspection.task.OptimusTask;
import com.example.home.inspection.task.OptimusTaskManager;
import com.example.home.inspection.upload1.FileUpload;
import com.example.home.inspection.upload1.OnUploadMediaListener;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.orhanobut.logger.Logger;
import com.wi.share.common.lang.Strings;
import com.wi.share.common.storage.SPrefsManager;
import com.wi.share.common.ui.activity.BaseActivity;
import com.wi.share.common.ui.adapter.OnRecyclerItemClickListener;
import com.wi.share.common.ui.utils.Dimension;
import com.wi.share.common.ui.utils.GridDividerItemDecoration;
import com.wi.share.common.util.CollectionVerify;
import com.wi.share.xiang.yuan.entity.AddQuestionsDto;
import com.wi.share.xiang.yuan.entity.DeliverDetailDto;
import com.wi.share.xiang.yuan.entity.HouseInfoDetailDto;
import com.wi.share.xiang.yuan.entity.HouseInfoDto;
import com.wi.share.xiang.yuan.entity.ResultDto;
import com.wi.share.xiang.yuan.entity.SpaceDto;
import com.wi.share.xiang.yuan.entity.UploadImageDto;
import com.wi.share.xiang.yuan.entity.body.DeliverBody;
import com.wi.share.xiang.yuan.entity.body.HomeInspectionUploadBean;
import com.wi.share.xiang.yuan.manager.HomeInspectionManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import uama.com.image.compress.ImageCompressFactory;

/**
 * @Description: 交付确认
 */
public class DeliveryConfirmationActivity extends BaseActivity {


    /**
     * Mode taken from the "type" extra, or -1 when it is missing; only 1, 2 and 3 change the
     * layout and the button text.
     */
    private int type;
    /**
     * Only forwarded to the inspection screen; nothing in this class reads its fields.
     */
    private DeliverDetailDto deliverDetailDto;
    /**
     * Its id keys the house, list, local-record and deliver calls; a blank id is sent as "-1" to
     * the first three.
     */
    private SpaceDto spaceDto;
    /**
     * Null until the first getHouseInfo response arrives; both navigation paths refuse to continue
     * while it is null.
     */
    private HouseInfoDto houseInfoDto;
    private HomeInspectionManager homeInspectionManager;
    /**
     * Header fields filled by apiHouseInfo, with blank values shown as empty text.
     */
    private TextView tvOwnerName, tvCommunityName, tvStandardSpaceName, tvBuildArea, tvAddress;
    /**
     * Sections whose visibility the mode decides; the record section is also made visible whenever
     * the loaded list is non-empty.
     */
    private LinearLayout llDeliveryInstructions, llDeliveryCertificate, llHomeInspectionInformation;
    private EditText etDeliveryInstructions;
    private RecyclerView rvDeliveryCertificate, rvHomeInspectionInformation;
    private ImageListAdapter deliveryCertificateImageAdapter;
    private HomeInspectionInformationAdapter homeInspectionInformationAdapter;
    // 提交时
    private DeliverBody.DeliverBodyBuilder deliverBodyBuilder;
    /**
     * Server results of certificate uploads. Success appends to it, deleting a photo rebuilds it
     * and apiDeliver sends it as the picture list, so it can lag behind the grid while an upload
     * is still running.
     */
    private List<UploadImageDto> selectImage = new ArrayList<>();
    private TextView tvBottom;
    /**
     * A single manager for the activity, reused by every tap on a local record.
     */
    private OptimusTaskManager uploadImageTaskManager;
    /**
     * Set when a question's photos fail to upload; the last task of the record reads and clears it.
     */
    private boolean photoUploadFailed;
    /**
     * 图片的最大数量
     */
    private static final int MAX_IMG_COUNT_ITEM_OUT = 4;

    /**
     * The three extras are read only when a bundle is present; otherwise type keeps its default 0
     * and the other two stay null.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        if (extras != null) {
            type = extras.getInt("type", -1);
            deliverDetailDto = extras.getParcelable("DeliverDetailDto");
            spaceDto = extras.getParcelable("SpaceDto");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_delivery_confirmation;
    }

    /**
     * Views are bound and both adapters exist before the first requests start, because the list
     * callback writes straight into the record adapter.
     */
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setTitle("交付确认");
        uploadImageTaskManager = new OptimusTaskManager();
        deliverBodyBuilder = DeliverBody.DeliverBodyBuilder.aDeliverBody();
        tvOwnerName = findViewById(R.id.tvOwnerName);
        tvCommunityName = findViewById(R.id.tvCommunityName);
        tvStandardSpaceName = findViewById(R.id.tvStandardSpaceName);
        tvBuildArea = findViewById(R.id.tvBuildArea);
        tvAddress = findViewById(R.id.tvAddress);
        llDeliveryInstructions = findViewById(R.id.llDeliveryInstructions);
        etDeliveryInstructions = findViewById(R.id.etDeliveryInstructions);
        llDeliveryCertificate = findViewById(R.id.llDeliveryCertificate);
        rvDeliveryCertificate = findViewById(R.id.rvDeliveryCertificate);
        llHomeInspectionInformation = findViewById(R.id.llHomeInspectionInformation);
        rvHomeInspectionInformation = findViewById(R.id.rvHomeInspectionInformation);
        tvBottom = findViewById(R.id.tvBottom);
        initHomeInspectionInformationAdapter();
        initDeliveryCertificateImageAdapter();
        homeInspectionManager = new HomeInspectionManager();
        apiHouseInfo();
        apiCheckList();
        // The three checks are independent, so any other type value keeps the layout's own
        // visibility and button text.
        if (type == 1) {
            // 交付
            llDeliveryInstructions.setVisibility(View.VISIBLE);
            llDeliveryCertificate.setVisibility(View.VISIBLE);
            tvBottom.setText("确定收房");
        }
        if (type == 2) {
            // 开始验房
            llDeliveryInstructions.setVisibility(View.GONE);
            llDeliveryCertificate.setVisibility(View.GONE);
            tvBottom.setText("开始验房");
        }
        if (type == 3) {
            // 重新验房
            llDeliveryInstructions.setVisibility(View.GONE);
            llDeliveryCertificate.setVisibility(View.GONE);
            llHomeInspectionInformation.setVisibility(View.VISIBLE);
            tvBottom.setText("重新验房");
        }
        // The handler branches on the button's text, not on type, so the strings set above must
        // match the comparisons below exactly.
        tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String titleStr = tvBottom.getText().toString();
                // 判断 交付状态
                if (titleStr.equals("确定收房")) {
                    // 交付说明 为空
                    String deliveryInstructions = etDeliveryInstructions.getText().toString().trim();
                    if (Strings.isBlank(deliveryInstructions)) {
                        showMsg("请输入交付说明");
                        return;
                    }
                    // 上传凭证 没有
                    if (!CollectionVerify.isEffective(selectImage)) {
                        showMsg("请上传交付凭证");
                        return;
                    }
                    // 确认交付
                    apiDeliver();
                    return;
                }

                // From here on only the two inspection modes remain, and both need the house info
                // to pass on.
                if (houseInfoDto == null) {
                    showMsg("未获取到房屋信息");
                    return;
                }

                // 开始验房
                if (titleStr.equals("开始验房")) {
                    // Modes 2 and 3 forward the same three objects to the same screen; they differ
                    // only in which sections this screen shows.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("DeliverDetailDto", deliverDetailDto);
                    bundle.putParcelable("SpaceDto", spaceDto);
                    bundle.putParcelable("HouseInfoDto", houseInfoDto);
                    readyGo(InputFormalHomeInspectionActivity.class, bundle);
                }

                // 重新验房
                if (titleStr.equals("重新验房")) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("DeliverDetailDto", deliverDetailDto);
                    bundle.putParcelable("SpaceDto", spaceDto);
                    bundle.putParcelable("HouseInfoDto", houseInfoDto);
                    readyGo(InputFormalHomeInspectionActivity.class, bundle);
                }
            }
        });

    }

    /**
     * Both lists are reloaded on every return to the screen, so records saved or submitted
     * elsewhere show up; on first start this repeats the requests made during setup.
     */
    @Override
    protected void onResume() {
        super.onResume();
        apiHouseInfo();
        apiCheckList();
    }

    /**
     * Rows whose upload flag is false are local records to be sent; rows flagged true are server
     * records to be shown in detail.
     */
    private void initHomeInspectionInformationAdapter() {
        rvHomeInspectionInformation.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        homeInspectionInformationAdapter = new HomeInspectionInformationAdapter(mContext);
        rvHomeInspectionInformation.setAdapter(homeInspectionInformationAdapter);
        homeInspectionInformationAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                HouseInfoDetailDto item = homeInspectionInformationAdapter.getItem(position);
                boolean upload = item.isUpload();
                // upload 为 false，本地保存
                // upload 为 true，服务器保存
                if (!upload) {
                    Logger.e("# 立即上传按钮 #");
                    String gmtCreate = item.getGmtCreate();
                    HomeInspectionUploadBean homeInspection = QuestionHelper.getHomeInspection(mContext, gmtCreate);
                    if (homeInspection != null) {
                        uploadImageTaskManager(homeInspection);
                    }
                } else {
                    if (houseInfoDto == null) {
                        showMsg("未获取到房屋信息");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("HouseInfoDetailDto", item);
                    bundle.putParcelable("HouseInfoDto", houseInfoDto);
                    bundle.putParcelable("SpaceDto", spaceDto);
                    readyGo(HomeInspectionDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * 获取房屋信息
     */
    private void apiHouseInfo() {
        showLoading(true);
        homeInspectionManager.getHouseInfo(Strings.isBlank(spaceDto.getId()) ? "-1" : spaceDto.getId()).subscribe(new BaseActivity.BaseObserver<HouseInfoDto>() {
            @Override
            public void onNext(HouseInfoDto houseInfoDto) {
                super.onNext(houseInfoDto);
                DeliveryConfirmationActivity.this.houseInfoDto = houseInfoDto;
                tvOwnerName.setText(getString(R.string.strings, Strings.isBlank(houseInfoDto.getOwnerName()) ? "" : houseInfoDto.getOwnerName()));
                tvCommunityName.setText(getString(R.string.strings, Strings.isBlank(houseInfoDto.getCommunityName()) ? "" : houseInfoDto.getCommunityName()));
                tvStandardSpaceName.setText(getString(R.string.strings, Strings.isBlank(houseInfoDto.getStandardSpaceName()) ? "" : houseInfoDto.getStandardSpaceName()));
                String buildArea = getString(R.string.strings_build_area, Strings.isBlank(houseInfoDto.getBuildArea()) ? "0" : houseInfoDto.getBuildArea());
                // The last character of the formatted area text, whatever it is, gets half size,
                // superscript and a fixed color; the span range is length-1 to length.
                SpannableString spannableString = new SpannableString(buildArea);
                spannableString.setSpan(new RelativeSizeSpan(0.5f), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new SuperscriptSpan(), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_1b1d33)), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvBuildArea.setText(spannableString);
                tvAddress.setText(getString(R.string.strings, Strings.isBlank(houseInfoDto.getAddress()) ? "" : houseInfoDto.getAddress()));
            }
        });
    }

    /**
     * The saved preference string acts only as a switch. When it is blank, the server list is
     * shown alone; otherwise this space's local records are fetched and placed ahead of the server
     * rows.
     */
    private void apiCheckList() {
        // 判断本地是否有保存 的数据
        String homeInspectionUploadList = SPrefsManager.getDefaultPrefs(mContext).getString("HomeInspectionUploadList", "");

        showLoading(true);
        homeInspectionManager.checkList(Strings.isBlank(spaceDto.getId()) ? "-1" : spaceDto.getId()).subscribe(new BaseActivity.BaseObserver<List<HouseInfoDetailDto>>() {
            @Override
            public void onNext(List<HouseInfoDetailDto> houseInfoDtos) {
                super.onNext(houseInfoDtos);

                if (Strings.isBlank(homeInspectionUploadList)) {
                    homeInspectionInformationAdapter.setData(houseInfoDtos);
                    if (CollectionVerify.isEffective(houseInfoDtos)) {
                        llHomeInspectionInformation.setVisibility(View.VISIBLE);
                    }
                } else {
                    try {
                        List<HomeInspectionUploadBean> homeInspectionList = QuestionHelper.getHomeInspectionList(mContext, Strings.isBlank(spaceDto.getId()) ? "-1" : spaceDto.getId());
                        List<HouseInfoDetailDto> dtos = new ArrayList<>();
                        // Local rows carry only the upload flag and the time, which is all the
                        // click handler needs to find the bean again.
                        for (int i = 0; i < homeInspectionList.size(); i++) {
                            HomeInspectionUploadBean homeInspectionUploadBean = homeInspectionList.get(i);
                            HouseInfoDetailDto houseInfoDetailDto = new HouseInfoDetailDto();
                            houseInfoDetailDto.setUpload(homeInspectionUploadBean.isUpload());
                            houseInfoDetailDto.setGmtCreate(homeInspectionUploadBean.getTime());
                            dtos.add(houseInfoDetailDto);
                        }

                        // Local rows come first, so for example 2 local and 3 server records give
                        // positions 0–1 local and 2–4 server.
                        dtos.addAll(houseInfoDtos);
                        homeInspectionInformationAdapter.setData(dtos);
                        if (CollectionVerify.isEffective(dtos)) {
                            llHomeInspectionInformation.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Keeps the builder's remark in step with every edit; the builder holds the untrimmed text,
     * while the click check uses the trimmed one.
     */
    @OnTextChanged(value = R.id.etDeliveryInstructions, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onDeliveryInstructionsTextChanged(CharSequence text) {
        deliverBodyBuilder.withDeliverRemark(text.toString());
    }

    //-------------------------------------------------------------------------------------交付凭证---------------------------------------------------------------------------------------


    private void initDeliveryCertificateImageAdapter() {
        // The adapter is capped at four photos, which matches the four-column grid set below.
        deliveryCertificateImageAdapter = new ImageListAdapter(mContext, MAX_IMG_COUNT_ITEM_OUT);
        deliveryCertificateImageAdapter.setRecyclerView(rvDeliveryCertificate);

        int divider = (int) Dimension.dp2px(6);
        int space = (int) Dimension.dp2px(16);
        rvDeliveryCertificate.addItemDecoration(new GridDividerItemDecoration(mContext, space, divider, true));
        rvDeliveryCertificate.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvDeliveryCertificate.setHasFixedSize(true);
        rvDeliveryCertificate.setAdapter(deliveryCertificateImageAdapter);

        deliveryCertificateImageAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 点击已有图片
                if (position < deliveryCertificateImageAdapter.getData().size()) {
                    List<String> list = new ArrayList<>();
                    for (Photo photo : deliveryCertificateImageAdapter.getData()) {
                        list.add(photo.path);
                    }
                    return;
                }
                // 添加图片
                easyPhotosCreatePhoto();

            }
        });

        // 删除图片监听
        deliveryCertificateImageAdapter.setOnDelChangeListener(new ImageListAdapter.OnDelChangeListener() {
            @Override
            public void onDelChangeClick() {
                // 只保留仍在列表中的已上传图片
                List<Photo> data = deliveryCertificateImageAdapter.getData();
                // Logs only the remaining count.
                Logger.e(new Gson().toJson(data.size()));
                List<UploadImageDto> list = new ArrayList<>();
                for (Photo p : data) {
                    for (UploadImageDto uploadImageDto : selectImage) {
                        // A result is kept when the grid photo's path contains its name; a photo
                        // that matches several results keeps each of them.
                        if (p.path.contains(uploadImageDto.getName())) {
                            list.add(uploadImageDto);
                        }
                    }
                }
                // The old list is emptied and then replaced by the new one, so only results
                // matched to grid photos survive.
                selectImage.clear();
                selectImage = list;
            }
        });
    }

    private void easyPhotosCreatePhoto() {

        // The album limit is whatever remains of four slots; for example, 3 photos in the grid
        // allow 1 more. This must stay in step with the 4-column grid.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance()).setCount(MAX_IMG_COUNT_ITEM_OUT - deliveryCertificateImageAdapter.getData().size()).setFileProviderAuthority(FileProviderAuthority.getAuthority(mContext)).//参数说明：上下文，是否显示相机按钮，图片加载引擎
                setPuzzleMenu(false).setCleanMenu(false).start(new SelectCallback() {
            @Override
            public void onResult(ArrayList<Photo> photos, ArrayList<String> paths, boolean selectedOriginal) {
                // Photos appear in the grid before their upload finishes; only a successful upload
                // adds their results to selectImage.
                deliveryCertificateImageAdapter.addData(photos);
                uploadImg(photos);
            }
        });
    }

    /**
     * Uploads one album selection as one batch; success appends the results and failure takes
     * those photos out of the grid, and both paths clear the compression cache.
     */
    private void uploadImg(List<Photo> photos) {
        FileUpload fileUpload = FileUpload.build(photos);
        fileUpload.setUploadListener(new OnUploadMediaListener() {
            @Override
            public void showMessage(String msg) {
                showLoading(true, "正在上传...");
            }

            @Override
            public void onUploadMediaError() {
                showLoading(false);
                ImageCompressFactory.clearCacheFiles(mContext);
                // The failed photos leave the grid, which then shows only what submission sends.
                List<Photo> left = deliveryCertificateImageAdapter.getData();
                // Works on the adapter's own list and removes by Photo equality, so only the
                // photos of this batch leave the grid.
                left.removeAll(photos);
                deliveryCertificateImageAdapter.setData(left);
                showMsg("上传失败，请稍后重试");
            }

            @Override
            public void onUploadMediaSuss(List<UploadImageDto> imgCodes) {
                showLoading(false);
                // Appended, so results from several album picks add up in order.
                selectImage.addAll(imgCodes);
                ImageCompressFactory.clearCacheFiles(mContext);
                Logger.e("图片上传完成 # " + new Gson().toJson(imgCodes));
            }
        });
        fileUpload.uploading();
    }

    /**
     * Sends the house id, the uploaded certificates and a fixed state of 2, with the remark
     * already set by the text listener; on success the screen closes.
     */
    private void apiDeliver() {
        deliverBodyBuilder.withHouseId(spaceDto.getId());
        deliverBodyBuilder.withPicUrls(selectImage);
        deliverBodyBuilder.withState(2);
        showLoading(true);
        homeInspectionManager.apiDeliver(deliverBodyBuilder.build()).subscribe(new BaseActivity.BaseObserver<ResultDto>() {
            @Override
            public void onNext(ResultDto resultDto) {
                super.onNext(resultDto);
                showMsg("成功");

                finish();

            }
        });
    }

    //-------------------------------------------------------------------------------------验房---------------------------------------------------------------------------------------

    @Subscribe
    public void onEventMainThread(EventModel model) {
        // Closes this screen when an inspection-success event arrives, so the user does not come
        // back to a stale confirmation.
        if (model != null && model.getEvent() == EventModel.Event.HomeInspectionSuccess) {
            finish();
        }
    }


    /**
     * 上传数据管理
     *
     * @param homeInspectionUploadBean 资源集合
     */
    private void uploadImageTaskManager(HomeInspectionUploadBean homeInspectionUploadBean) {
        // 展示loading
        showLoading(true, "正在上传...");

        // Tasks are queued in this order: every question, then the owner signature, then the
        // inspector signature. The inspector task's finishTask decides between showing the failure
        // and submitting, so it must stay the last task added.
        List<AddQuestionsDto> questions = homeInspectionUploadBean.getQuestions();
        // 空间问题
        if (CollectionVerify.isEffective(questions)) {
            // One task per question, queued in list order ahead of the two signature tasks.
            for (int i = 0; i < questions.size(); i++) {
                AddQuestionsDto addQuestionsDto = questions.get(i);

                // 获取图片
                List<Photo> photos = QuestionHelper.photo1sToPhotos(addQuestionsDto.getPicUrls1());

                QuestionsTask questionsTask = new QuestionsTask(photos, addQuestionsDto);
                uploadImageTaskManager.addTask(questionsTask);
            }
        }

        // 业主
        List<Photo> ownerSignPhotos = QuestionHelper.pathToPhotos(homeInspectionUploadBean.getOwnerSignLocal());
        // Queued after every question task so that the inspector task, added next, runs last.
        OwnerSignTask ownerSignTask = new OwnerSignTask(homeInspectionUploadBean, ownerSignPhotos);
        uploadImageTaskManager.addTask(ownerSignTask);

        // 验收人
        List<Photo> inspectUserSignPhotos = QuestionHelper.pathToPhotos(homeInspectionUploadBean.getInspectUserSignLocal());
        InspectorsTask inspectorsTask = new InspectorsTask(homeInspectionUploadBean, inspectUserSignPhotos);
        uploadImageTaskManager.addTask(inspectorsTask);

    }

    /**
     * Submits the fully uploaded record; on success it deletes the local copy by its time and
     * reloads the list, so the row turns into a server record.
     */
    private void apiAddHomeInspectionCheck(HomeInspectionUploadBean homeInspectionUpload) {
        Logger.e(new Gson().toJson(homeInspectionUpload));
        showLoading(true, "正在处理中...");
        homeInspectionManager.addHomeInspectionCheck(homeInspectionUpload).subscribe(new BaseActivity.BaseObserver<ResultDto>() {
            @Override
            public void onNext(ResultDto resultDto) {
                super.onNext(resultDto);
                showMsg("成功");
                QuestionHelper.deleteHomeInspection(mContext, homeInspectionUpload.getTime());
                apiCheckList();
            }

            // Only delegates, so a failed submit keeps the local record for another tap.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * ① 空间问题检查
     */
    private class QuestionsTask extends OptimusTask {

        /**
         * Photos of one question, converted from its saved picture entries.
         */
        private List<Photo> photos;
        /**
         * The question from the bean's own list, so setting its pictures here changes what the
         * bean later submits.
         */
        private AddQuestionsDto addQuestionsDto;

        public QuestionsTask(List<Photo> photos, AddQuestionsDto addQuestionsDto) {
            this.photos = photos;
            this.addQuestionsDto = addQuestionsDto;
        }

        /**
         * Uploads this question's photos; success stores the results on the question, failure
         * raises the shared flag, and both call doNextTask.
         */
        @Override
        public void doTask() {
            FileUpload fileUpload = FileUpload.build(photos);
            fileUpload.setUploadListener(new OnUploadMediaListener() {
                @Override
                public void showMessage(String msg) {

                }

                @Override
                public void onUploadMediaError() {
                    // Hides the loading indicator in the middle of the queue; later tasks do not
                    // show it again.
                    showLoading(false);
                    ImageCompressFactory.clearCacheFiles(mContext);
                    // An upload error still advances the queue, and the last task then stops the
                    // submit.
                    photoUploadFailed = true;
                    doNextTask();
                }

                @Override
                public void onUploadMediaSuss(List<UploadImageDto> imgCodes) {
                    // Success leaves the indicator showing, because later tasks are still running.
                    ImageCompressFactory.clearCacheFiles(mContext);
                    addQuestionsDto.setPicUrls(imgCodes);
                    Logger.e("图片上传完成 # " + new Gson().toJson(imgCodes));
                    doNextTask();
                }
            });
            fileUpload.uploading();
        }

        @Override
        public void finishTask() {
            Log.i("QuestionsTask", "finishTask-> " + getSequence());
        }
    }

    /**
     * ② 业主
     */
    private class OwnerSignTask extends OptimusTask {

        /**
         * Owner signature image built from the bean's local path.
         */
        private List<Photo> photos;
        private HomeInspectionUploadBean homeInspection;

        public OwnerSignTask(HomeInspectionUploadBean homeInspection, List<Photo> photos) {
            this.photos = photos;
            this.homeInspection = homeInspection;
        }

        @Override
        public void doTask() {
            FileUpload fileUpload = FileUpload.build(photos);
            fileUpload.setUploadListener(new OnUploadMediaListener() {
                @Override
                public void showMessage(String msg) {

                }

                @Override
                public void onUploadMediaError() {
                    showLoading(false);
                    ImageCompressFactory.clearCacheFiles(mContext);
                    // The owner sign file is left as it was, so a record without one fails the
                    // final check.
                    doNextTask();
                }

                @Override
                public void onUploadMediaSuss(List<UploadImageDto> imgCodes) {
                    // Only the first result is used, since a signature is a single image.
                    if (CollectionVerify.isEffective(imgCodes)) {
                        // 业主 地址
                        homeInspection.setOwnerSignFile(imgCodes.get(0));
                    }

                    ImageCompressFactory.clearCacheFiles(mContext);
                    Logger.e("### " + new Gson().toJson(imgCodes));
                    doNextTask();
                }
            });
            fileUpload.uploading();
        }

        @Override
        public void finishTask() {
            Log.i("OwnerSignTask", "finishTask-> " + getSequence());
        }
    }

    /**
     * ③ 验收人
     */
    private class InspectorsTask extends OptimusTask {

        /**
         * Inspector signature image built from the bean's local path.
         */
        private List<Photo> photos;
        private HomeInspectionUploadBean homeInspection;

        public InspectorsTask(HomeInspectionUploadBean homeInspection, List<Photo> photos) {
            this.photos = photos;
            this.homeInspection = homeInspection;
        }

        @Override
        public void doTask() {
            FileUpload fileUpload = FileUpload.build(photos);
            fileUpload.setUploadListener(new OnUploadMediaListener() {
                @Override
                public void showMessage(String msg) {

                }

                @Override
                public void onUploadMediaError() {
                    // Unlike the other tasks, the error path leaves hiding the loading indicator
                    // to finishTask.
                    ImageCompressFactory.clearCacheFiles(mContext);
                    doNextTask();
                }

                @Override
                public void onUploadMediaSuss(List<UploadImageDto> imgCodes) {
                    if (CollectionVerify.isEffective(imgCodes)) {
                        // 验收人 地址
                        homeInspection.setInspectUserSignFile(imgCodes.get(0));
                    }

                    ImageCompressFactory.clearCacheFiles(mContext);
                    Logger.e("### " + new Gson().toJson(imgCodes));
                    doNextTask();
                }
            });
            fileUpload.uploading();
        }

        @Override
        public void finishTask() {
            // Hides the indicator that was left on by successful uploads, before either outcome is
            // shown.
            showLoading(false);
            Log.i("InspectorsTask", "finishTask-> " + getSequence());
            Logger.e("### 最后一个任务执行完毕 " + new Gson().toJson(homeInspection));

            // 图片或签名未全部上传成功则提示失败，否则提交
            if (photoUploadFailed || homeInspection.getOwnerSignFile() == null || homeInspection.getInspectUserSignFile() == null) {
                // A question's photos failed, or a signature's upload failed or returned nothing.
                // The failure is shown and the local record stays for a later tap. Only a bean
                // with every upload done reaches the submit call.
                photoUploadFailed = false;
                showMsg("上传失败，请稍后重试");
            } else {
                // Reached only when no question upload failed and both sign files are set, so
                // every photo and signature has a server result.
                apiAddHomeInspectionCheck(homeInspection);
            }
        }
    }


}
