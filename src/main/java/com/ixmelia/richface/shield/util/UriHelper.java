/*
 * Builds a Play Store details link for a package and checks whether a package is installed.
 */
package com.ixmelia.richface.shield.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;


public class UriHelper {
    private UriHelper() {
    }

    private static final String GOOGLE_PLAY =
            "https://play.google.com/store/apps/details?id=";

    public static Uri getGooglePlay(final String packageName) {
        // A null name gives a null Uri instead of a link ending in "null".
        if (packageName == null) return null;
        return Uri.parse(GOOGLE_PLAY + packageName);
    }

    public static boolean isPackageExists(Context context,String targetPackage){
        // Scans every installed application with no extra flags; a null target never matches.
        for (ApplicationInfo packageInfo : context.getPackageManager().getInstalledApplications(0)) {
            if(packageInfo.packageName.equals(targetPackage))
                return true;
        }
        return false;
    }

}
