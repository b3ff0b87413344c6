package com.braberel.manager.ui.parameter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;

/**
 * Base of the device record tabs: the context, the network check, and calls that end with the
 * fragment.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    protected boolean checkNetwork() {
        NetworkInfo info = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onDestroy() {
        AdvancedRetrofitHelper.cancelCalls(this);
        super.onDestroy();
    }
}
