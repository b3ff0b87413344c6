/*
 * Gives each manager screen a context field, one reusable loading dialog, a connectivity check and
 * a way to enqueue Retrofit calls keyed by the activity. Subclasses call showLoading before a
 * request and misLoading when it ends, as MaintDetailActivity does in onEnd. onDestroy cancels the
 * keyed calls and dismisses the dialog before the activity goes.
 */
package com.braberel.manager.app;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.braberel.manager.uitls.DialogManager;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import retrofit2.Call;

/**
 * Base of the manager screens: the context, a loading dialog, the network check and calls that end
 * with the screen.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context mContext;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    public void onClick(View v) {
    }

    public void showLoading() {
        // A new dialog is made only when none exists or the last one is no longer showing, so
        // repeated calls during one request keep a single dialog on screen.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = DialogManager.showDialog(this, "加载中...");
        }
    }

    public void misLoading() {
        DialogManager.dismiss(loadingDialog);
    }

    public boolean checkNetwork() {
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline here.
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public <T extends BaseResp> void advanceEnqueue(Call<T> call, SimpleRetrofitCallback<T> callback) {
        AdvancedRetrofitHelper.enqueue(this, call, callback);
    }

    @Override
    protected void onDestroy() {
        // Calls enqueued through advanceEnqueue are keyed by this activity and are cancelled by
        // that same key before super.onDestroy runs.
        AdvancedRetrofitHelper.cancelCalls(this);
        misLoading();
        super.onDestroy();
    }
}
