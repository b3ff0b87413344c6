/*
 * Runs the feedback screen for one patrolled device. It reads the device and patrol type from the
 * launching Intent, builds one reading-entry row for each panel item in the device's panel JSON,
 * and collects photos. A commit either uploads the images, posts the form and marks the patrol
 * status 2, or saves the feedback to the local database and marks it status 5. Either way the
 * status goes to the local table, to an RxBus event and to the activity result. A broadcast
 * receiver registered in init and unregistered in onDestroy can replace the patrol type and
 * enables both commit buttons.
 */
package com.braberel.manager.ui.patrol;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.app.LMmanagerApplicaotion;
import com.braberel.manager.dbuitls.DbException;
import com.braberel.manager.model.entity.PatrolFedBackEntity;
import com.braberel.manager.ui.allapps.utils.CommonUtils;
import com.braberel.manager.ui.patrol.api.PatrolService;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean_Table;
import com.braberel.manager.ui.patrol.bean.PatrolFedbackBean;
import com.braberel.manager.ui.patrol.bean.PatrolPanelBean;
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum;
import com.braberel.manager.ui.patrol.events.DevicePatrolTaskStatusChangedEvent;
import com.braberel.manager.uitls.AndroidUtils;
import com.braberel.manager.uitls.BluetoothManager;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.FileUtil;
import com.braberel.manager.uitls.JSONHelper;
import com.braberel.manager.uitls.ListUtils;
import com.braberel.manager.uitls.RxBus;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.uitls.Utils;
import com.braberel.manager.widget.NormalUpload4PatrolFeedBackLayout;
import com.braberel.manager.widget.Toolbar;
import com.orhanobut.logger.Logger;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.uama.library.imageeditor.EditImageActivity;
import com.uama.library.imageeditor.EditImageInfo;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.ImageCaptureManager;

import retrofit2.Call;

/**
拍照扫码后的反馈界面
 */
public class PatrolFedbackActivity extends BaseActivity {
	/**
	 * Button that stores the feedback locally instead of sending it; it becomes usable through
	 * setCommitEnable.
	 */
	@BindView(R.id.commit_latter)
	TextView commitLatter;
	@BindView(R.id.commit_now)
	TextView commitNow;

	@BindView(R.id.camare_img1)
	ImageView camareImg1;
	@BindView(R.id.camare_img2)
	ImageView camareImg2;
	@BindView(R.id.camare_img3)
	ImageView camareImg3;
	@BindView(R.id.camare_img4)
	ImageView camareImg4;
	@BindView(R.id.memo_edit)
	EditText memoEdit;
	@BindView(R.id.ll_panel)
	LinearLayout llPanel;
	@BindView(R.id.image_upload_layout)
	NormalUpload4PatrolFeedBackLayout uploadLayout;

	/**
	 * Device passed under the "device" extra; it supplies the IDs, name, serial number, panel JSON
	 * and album permission used throughout.
	 */
	private PatrolDeviceBean deviceBean;
	/**
	 * Patrol type from the "type" extra; its typeID is written into the feedback at commit time,
	 * so a later broadcast or the forced value 3 in init changes what is sent.
	 */
	private PatrolTypeEnum typeBean;
	public static final int REQUEST_CODE = 1;
	public static final int REQUEST_CODE_TWO = 2;
	/**
	 * Request code for EditImageActivity, used after a camera shot has been watermarked.
	 */
	private static final int REQUEST_EDIT_IMAGE= 0x10011;
	/**
	 * Path of the photo currently moving through the watermark and edit steps; an empty string
	 * marks a failed save and stops the editor from opening.
	 */
	String tempPath;
	//盛放图片控件ImageView的集合
	private ArrayList<ImageView> imgs = new ArrayList<>();

	/**
	 * Paths shown in the four thumbnail slots; a list index equals a slot index, and the click
	 * handlers compare against its size.
	 */
	private ArrayList<String> selectedPhotos = new ArrayList<>();

	private ImageCaptureManager captureManager; // 相机拍照处理类
	/**
	 * Rebuilt as four entries on every onActivityResult, holding the path shown in each filled
	 * slot.
	 */
	private String[] urls;
	public int canUpload = 4;//拍照可以上传的照片张数
	private Gson gson;
	private PatrolService apiService;

	/**
	 * One entry per panelList item at the same index; commitData relies on that pairing to copy
	 * readings back into panelList.
	 */
	private ArrayList<PatrolPanelView> panelViews;

	//存放巡检项录的集合
	List<PatrolPanelBean> panelList = new ArrayList<>();
	List<String> photos = new ArrayList<>();

	/**
	 * The extra keys "type" and "device" must match the ones read in init.
	 */
	public static void go(Context context, PatrolDeviceBean bean, PatrolTypeEnum type) {
		Intent intent = new Intent(context, PatrolFedbackActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("device", bean);
		UIHelper.jump(context, intent);
	}

	/**
	 * The caller receives RESULT_OK with a "status" extra of 5 after a local save or 2 after a
	 * successful submit.
	 */
	public static void goForResult(Context context, PatrolDeviceBean bean, PatrolTypeEnum type, int requestCode) {
		Intent intent = new Intent(context, PatrolFedbackActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("device", bean);
		UIHelper.jumpForResult(context, intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patrol_fedback);
		ButterKnife.bind(this);
		mContext = this;
		init();
	}

	/**
	 * Must run after ButterKnife.bind, because it uses the bound views and the commit buttons.
	 */
	private void init () {
        deviceBean = (PatrolDeviceBean) getIntent().getSerializableExtra("device");
		typeBean = (PatrolTypeEnum) getIntent().getSerializableExtra("type");
		// Commit buttons are enabled here only for type 2 or when Bluetooth is off; in every other
		// case they are enabled later by BLEReceiver when the "com.braberel.manager.BLE" broadcast
		// delivers a new type.
		if (typeBean.getTypeID() == 2) {
			setCommitEnable();
		} else if (!BluetoothManager.isBluetoothEnabled(mContext)) {
			typeBean.setTypeID(3);
			setCommitEnable();
		}
		// Album picking is allowed only when the flag is exactly "1"; any other value, or an
		// exception such as a null flag, leaves the layout camera-only.
		try {
			String allowAlbumUpload = deviceBean.getAllowAlbumUpload();
			Log.d("print-->", "init 巡检-allowAlbumUpload: " + allowAlbumUpload);
			//如果不允许从相册选择，则只能从相机上传图片
			if (allowAlbumUpload.equals("1")) {
				uploadLayout.setSingleCamera(false);
			} else {
				uploadLayout.setSingleCamera(true);
			}
		} catch (Exception e) {
			uploadLayout.setSingleCamera(true);
		}
		uploadLayout.setAddWatermark(true);
		// Shows the loading indicator while the upload layout processes an image and hides it when
		// processing finishes.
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

		Toolbar toolbar = Toolbar.create(mContext);
		toolbar.setTitle(deviceBean.getName());
        toolbar.back();
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        if (bleReceiver == null) {
			bleReceiver = new BLEReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.braberel.manager.BLE");
		// API 33 and later require an export flag; RECEIVER_NOT_EXPORTED limits delivery to
		// broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(bleReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(bleReceiver, filter);
		}
		loadFromDb();
		imgs.add(camareImg1);
		imgs.add(camareImg2);
		imgs.add(camareImg3);
		imgs.add(camareImg4);
		captureManager = new ImageCaptureManager(mContext);
		// A tap on a filled slot opens the preview and a tap on an empty slot starts the camera.
		// For example, with two photos, slots 0 and 1 preview and slots 2 and 3 request
		// permissions and take a new picture.
		final int size = imgs.size();
		for (int i = 0; i < size; i++) {
			final int position = i;
			imgs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedPhotos.size() > position) {
                        // 放大预览
                        Intent intent = new Intent(mContext, PhotoPagerActivity.class);
                        // 传入一张图片的地址
                        intent.putExtra("current_item", position);
                        // 传入图片地址列表
                        intent.putExtra("photos", selectedPhotos);
                        // Lets the pager delete photos; the remaining list comes back under
                        // REQUEST_CODE_TWO and replaces selectedPhotos.
                        intent.putExtra("show_delete", true);
                        startActivityForResult(intent, REQUEST_CODE_TWO);
                    } else {
                        AndPermission.with(PatrolFedbackActivity.this)
                                .runtime()
                                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .onGranted(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                        takePhoto();
                                    }
                                })
                                .onDenied(new Action<List<String>>() {
                                    @Override
                                    public void onAction(List<String> data) {
                                        Toast.makeText(mContext, "缺少相关权限", Toast.LENGTH_SHORT).show();
                                    }
                                })
                                .start();
                    }
                }
            });
		}
		apiService = RetrofitManager.createService(PatrolService.class);

		gson = new Gson();
		
	}

	/**
	 * ImageCaptureManager creates the target file, and onActivityResult reads its path back with
	 * getCurrentPhotoPath. An IOException only logs and the camera is not opened.
	 */
	private void takePhoto(){
		try {
			Intent intent = captureManager.dispatchTakePictureIntent();
			startActivityForResult(intent, REQUEST_CODE);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//接收巡检类型变化的广播
	BLEReceiver bleReceiver;

	/**
	 * 从deviceBean中解析巡检的记录项，存到panelList里面，便于之后的显示。
	 */
	private void loadFromDb() { //将deviceBean里面含有的记录项，存到新集合之中
		// Clearing first keeps a repeated call from duplicating the rows.
		panelList.clear();
		// The panel items are parsed from the device's JSON string; each becomes one row in
		// initPanelView.
		panelList.addAll(JSONHelper.fromJsonList(deviceBean.getPatrolPanelJSON(), PatrolPanelBean.class));
		if (panelList != null && panelList.size() > 0) {
			initPanelView();

		}
		
	}

	/**
	 * 动态加载记录的view
	 */
	private void initPanelView() {
		// Old rows are removed so a rebuild replaces them instead of appending.
		llPanel.removeAllViews();
		panelViews = new ArrayList<>();
		if (panelList != null && panelList.size() > 0) {
			for (int index = 0; index < panelList.size(); index++) {
				PatrolPanelBean bean = panelList.get(index);
				PatrolPanelView view = new PatrolPanelView(mContext);
				view.getTvPanelName().setText(bean.getPanelName());
				view.getTvPanelUnit().setText(bean.getPanelUnit());
				// Every row except the last gets a 15 margin on its line. With three panels, rows
				// 0 and 1 get it and row 2 does not.
				if ((index + 1) != panelList.size()) {
					view.setLineMarginLeftAndRight(15);
				}
				panelViews.add(view);
				llPanel.addView(view);

			}

			llPanel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	@OnClick({R.id.commit_now, R.id.commit_latter})
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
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

	//提交，判断是立即提交还是暂时提交
	private void commitData(boolean commitNow) {
		// The patrol type is read from typeBean here, so the latest broadcast value is the one
		// submitted.
		PatrolFedbackBean bean = new PatrolFedbackBean();
		bean.setDeviceID(deviceBean.getDeviceID());
		bean.setPatrolType(typeBean.getTypeID());
		bean.setPatrolID(deviceBean.getPatrolID());
		bean.setTime(AndroidUtils.getCurrentTime());
		// An empty memo falls back to the patrol_remark string resource, so the remark is never
		// blank.
		if (!TextUtils.isEmpty(Utils.getText(memoEdit))) {
			bean.setRemark(Utils.getText(memoEdit));
		} else {
			bean.setRemark(getString(R.string.patrol_remark));
		}
		// The first empty reading aborts the commit with a toast, so nothing is uploaded or saved.
		// Each filled reading is written into the matching panelList bean.
		if (panelViews != null && panelViews.size() > 0) {
			List<PatrolPanelBean> list = new ArrayList<>();
			for (int index = 0; index < panelViews.size(); index++) {
				PatrolPanelView patrolPanelView = panelViews.get(index);
				if (TextUtils.isEmpty(Utils.getText(patrolPanelView.getEtPatrolPanel()))) {
					CustomToast.makeToast(mContext, "抄表度数不可为空");
					return;
				}
				PatrolPanelBean panelBean = panelList.get(index);
				panelBean.setPanelData(Utils.getText(patrolPanelView.getEtPatrolPanel()));
				list.add(panelBean);
			}
			bean.setPanelContent(list);
		}

		// The images sent come from the upload layout, not from the four-slot selectedPhotos list.
		ArrayList<String> imagePaths = uploadLayout.getImagePaths();

		if (imagePaths.size() == 0) {
			CustomToast.makeToast(this, "请上传图片");
			return ;
		}
		bean.setPath(imagePaths);

		// Upload errors thrown synchronously end in a failure toast; failures reported
		// asynchronously are handled inside upload.
		if (commitNow) {
			try {
				upload(bean);
			} catch (Exception e) {
				e.printStackTrace();
				CustomToast.makeToast(mContext, "上传失败");
			}
		} else {
			try {
				// Name, serial number and patrol date are set only for the local save, so the
				// stored entity can be shown without the device record.
				bean.setName(deviceBean.getName());
				bean.setSerialNum(deviceBean.getDeviceSerialNum());
				bean.setPatrolDate(deviceBean.getPatrolDate());
				PatrolFedBackEntity entity = new PatrolFedBackEntity();
		    	entity.setPatrolFedBacBean(bean);
				// If save throws DbException, the failure toast is shown and the status update,
				// result and event are skipped.
				LMmanagerApplicaotion.dbUtils.save(entity);
				CustomToast.makeDataCommitToast(this,"设备巡检", true);
				// The status 5 and sort "5" values are set on the in-memory bean and
				// asynchronously in the table, then returned as the result and posted as an event
				// before the screen closes.
				deviceBean.setPatrolStatus(5);
				deviceBean.setSort(Integer.toString(5));
		    	SQLite.update(PatrolDeviceBean.class).set(PatrolDeviceBean_Table.patrolStatus.eq(5),
				PatrolDeviceBean_Table.sort.eq(String.valueOf(5)))
						.where(PatrolDeviceBean_Table.patrolID.eq(deviceBean.getPatrolID())).async().execute();
				Intent intent = new Intent();
				intent.putExtra("status", 5);
				setResult(RESULT_OK, intent);
		    	RxBus.getInstance().send(new DevicePatrolTaskStatusChangedEvent(deviceBean.getPatrolSerialNum(), deviceBean.getPatrolID(), 5, bean.getTime()));
		    	UIHelper.finish(PatrolFedbackActivity.this);
			} catch (DbException e) {
				CustomToast.makeDataCommitToast(this, "设备巡检", false);
				e.printStackTrace();
			}
		}

	}

	private void upload(final PatrolFedbackBean feedback) throws Exception {
		// With no network, the method shows an error and returns before any dialog is shown.
		if (!checkNetwork()) {
			CustomToast.netError(mContext);
			return;
		}

		// Every path dismisses this dialog: onEnd in submitFormData, the uploader's onError, or
		// the JsonSyntaxException handler.
		final Dialog dialog = DialogManager.showDialog(mContext, "提交中，请稍后");
		try {
			final Map<String, String> params = feedback.addPatrolFedbackParams();
			// The path list is turned into a string and parsed as a JSON list of strings; a parse
			// failure only dismisses the dialog.
			String json = StringUtils.newString(feedback.getPath());
			List<String> imageUrlList = gson.fromJson(json, new TypeToken<List<String>>(){}.getType());
			// With no images, the form is posted without an "imageUrls" parameter.
			if (ListUtils.isListEmpty(imageUrlList)) {
                submitFormData(dialog, params);
			} else {
                Log.d("print-->", "upload 上传图片原集合: " + new Gson().toJson(imageUrlList));
                // The string the uploader returns is stored under "imageUrls" before the form is
                // posted, so the post follows only a successful upload.
                LMImageUploader.upload(imageUrlList, "device", new UploadListener() {
                    @Override
                    public void onSuccess(String imageUrls) {
						Logger.e("图片地址：onSuccess imageUrls " + imageUrls);
                        params.put("imageUrls", imageUrls);
                        submitFormData(dialog, params);
                    }

                    @Override
                    public void onError(String code, String message) {
                        Logger.e("图片地址code：" + code + " ; message：" + message);
                        DialogManager.dismiss(dialog);
                        CustomToast.makeNetErrorToast(mContext, message, "提交失败");
                    }
                });
            }

		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			DialogManager.dismiss(dialog);

		}

	}

	private void submitFormData(final Dialog dialog, final Map<String, String> params) {
		// onEnd dismisses the dialog; the success and error callbacks only report and update
		// state.
		advanceEnqueue(apiService.patrolFeedback(params), new SimpleRetrofitCallback<SimpleResp<Boolean>>() {
			@Override
			public void onEnd(Call<SimpleResp<Boolean>> call) {
				DialogManager.dismiss(dialog);
			}

			@Override
			public void onSuccess(Call<SimpleResp<Boolean>> call, SimpleResp<Boolean> resp) {
				Logger.e("图片地址：onSuccess resp " + resp);
				// A data value of true means the server accepted the feedback; false leaves the
				// screen open with a failure toast.
				if (resp.getData()) {
					CustomToast.makeToast(mContext, "提交成功");
					Logger.e("图片地址：onSuccess resp " + resp);
					// The finish time is the "completeTime" value built by addPatrolFedbackParams;
					// the same value goes into lastFinishedTime and the event.
					String finishTime = StringUtils.newString(params.get("completeTime"));
					// Status and sort become 2 in the table, replacing 5 if the feedback had been
					// saved locally earlier.
					SQLite.update(PatrolDeviceBean.class).set(PatrolDeviceBean_Table.patrolStatus.eq(2),
							PatrolDeviceBean_Table.sort.eq(String.valueOf(2)),
							PatrolDeviceBean_Table.lastFinishedTime.eq(finishTime))
							.where(PatrolDeviceBean_Table.patrolID.eq(deviceBean.getPatrolID())).async().execute();
                	Intent intent = new Intent();
                	intent.putExtra("status", 2);
                	setResult(RESULT_OK, intent);
                	RxBus.getInstance().send(new DevicePatrolTaskStatusChangedEvent(deviceBean.getPatrolSerialNum(), deviceBean.getPatrolID(), 2, finishTime));
                	UIHelper.finish(PatrolFedbackActivity.this);
				} else {
					CustomToast.makeToast(mContext, "提交失败");
				}
			}

			@Override
			public void onError(Call<SimpleResp<Boolean>> call, String code, String message) {
				CustomToast.makeNetErrorToast(mContext, message, "提交失败");
			}
		});
	}


	/**
	 *处理上传图片的功能
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//如果用户已选择了照相或者选择相册上的图片
		if(resultCode==RESULT_OK) {
			// Every OK result goes to the upload layout first, so results for its own requests are
			// handled there; the switch covers this activity's four-slot flow.
			uploadLayout.onActvityResult(requestCode, resultCode, data);
			//处理照相后的图片加载
			switch (requestCode) {
				// Camera result: build a watermark, rotate the shot, draw the watermark on it,
				// save it at quality 10, delete the raw capture, then open the editor.
				case REQUEST_CODE: {
					String currentPhotoPath = captureManager.getCurrentPhotoPath();
					Log.d("print-->", "onActivityResult: " + currentPhotoPath);
					//获取水印的Bitmap
					Bitmap bitmapMask = getViewBitmap();

					//按角度旋转拍摄的图片
					int degree = FileUtil.getBitmapDegree(currentPhotoPath);
					// The decoded image is copied as mutable ARGB_8888 so the watermark can be
					// drawn onto it.
					Bitmap bitmap = FileUtil.rotateBitmapByDegree(BitmapFactory.decodeFile(currentPhotoPath).copy(Bitmap.Config.ARGB_8888, true), degree);

					//给图片添加水印
					FileUtil.addWatermark(bitmapMask, bitmap, 1080, 20, 20, true);
					try {
						tempPath = saveAndGetFile(bitmap, System.currentTimeMillis() + ".jpg", 10, mContext, false);
					} catch (IOException e) {
						e.printStackTrace();
						tempPath = "";
					}
					// The raw capture is deleted and a media scan is broadcast for its path so the
					// gallery drops it; any exception here is ignored.
					try {
						File file = new File(currentPhotoPath);
						if (file.exists()) {
							file.delete();
							mContext.sendBroadcast(new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
									Uri.parse("file://" + currentPhotoPath)));
						}
					} catch (Exception e) {
					}
					//跳转到图片编辑页面
					Log.d("print-->", "onActivityResult添加水印图片地址: " + tempPath);
					// The editor opens only when the watermarked copy was saved; an empty tempPath
					// skips it.
					if (!CommonUtils.isEmpty(tempPath)) {
						EditImageInfo editImageInfo = new EditImageInfo();
						editImageInfo.setOrgPath(tempPath);
						Intent intent = new Intent(this, EditImageActivity.class);
						intent.putExtra("image_to_edit", editImageInfo);
						startActivityForResult(intent, REQUEST_EDIT_IMAGE);
					}
					break;
				}

				case REQUEST_CODE_TWO:
					if (data != null) {
						// When data is null, the previous photos list is reused.
						photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
					}
					selectedPhotos.clear();
					selectedPhotos.addAll(photos);
					break;
				// If the editor returns a new path, that file replaces the watermarked copy and
				// the copy is deleted. Otherwise the copy is decoded, rotated, saved again at
				// quality 100 into the gallery, and deleted. The resulting path is appended to
				// selectedPhotos.
				case REQUEST_EDIT_IMAGE:
					if (data != null) {
						EditImageInfo info = data.getParcelableExtra("image_edited");
						if (info != null) {
							boolean changed =false;
							if (!info.getOrgPath().equals(info.getPath())) {
								changed = true;//如果图片改变了
								//删除原来的图片
								File oldFile = new File(info.getOrgPath());
								if (oldFile.exists()) {
									oldFile.delete();
									mContext.sendBroadcast(new Intent(
											Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
											Uri.parse("file://" + info.getOrgPath())));
								}
							}
							if (changed) {

								tempPath = info.getPath();

							} else {
								try {
									int degree = FileUtil.getBitmapDegree(tempPath);
									//根据tempPath得到Bitmap
									Bitmap bitmap = BitmapFactory.decodeFile(tempPath);
									Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
									Bitmap bitmapRotate = FileUtil.rotateBitmapByDegree(copy, degree);
									String path = saveAndGetFile(bitmapRotate, System.currentTimeMillis() + ".jpg", 100, mContext, true);

									//删除原图
									File file1 = new File(tempPath);
									if (file1.exists()) {
										file1.delete();
										mContext.sendBroadcast(new Intent(
												Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
												Uri.parse("file://" + tempPath)));
									}
									//将新保存的照片路径，赋值给图片
									tempPath = path;
								} catch (IOException e) {
									e.printStackTrace();
									Log.d("print-->", "onActivityResult: " + e);
								}
							}
							Log.d("print-->", "onActivityResult: 待上传的照片路径：" + tempPath);
							if (!CommonUtils.isEmpty(tempPath)) {
								selectedPhotos.add(tempPath);
							}
						}
					}
					break;
				default:
					break;
			}

		}
		//显示ImageView to 图片
		urls = new String[4];
		final int size = imgs.size();
		for (int i = 0; i < size; i++) {
			if (i < selectedPhotos.size()) {
				setImageInlayout(imgs.get(i), selectedPhotos.get(i), R.drawable.camare_icon1);
				urls[i] = selectedPhotos.get(i);
			}else {
				switch (i) {
					case 0:
						imgs.get(i).setImageResource(R.drawable.camare_icon1);
						break;
					case 1:
						imgs.get(i).setImageResource(R.drawable.camare_icon2);
						break;
					case 2:
						imgs.get(i).setImageResource(R.drawable.camare_icon2);
						break;
					case 3:
						imgs.get(i).setImageResource(R.drawable.camare_icon2);
						break;
					default:
						break;
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	//设置ImageView的图片
	void setImageInlayout(ImageView imageView, String url, final int resId) {
		// thumbnail(0.1f) shows a tenth-size preview first; the slot's icon is used both while
		// loading and on error.
		Glide.with(mContext).load(url)
				.centerCrop()
				.thumbnail(0.1f)
				.placeholder(resId)
				.error(resId)
				.into(imageView);

	}

	/**
	 * 得到水印的Bitmap
	 * @return
	 */
	private Bitmap getViewBitmap () {
		// The watermark layout is inflated off screen, measured with no size limits, laid out at
		// its measured size, and captured through the drawing cache. Its location row is hidden,
		// and the time text shows the current time in whole seconds.
		View watermarkView = getLayoutInflater().inflate(R.layout.layout_watermask_background, null);
		LinearLayout location = watermarkView.findViewById(R.id.layout_location);
		TextView tvLoction = watermarkView.findViewById(R.id.tv_water_mask_location);
		TextView tvTime = watermarkView.findViewById(R.id.tv_time);
		location.setVisibility(View.GONE);
		tvLoction.setText("浙江省杭州市");
		tvTime.setText(CommonUtils.formatUTC(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss"));
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		watermarkView.measure(widthMeasureSpec, heightMeasureSpec);
		watermarkView.layout(0, 0, watermarkView.getMeasuredWidth(), watermarkView.getMeasuredHeight());
		watermarkView.buildDrawingCache();
		return watermarkView.getDrawingCache();
	}

	/**
	 * 将图片保存下，并返回路径 ABSPath;可将图片保存至系统图库
	 * @param name		自定义图片名字
	 * @param quality		压缩质量
	 * @param context
	 * @param isSaveInGallery	是否需要将图片保存至手机图库
	 * @return
	 * @throws IOException
	 */
	public static String saveAndGetFile(Bitmap bitmap, String name,
										int quality, Context context, boolean isSaveInGallery) throws IOException {
		// Files go to an "images" folder under the app's external files directory; mkdir creates
		// only that one level, and a file with the same name is overwritten.
		String ABSPath = context.getExternalFilesDir("").toString() + File.separator + "images" + File.separator;
		File dir = new File(ABSPath);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = new File(ABSPath + name);
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(file));
		// quality is the JPEG quality, 0 to 100; callers pass 10 for the first copy and 100 for the
		// final one.
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
		//保存至本地图库
		if (isSaveInGallery) {
			// When saving to the gallery, the same bitmap is also inserted into MediaStore, and a
			// scan is broadcast for the saved file's path.
			MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + ABSPath + name)));
		}
		// The stream is flushed and closed only after the optional gallery insert; the returned
		// path is the file written above.
		bos.flush();
		bos.close();
		return file.getAbsolutePath();
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
		if (bleReceiver != null) {
			// Matches the registration in init; the receiver exists whenever init has run.
			mContext.unregisterReceiver(bleReceiver);
		}
    }

	/**
	 * 广播接收者 更新巡检类型并启用两个提交按钮
	 */
    private class BLEReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaces the patrol type with the broadcast's "type" extra; commitData reads
            // typeBean when the user commits.
            typeBean = (PatrolTypeEnum) intent.getSerializableExtra("type");
            setCommitEnable();
        }
    }

	/**
	 * Enables both commit buttons and gives them their selector backgrounds; it is called from
	 * init and from every broadcast.
	 */
	private void setCommitEnable() {
        commitLatter.setEnabled(true);
        commitLatter.setBackground(getResources().getDrawable(R.drawable.commit_selector));
        commitNow.setEnabled(true);
        commitNow.setBackground(getResources().getDrawable(R.drawable.green_selector));
	}

}
