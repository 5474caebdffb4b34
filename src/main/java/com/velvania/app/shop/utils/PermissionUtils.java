/*
 * Reports whether runtime permissions are denied, through one lazily created shared instance bound
 * to the application context.
 */
package com.velvania.app.shop.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionUtils {
    private static volatile PermissionUtils permissionUtils;
    private final Context mContext;
    /**
     * Keeping the application context stops the singleton from holding an activity; only the first
     * caller's context is ever stored.
     */
    public PermissionUtils (Context context) {mContext = context.getApplicationContext();}
    public static PermissionUtils getInstance (Context context) {
        if (permissionUtils == null) {
            synchronized (PermissionUtils.class) {
                if (permissionUtils == null) {
                    permissionUtils = new PermissionUtils(context);
                }
            }
        }
        return permissionUtils;
    }

    /**
     * 判断是否缺少权限
     * @param permissions 判断的权限
     * @return true为缺失权限，false为已经拥有权限
     */
    public boolean lacksPermissions (String... permissions) {
        // Stops at the first denied permission; an empty argument list returns false.
        boolean bool = false;
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                bool = true;
                break;
            }
        }
        return bool;
    }

    public boolean lacksPermission (String permission) {
        // Only DENIED counts as lacking; checkSelfPermission returns either GRANTED or DENIED.
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_DENIED;
    }
}
