/*
 * Shows the patrol summary and patrol log list for the device whose ParameterBean is passed to
 * newInstance. onCreateView inflates or reuses one root view and binds its fields. It then sets up
 * the log adapter in initRecyclerView, and initView creates the LoadView and calls initData.
 * initData picks the source. With network, loadFromNet fetches patrol info by device ID and fills
 * both the summary and the log list. Without network, the cached ParameterBean is read from the
 * local database on an io thread and its patrolInfo JSON fills only the summary. If there is no
 * database, a no-network message is shown. Rx work is collected in compositeDisposable, which
 * onDestroyView disposes.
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

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.example.home.inspection.adapter.base.AdapterViewHolder;
import com.example.home.inspection.adapter.base.RecyclerViewAdapter;
import com.google.gson.Gson;
import com.braberel.manager.R;
import com.braberel.manager.model.bean.ImageBean;
import com.braberel.manager.ui.allapps.utils.CommonUtils;
import com.braberel.manager.ui.parameter.api.ParameterService;
import com.braberel.manager.ui.parameter.bean.ParameterPatrolInfoBean;
import com.braberel.manager.ui.parameter.utils.FacilityDeviceOfflineHelper;
import com.braberel.manager.ui.query.DisplayActivity;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.ToastUtils;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.RikimaruTextView;
import com.braberel.manager.widget.LoadView;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.wi.share.xiang.yuan.entity.ParameterBean;
import com.wi.share.xiang.yuan.entity.ParameterBean_Table;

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

/**
 * 设备巡检界面
 */
public class ParameterFragmentTab2 extends BaseFragment {

    /**
     * Stores the bean under the "parameterBean" key that onCreate reads back; both data paths
     * later call pb.getDeviceID(), so a non-null bean is required.
     */
    public static ParameterFragmentTab2 newInstance(ParameterBean pb) {
        ParameterFragmentTab2 fragment = new ParameterFragmentTab2();
        Bundle args = new Bundle();
        args.putSerializable("parameterBean", pb);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments pb stays null.
        if (getArguments() != null) {
            pb = (ParameterBean) getArguments().getSerializable("parameterBean");
        }
    }

    /**
     * Set from the arguments, then replaced in the offline path by the row read from the database.
     */
    private ParameterBean pb;
    private LoadView loadView;
    @BindView(R.id.tv_patrol_cycle)
    RikimaruTextView tvPatrolCycle;
    @BindView(R.id.tv_patro_date)
    RikimaruTextView tvPatroDate;
    @BindView(R.id.tv_patrol_content)
    RikimaruTextView tvPatrolContent;
    @BindView(R.id.tv_panel_content)
    RikimaruTextView tvPanelContent;
    @BindView(R.id.ll_ptrol)
    LinearLayout llPtrol;
    @BindView(R.id.tv_no_log)
    TextView tv_no_log;
    @BindView(com.wishare.butlerforlanlv.R.id.recycler_view)
    RecyclerView recycler_view;
    View rootView;
    private CompositeDisposable compositeDisposable;
    private FacilityDeviceOfflineHelper offlineHelper;
    private RecyclerViewAdapter<ParameterPatrolInfoBean.PatrolLog> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, so the layout is inflated only once per
        // fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_parameter_tab2, null);
        }
        // A view can have only one parent; detaching it from the previous container stops the next
        // addView from throwing IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        // Created anew on each view creation because onDestroyView disposed the previous one, and
        // a disposed CompositeDisposable immediately disposes anything added to it.
        compositeDisposable = new CompositeDisposable();
        offlineHelper = FacilityDeviceOfflineHelper.getInstance(mContext);
        initRecyclerView();
        initView();
        return rootView;
    }

    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_view.setFocusable(false);
        adapter = new RecyclerViewAdapter<ParameterPatrolInfoBean.PatrolLog>(R.layout.item_patrol_log) {
            @Override
            public void convert(ParameterPatrolInfoBean.PatrolLog patrolLog, AdapterViewHolder helper, int position) {

                ((TextView) helper.getView(R.id.tv_date)).setText(patrolLog.getFinishTime());
                ((TextView) helper.getView(R.id.tv_content)).setText("巡检结果：" + patrolLog.getRemarks());
                ((TextView) helper.getView(R.id.tv_executor_name)).setText("执行人：" + patrolLog.getExecutorName());
                // Each row gets its own click handler bound to that row's patrolLog.
                helper.getView(R.id.tv_check_pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        List<String> urlPaths = patrolLog.getUrlPaths();
                        // An empty or absent URL list shows a toast and opens nothing.
                        if (CommonUtils.isEmpty(urlPaths)) {
                            ToastUtils.showTextToast(mContext, "暂无照片");
                            return;
                        }
                        // Each URL becomes an ImageBean name, and DisplayActivity starts at index
                        // 0; for example, two URLs give a two-item list with the first photo
                        // shown.
                        Intent intent = new Intent(mContext, DisplayActivity.class);
                        ArrayList<ImageBean> imgs = new ArrayList<>();
                        for (String path : urlPaths) {
                            ImageBean bean = new ImageBean();
                            bean.setName(path);
                            imgs.add(bean);
                        }
                        intent.putExtra("imgs", imgs);
                        intent.putExtra("position", 0);
                        UIHelper.jump(mContext, intent);
                    }
                });

            }
        };
        recycler_view.setAdapter(adapter);
    }

    protected void initView() {

        // The reload action on the load view re-runs initData, so a retry rechecks the network and
        // picks a source again.
        loadView = LoadView.create(rootView);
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
        // The loading state is shown before either source is tried.
        loadView.onLoad();
        if (!checkNetwork()) {
            if (!offlineHelper.isDbExists()) {
                loadView.onNoDate("无网络连接", R.drawable.none);
            } else {
                // The database is reopened before querying.
                offlineHelper.reopenDatabase();
                // subscribeOn runs the query on an io thread, and observeOn delivers the result to
                // the main thread where the views are updated.
                Disposable disposable = Observable.fromCallable(new Callable<ParameterBean>() {
                    @Override
                    public ParameterBean call() throws Exception {
                        // When no row matches, querySingle returns null; RxJava 2's fromCallable
                        // turns that into an error, so the error consumer handles that case.
                        return SQLite.select()
                                .from(ParameterBean.class)
                                .where(ParameterBean_Table.deviceID.eq(pb.getDeviceID()))
                                .querySingle();
                    }
                })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<ParameterBean>() {
                            @Override
                            public void accept(ParameterBean parameterBean) throws Exception {
                                // pb now points at the stored row rather than the bean passed in.
                                pb = parameterBean;
                                if (pb == null) {
                                    loadView.onNoDate("数据已变更,请联网后再查询", R.drawable.none);
                                } else {
                                    loadView.onloadFinish();
                                    // patrolInfo is a JSON string; Gson returns null for a null or
                                    // empty string, which leads to the no-patrol-info message.
                                    ParameterPatrolInfoBean patrolInfo = new Gson().fromJson(pb.getPatrolInfo(), ParameterPatrolInfoBean.class);
                                    if (patrolInfo == null) {
                                        loadView.onNoDate("该设备暂无巡检信息", R.drawable.none);
                                    } else {
                                        // Only the summary is filled here; the log list and its
                                        // placeholder are left as they are.
                                        getPatrolView(patrolInfo);
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Reached when the query fails or finds no row, and also when the
                                // success consumer throws, for example on malformed JSON.
                                loadView.onNoDate("数据已变更,请联网后再查询", R.drawable.none);
                            }
                        });
                // Tracked so onDestroyView can cancel a query still running when the view goes
                // away.
                compositeDisposable.add(disposable);
            }
        } else {
            loadFromNet();
        }
    }

    private void loadFromNet() {
        // Requests patrol info for pb's device ID.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ParameterService.class)
                        .getDevicePatrol(pb.getDeviceID()),
                new SimpleRetrofitCallback<SimpleResp<ParameterPatrolInfoBean>>() {
                    @Override
                    public void onEnd(Call<SimpleResp<ParameterPatrolInfoBean>> call) {
                        // A cancelled call leaves the views untouched.
                        if (!call.isCanceled()) {
                            loadView.onloadFinish();
                        }
                    }

                    @Override
                    public void onSuccess(Call<SimpleResp<ParameterPatrolInfoBean>> call, SimpleResp<ParameterPatrolInfoBean> response) {
                        // Any exception during binding is printed and swallowed, so the screen
                        // keeps whatever state it had reached.
                        try {
                            if (response.getData() == null) {
                                loadView.onNoDate("该设备暂无巡检信息", R.drawable.none);
                            } else {
                                ParameterPatrolInfoBean bean = response.getData();
                                getPatrolView(bean);
                                List<ParameterPatrolInfoBean.PatrolLog> patrolLogList = bean.getPatrolLogList();
                                // A non-empty list replaces all adapter rows and hides the no-log
                                // text; for example, three logs give three rows. An empty or null
                                // list clears the adapter and shows the no-log text instead.
                                if (!CommonUtils.isEmpty(patrolLogList)) {
                                    adapter.replaceAll(patrolLogList);
                                    recycler_view.setVisibility(View.VISIBLE);
                                    tv_no_log.setVisibility(View.GONE);
                                } else {
                                    adapter.replaceAll(new ArrayList<ParameterPatrolInfoBean.PatrolLog>());
                                    recycler_view.setVisibility(View.GONE);
                                    tv_no_log.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<ParameterPatrolInfoBean>> call, String errCode, String msg) {
                        // Shows a network-error toast built from msg, with the fixed failure text
                        // passed as the second argument.
                        CustomToast.makeNetErrorToast(mContext, msg, "数据加载失败");
                    }

                });
    }

    /**
     * Shows the summary panel and fills its four fields, using the placeholder text for any value
     * that is null or empty, then ends the loading state.
     */
    private void getPatrolView(ParameterPatrolInfoBean patrol) {
        try {
            llPtrol.setVisibility(View.VISIBLE);
            tvPatrolCycle.setRikimaruText(TextUtils.isEmpty(patrol.getPatrolCycle()) ? "暂无" : patrol.getPatrolCycle());
            tvPatroDate.setRikimaruText(TextUtils.isEmpty(patrol.getPatrolDate()) ? "暂无" : patrol.getPatrolDate());
            tvPatrolContent.setRikimaruText(TextUtils.isEmpty(patrol.getPatrolContentToStr()) ? "暂无" : patrol.getPatrolContentToStr());
            tvPanelContent.setRikimaruText(TextUtils.isEmpty(patrol.getPanelContentToStr()) ? "暂无" : patrol.getPanelContentToStr());
            loadView.onloadFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getPatrolLogView() {


    }

    /**
     * Disposing stops a pending database query from delivering into views that are being torn
     * down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
