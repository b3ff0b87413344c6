package com.braberel.manager.core.util;

import com.braberel.manager.uitls.ModelPermissionUtils;

/**
 * Permissions of single functions, from the signed-in user's permission codes.
 */
public class SpecificPermissionManager {
    /** 设备维保任务分配 */
    public static final String DEVICE_MAINT_ASSIGN = "3703005";

    public static boolean hasDeviceMaintAssignPermission() {
        return ModelPermissionUtils.hasPermissionFor(DEVICE_MAINT_ASSIGN);
    }
}
