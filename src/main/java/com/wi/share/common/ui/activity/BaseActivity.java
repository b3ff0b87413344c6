/*
 * Gives screens a common base: onCreate runs a fixed sequence of hooks, a lazily made progress
 * dialog serves as the loading indicator, and BaseObserver ties RxJava subscriptions to the
 * activity. onDestroy unregisters from the event bus, disposes every subscription made through
 * BaseObserver, hides the loading dialog and unbinds the views.
 */
package com.wi.share.common.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.wi.share.common.util.Toasts;
import com.wi.share.model.base.event.ModelEventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base screen: reads the extras, sets the layout, binds the views, then lets the subclass set up.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    private Unbinder unbinder;
    private ProgressDialog loading;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Extras are handed over before the layout is set, so subclasses can use them when setting
        // up; the bundle is null when the intent carries no extras.
        getBundleExtras(getIntent().getExtras());
        setContentView(getContentViewLayoutID());
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        unbinder = ButterKnife.bind(this);
        ModelEventBus.register(this);
        initViewsAndEvents(savedInstanceState);
    }

    protected void getBundleExtras(Bundle extras) {
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents(Bundle savedInstanceState);

    public void showLoading(boolean show) {
        showLoading(show, "加载中...");
    }

    public void showLoading(boolean show, String message) {
        if (!show) {
            // Hiding before anything was shown does nothing.
            if (loading != null) {
                loading.dismiss();
            }
            return;
        }
        // One dialog is made and reused; it cannot be cancelled by the user, so only
        // showLoading(false) or onDestroy hides it.
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setCancelable(false);
        }
        loading.setMessage(message);
        loading.show();
    }

    public void showMsg(String msg) {
        Toasts.show(this, msg);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        startActivity(new Intent(this, clazz).putExtras(bundle));
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    @Override
    protected void onDestroy() {
        ModelEventBus.unregister(this);
        // Disposing cancels every subscription BaseObserver added, so their callbacks stop once
        // the screen is going away.
        disposables.dispose();
        showLoading(false);
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Ends the loading on every answer; an error also shows its message.
     */
    public class BaseObserver<T> implements Observer<T> {
        @Override
        public void onSubscribe(Disposable d) {
            // Collected here so that onDestroy can dispose it.
            disposables.add(d);
        }

        @Override
        public void onNext(T t) {
            // The loading dialog stays up until the first item or an error arrives.
            showLoading(false);
        }

        @Override
        public void onError(Throwable e) {
            showLoading(false);
            // With ApiDataErrorTrans2 upstream this shows either the server's msg or the network
            // error message given to it.
            showMsg(e.getMessage());
        }

        @Override
        public void onComplete() {
        }
    }
}
