/*
 * Checks whether the permission codes stored in LMManagerSharePref contain the module code.
 */
package com.braberel.manager.uitls;

import com.braberel.manager.app.LMManagerSharePref;

public class ModelPermissionUtils {

    /** 登录用户是否有该模块权限 */
    public static boolean hasPermissionFor(String code) {
        return LMManagerSharePref.getPermissionCodes().contains(code);
    }
}
