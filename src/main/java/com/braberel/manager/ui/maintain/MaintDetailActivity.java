/*
 * Loads one maintenance record by its maintID and fills the labelled fields of
 * activity_maint_detail with it. go packs the device name, used as the title, and the ID into the
 * intent. onCreate shows the loading dialog and enqueues the request through advanceEnqueue, so
 * the request is keyed to this screen. onEnd hides the dialog.
 */
package com.braberel.manager.ui.maintain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.braberel.manager.R;
import com.braberel.manager.app.BaseActivity;
import com.braberel.manager.ui.parameter.api.ParameterService;
import com.braberel.manager.uitls.CustomToast;
import com.braberel.manager.uitls.UIHelper;
import com.braberel.manager.view.RikimaruTextView;
import com.wi.share.xiang.yuan.entity.ParameterCareInfoBean;

import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;
import retrofit2.Call;

/**
 * One maintenance record of a device, as the server has it.
 */
public class MaintDetailActivity extends BaseActivity {

    /**
     * The extras go under the same keys that onCreate reads, and the intent is handed to
     * UIHelper.jump.
     */
    public static void go(Context context, String deviceName, String maintID) {
        Intent intent = new Intent(context, MaintDetailActivity.class);
        intent.putExtra("deviceName", deviceName);
        intent.putExtra("maintID", maintID);
        UIHelper.jump(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maint_detail);
        setTitle(getIntent().getStringExtra("deviceName"));
        showLoading();
        advanceEnqueue(RetrofitManager.createService(ParameterService.class).getMaintDetail(getIntent().getStringExtra("maintID")),
                new SimpleRetrofitCallback<SimpleResp<MaintDetail>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<MaintDetail>> call, SimpleResp<MaintDetail> resp) {
                        // maintType to maintDate are MaintDetail's own private fields, readable
                        // here because an outer class can see a nested class's private members;
                        // the last three values come from the inherited MaintLog getters.
                        MaintDetail detail = resp.getData();
                        setText(R.id.tv_maint_type, detail.maintType);
                        setText(R.id.tv_maint_checked, detail.maintContentChecked);
                        setText(R.id.tv_maint_added, detail.maintContentAdded);
                        setText(R.id.tv_maint_date, detail.maintDate);
                        setText(R.id.tv_finish_time, detail.getFinishTime());
                        setText(R.id.tv_executor_name, detail.getExecutorName());
                        setText(R.id.tv_remarks, detail.getRemarks());
                    }

                    @Override
                    public void onError(Call<SimpleResp<MaintDetail>> call, String errorCode, String errorMessage) {
                        CustomToast.makeNetErrorToast(mContext, errorMessage, "数据加载失败");
                    }

                    // misLoading sits in onEnd, the callback for the call's end, rather than in
                    // both onSuccess and onError.
                    @Override
                    public void onEnd(Call<SimpleResp<MaintDetail>> call) {
                        misLoading();
                    }
                });
    }

    /**
     * Empty or null values show "暂无", so no label is left blank.
     */
    private void setText(int id, String value) {
        ((RikimaruTextView) findViewById(id)).setRikimaruText(TextUtils.isEmpty(value) ? "暂无" : value);
    }

    /** A maintenance task: its plan and, once done, its log entry. */
    public static class MaintDetail extends ParameterCareInfoBean.MaintLog {
        /**
         * These four have no setters; onSuccess reads them straight from the response's data
         * object.
         */
        private String maintType;
        private String maintContentChecked;
        private String maintContentAdded;
        private String maintDate;
    }
}
