/*
 * Shows maintenance details and a maintenance log for one device, which arrives as a serialized
 * ParameterBean in the fragment arguments. onCreateView binds the views, builds the log list
 * adapter and starts initData. initData loads from the network when checkNetwork reports a
 * connection and otherwise reads the stored device row through the offline helper. Both paths set
 * careInfoBean and call getCareView to fill the detail fields, but only the network path fills the
 * log list. Clicks on the phone row open a call dialog, and clicks on the last-maintenance row
 * open that record's detail screen.
 */
package com.braberel.manager.ui.parameter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.example.home.inspection.adapter.base.AdapterViewHolder;
import com.example.home.inspection.adapter.base.RecyclerViewAdapter;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.allapps.utils.CommonUtils;
import com.braberel.manager.ui.maintain.MaintDetailActivity;
import com.braberel.manager.ui.parameter.api.ParameterService;
import com.braberel.manager.ui.parameter.utils.FacilityDeviceOfflineHelper;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.DialogManager;
import com.braberel.manager.uitls.ToastUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.RikimaruTextView;
import com.braberel.manager.widget.LoadView;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.wi.share.xiang.yuan.entity.ParameterBean;
import com.wi.share.xiang.yuan.entity.ParameterBean_Table;
import com.wi.share.xiang.yuan.entity.ParameterCareInfoBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Call;

public class ParameterFragmentTab3 extends BaseFragment {
    /**
     * Set from the arguments in onCreate; on the offline path it is replaced by the row read from
     * the local database, so later reads of name, phone and mobile use that row.
     */
    ParameterBean pb;

    @BindView(R.id.tv_charger_name_tel)
    RikimaruTextView tvChargerNameTel;
    @BindView(R.id.tv_company)
    RikimaruTextView tvCompany;
    @BindView(R.id.tv_starttime)
    RikimaruTextView tvStarttime;
    @BindView(R.id.tv_endtime)
    RikimaruTextView tvEndtime;
    @BindView(R.id.tv_cycletime)
    RikimaruTextView tvCycletime;
    @BindView(R.id.tv_planetime)
    RikimaruTextView tvPlanetime;
    @BindView(R.id.tv_last_time)
    RikimaruTextView tvLastTime;
    @BindView(R.id.ll_care)
    LinearLayout llCare;
    @BindView(R.id.nt_maint_type)
    RikimaruTextView ntMaintType;
    @BindView(R.id.tv_no_log)
    TextView tv_no_log;
    @BindView(com.wishare.butlerforlanlv.R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Holds the offline database subscription; it is created in each onCreateView and disposed in
     * onDestroyView, so a query that finishes after the view is gone is not delivered.
     */
    private CompositeDisposable compositeDisposable;
    private FacilityDeviceOfflineHelper offlineHelper;
    LoadView loadView;

    View rootView;

    /**
     * Stays null until a load succeeds, and stays null when the server sends no data; getCareView
     * and the last-maintenance click both check for that.
     */
    private ParameterCareInfoBean careInfoBean;
    private RecyclerViewAdapter<ParameterCareInfoBean.MaintLog> adapter;

    /**
     * The bean is stored in the Bundle under "parameterBean", which onCreate reads back, so it
     * survives the fragment being recreated by the system.
     */
    public static ParameterFragmentTab3 newInstance(ParameterBean pb) {
        ParameterFragmentTab3 fragment = new ParameterFragmentTab3();
        Bundle args = new Bundle();
        args.putSerializable("parameterBean", pb);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pb = (ParameterBean) getArguments().getSerializable("parameterBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls. If it is still attached to the
        // container from an earlier call it is detached first, because adding a view that already
        // has a parent throws.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_parameter_tab3, null);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding runs after the reuse check so the annotated fields always point at children of
        // the current rootView.
        ButterKnife.bind(this, rootView);
        compositeDisposable = new CompositeDisposable();
        offlineHelper = FacilityDeviceOfflineHelper.getInstance(mContext);
        initRecyclerView();
        initView();
        return rootView;
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setFocusable(false);
        // Each row shows the finish time, the remarks and the executor, and has a button that
        // opens the photos of that entry.
        adapter = new RecyclerViewAdapter<ParameterCareInfoBean.MaintLog>(R.layout.item_patrol_log) {
            @Override
            public void convert(ParameterCareInfoBean.MaintLog maintLog, AdapterViewHolder holder, int position) {
                ((TextView) holder.getView(R.id.tv_date)).setText(maintLog.getFinishTime());
                ((TextView) holder.getView(R.id.tv_content)).setText("维保结果：" + maintLog.getRemarks());
                ((TextView) holder.getView(R.id.tv_executor_name)).setText("执行人：" + maintLog.getExecutorName());
                holder.getView(R.id.tv_check_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<String> urlPaths = maintLog.getUrlPaths();
                        // A null or empty photo list only shows a toast and opens nothing.
                        if (CommonUtils.isEmpty(urlPaths)) {
                            ToastUtils.showTextToast(mContext, "暂无照片");
                            return;
                        }
                        Intent intent = new Intent(mContext, DisplayActivity.class);
                        // Each URL becomes the name of an ImageBean; the list goes under "imgs"
                        // and the viewer starts at index 0.
                        ArrayList<ImageBean> imageBeans = new ArrayList<>();
                        for (String url : urlPaths) {
                            ImageBean imageBean = new ImageBean();
                            imageBean.setName(url);
                            imageBeans.add(imageBean);
                        }
                        intent.putExtra("imgs", imageBeans);
                        intent.putExtra("position", 0);
                        UIHelper.jump(mContext, intent);
                    }
                });
            }
        };
        recycler_view.setAdapter(adapter);
    }

    protected void initView() {
        loadView=LoadView.create(rootView);
        loadView.setPic(R.drawable.none);
        loadView.setReloadListener(new LoadView.ReloadListener() {
            @Override
            public void reload() {
                initData();
            }
        });
        initData();
    }

    private void initData() {
        // The loading state is shown before either path runs; the reload listener in initView
        // calls this method again to retry.
        loadView.onLoad();
        if (!checkNetwork()) {
            loadFromDb();
        } else {
            loadFromNet();
        }
    }

    private void loadFromDb() {
        // Without a local database nothing is queried and the no-data state shows a no-network
        // message.
        if (!offlineHelper.isDbExists()) {
            loadView.onNoDate("无网络连接",R.drawable.none);
        }else{
            offlineHelper.reopenDatabase();
            // Looks up the single row whose deviceID matches the current bean. The query runs on
            // the io scheduler and the result is delivered on the main thread, where views can be
            // touched.
            Disposable disposable = Observable.fromCallable(new Callable<ParameterBean>() {
                @Override
                public ParameterBean call() throws Exception {
                    return SQLite.select().from(ParameterBean.class).where(ParameterBean_Table.deviceID.eq(pb.getDeviceID())).querySingle();
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<ParameterBean>() {
                @Override
                public void accept(ParameterBean parameterBean) throws Exception {
                    pb = parameterBean;
                    if (pb == null) {
                        loadView.onNoDate("数据已变更,请联网后再查询",R.drawable.none);
                    } else {
                        loadView.onloadFinish();
                        // Offline, the care info comes from the stored bean, and the log list is
                        // left unchanged, so it stays empty on a first load.
                        careInfoBean = pb.getCareInfoBean();
                        getCareView();
                    }
                }
            }, new Consumer<Throwable>() {
                // In RxJava 2 a null result from the callable is delivered as an error, so a
                // missing row also ends here with the data-changed message.
                @Override
                public void accept(Throwable throwable) throws Exception {
                    loadView.onNoDate("数据已变更,请联网后再查询",R.drawable.none);
                }
            });
            compositeDisposable.add(disposable);
        }
    }

    private void loadFromNet() {
        AdvancedRetrofitHelper.enqueue(this,
                RetrofitManager.createService(ParameterService.class).getDeviceCareInfo(pb.getDeviceID()),
                new SimpleRetrofitCallback<SimpleResp<ParameterCareInfoBean>>() {
                    @Override
                    public void onEnd(Call<SimpleResp<ParameterCareInfoBean>> call) {
                        // A canceled call leaves the views alone; any other call clears the
                        // loading state.
                        if (call.isCanceled()) {
                            return;
                        }
                        loadView.onloadFinish();
                    }

                    @Override
                    public void onSuccess(Call<SimpleResp<ParameterCareInfoBean>> call, SimpleResp<ParameterCareInfoBean> response) {
                        try {
                            careInfoBean = response.getData();
                            getCareView();
                            // A null careInfoBean is treated like an empty log list.
                            List<ParameterCareInfoBean.MaintLog> maintLogList = careInfoBean == null ? null : careInfoBean.getMaintLogList();
                            if (!CommonUtils.isEmpty(maintLogList)) {
                                adapter.replaceAll(maintLogList);
                                recycler_view.setVisibility(View.VISIBLE);
                                tv_no_log.setVisibility(View.GONE);
                            } else {
                                // Replacing the list with an empty one clears rows left from an
                                // earlier load before the no-log text is shown.
                                adapter.replaceAll(new ArrayList<ParameterCareInfoBean.MaintLog>());
                                recycler_view.setVisibility(View.GONE);
                                tv_no_log.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<ParameterCareInfoBean>> call, String errCode, String errMsg) {
                        // Shows a network error toast with the server message, plus a fallback
                        // text.
                        CustomToast.makeNetErrorToast(mContext, errMsg, "数据加载错误");
                    }
                });
    }

    /**
     * Always shows the care section and fills the name and phone line from pb. When careInfoBean
     * is null it returns early, and the other fields keep whatever text they had before.
     */
    private void getCareView() {
        try {
            llCare.setVisibility(View.VISIBLE);
            tvChargerNameTel.setRikimaruText(pb.getCareNameTel());
            if (careInfoBean == null) {
                return;
            }
            tvLastTime.setRikimaruText(getNullStr(careInfoBean.getLatestMaintTime()));
            tvCompany.setRikimaruText(getNullStr(careInfoBean.getCompany()));
            tvStarttime.setRikimaruText(getNullStr(careInfoBean.getStartTime()));
            tvEndtime.setRikimaruText(getNullStr(careInfoBean.getEndTime()));
            tvCycletime.setRikimaruText(getNullStr(careInfoBean.getCycleTime()));
            tvPlanetime.setRikimaruText(getNullStr(careInfoBean.getPlaneTime()));
            ntMaintType.setRikimaruText(getNullStr(careInfoBean.getMaintType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty means null or of length zero, so getCompany() returning "" shows the placeholder while
     * " " is shown as it is.
     */
    private String getNullStr(String str) {
        return TextUtils.isEmpty(str) ? "暂无" : str;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing cancels a database query that is still pending.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }


    @OnClick({R.id.tv_charger_name_tel, R.id.rl_last_maintenance_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_charger_name_tel:
                // Opens a confirmation dialog that places a call to the mobile number from pb.
                DialogManager.sendCall(mContext, pb.getCarerMobile(), "确定拨打该电话?");
                break;
            case R.id.rl_last_maintenance_time:
            	// Nothing happens until the care info has loaded, or when the latest maintenance
            	// ID is null or empty; otherwise the detail screen opens with the device name and
            	// that ID.
            	if(null == careInfoBean) return;
                String latestMaintID = careInfoBean.getLatestMaintID();
                if (!TextUtils.isEmpty(latestMaintID)) {
                    MaintDetailActivity.go(mContext, pb.getName(), latestMaintID);
                }
                break;
			default:
				break;
        }
    }
}
