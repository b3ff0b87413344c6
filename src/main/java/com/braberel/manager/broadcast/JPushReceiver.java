/*
 * Receives JPush callbacks and turns an opened notification into app navigation. Both the
 * opened-notification callback and the broadcast with the NOTIFICATION_OPENED action end in
 * onNotificationOpened, which reads the JSON extras from a Bundle. With no stored token it opens
 * the sign-in screen and carries the extras along. Otherwise it parses the extras into a JumpEvent
 * and posts it on ModelEventBus. Custom messages and notification button clicks are logged, and a
 * click also refreshes the launcher badge count.
 */
package com.braberel.manager.broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.ui.user.SignInCopyActivity;
import com.wi.share.model.base.event.ModelEventBus;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 推送服务
 */
public class JPushReceiver extends JPushMessageReceiver {

    /**
     * One tag is shared by every log line in this receiver.
     */
    private static final String TAG = "print-->";

    //自定义消息
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage);
    }

    //通知被打开
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.d(TAG, "onNotifyMessageOpened: " + new Gson().toJson(message));
        Bundle bundle = new Bundle();
        // The extras are stored under the same key the broadcast path reads, so
        // onNotificationOpened handles both entry points the same way.
        bundle.putString("cn.jpush.android.EXTRA", message.notificationExtras);
        onNotificationOpened(context, bundle, message.notificationExtras);
    }

    //通知栏按钮点击处理
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The action extra tells apart which notification button was pressed.
        String nAction = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        if (null == nAction) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }

        //根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nAction.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nAction.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nAction.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }

        Bundle bundle = intent.getExtras();
        // The badge is set from the stored read count on every button click, whatever the action.
        ShortcutBadger.applyCount(context, LMManagerSharePref.getReadCount());
        // Only NOTIFICATION_OPENED leads to navigation; the other action branches trigger none.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            onNotificationOpened(context, bundle, bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
        }
    }

    /**
     * Formats each key and value on its own line, reading the notification id as an int and the
     * connection flag as a boolean, and reading all other keys as strings.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    private void onNotificationOpened(Context context, Bundle bundle, String nExtra) {
        Log.e(TAG, "处理推送通知打开的情况：" + nExtra);

        // An empty token sends the user to sign-in. The intent gets a "from_push" marker plus the
        // original extras, and the flags are needed because a receiver context has no task of its
        // own.
        if (TextUtils.isEmpty(LMManagerSharePref.getToken())) {
            Intent intent = new Intent(context, SignInCopyActivity.class);
            intent.putExtra("from_push", "from_push");
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // Parsing uses the bundle's EXTRA string rather than the nExtra argument. Navigation
            // is then left to whichever subscriber handles JumpEvent on the bus.
            JumpEvent jumpEvent = new Gson().fromJson(extras, JumpEvent.class);
            ModelEventBus.post(jumpEvent);
        }
    }

}
