package com.braberel.manager.core.util;

import com.braberel.manager.uitls.ModelPermissionUtils;

/**
 * Permissions of single functions, from the signed-in user's permission codes.
 */
public class SpecificPermissionManager {
    /**
     * 设备维保任务分配. The sign-in service's code for this right is not known here: the value is
     * this project's own choice, and a sign-in has to store the same code for the right.
     */
    public static final String DEVICE_MAINT_ASSIGN = "3703005";

    public static boolean hasDeviceMaintAssignPermission() {
        return ModelPermissionUtils.hasPermissionFor(DEVICE_MAINT_ASSIGN);
    }
}
