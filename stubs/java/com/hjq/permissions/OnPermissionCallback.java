/*
 * Stand-in for XXPermissions (not served by any registry): runtime permission requests.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some or all (all true) of the permissions are granted. */
    void onGranted(List<String> permissions, boolean all);

    /** These were refused; never when the user asked not to be asked again. */
    void onDenied(List<String> permissions, boolean never);
}
