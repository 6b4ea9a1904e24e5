package com.ixmelia.richface.shield.util;

import android.content.Context;
import android.support.wearable.phone.PhoneDeviceType;

public class WearDeviceUtil {

    /**
     * {@link PhoneDeviceType#DEVICE_TYPE_ANDROID}
     * @return true if the phone is Android
     */
    public static boolean isPlayStoreOnPhone(Context context) {
        return PhoneDeviceType.getPhoneDeviceType(context) == PhoneDeviceType.DEVICE_TYPE_ANDROID;
    }

    /**
     * Gates Wear 2.0-only summary text, such as the Google sign-in state.
     */
    public static boolean isWear2() {
        // Build flavor name compared against the Wear 2.0 flavor
        return "wear1".equals("wear2");
    }

}
