/*
 * Stand-in for android.support.wearable.phone.PhoneDeviceType of the Wear support library, which
 * no registry serves. The paired phone is this Android device here (see the wearable stand-in).
 */
package android.support.wearable.phone;

import android.content.Context;

public class PhoneDeviceType {
    public static final int DEVICE_TYPE_ANDROID = 1;

    private PhoneDeviceType() {
    }

    /**
     * Always Android here; the library's version reads the paired phone's type.
     */
    public static int getPhoneDeviceType(Context context) {
        return DEVICE_TYPE_ANDROID;
    }
}
