/*
 * Static navigation helpers. The for-result variants unwrap the context to find its activity, so
 * they also work from a view's or a wrapped context.
 */
package com.braberel.manager.uitls;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

public class UIHelper {

    public static void jump(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void jumpForResult(Context context, Intent intent, int requestCode) {
        activity(context).startActivityForResult(intent, requestCode);
    }

    public static void jumpForResult(Context context, Class<?> cls, int requestCode) {
        jumpForResult(context, new Intent(context, cls), requestCode);
    }

    public static void finish(Activity activity) {
        activity.finish();
    }

    /** The activity a (view's) context belongs to. */
    private static Activity activity(Context context) {
        // Walks through ContextWrapper layers until an Activity appears. With no activity behind
        // the context, such as the application context, the cast fails with ClassCastException.
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
