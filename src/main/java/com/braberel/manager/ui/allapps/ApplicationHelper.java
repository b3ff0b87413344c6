/*
 * Opens ApplicationDetailActivity for one module from any Context.
 */
package com.braberel.manager.ui.allapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.wi.share.xiang.yuan.entity.AllApplicationModuleListDto;

public class ApplicationHelper {

    /** 打开应用模块 */
    public static void goDetail(Context context, AllApplicationModuleListDto module) {
        Intent intent = new Intent(context, ApplicationDetailActivity.class);
        intent.putExtra("module", module);
        // Starting an activity from a Context that is not an Activity, such as the Application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
