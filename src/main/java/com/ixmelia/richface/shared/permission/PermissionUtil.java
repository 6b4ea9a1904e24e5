/*
 * Tells whether the app currently holds a given runtime permission, using the support library's
 * ContextCompat check for the context given.
 */
package com.ixmelia.richface.shared.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    private PermissionUtil() {
    }

    public static boolean permissionEnabled(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
