/*
 * Stand-in for android.support.wearable.complications.ComplicationProviderInfo of the Wear
 * support library, which no registry serves. Only what this project calls.
 */
package android.support.wearable.complications;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplicationProviderInfo implements Parcelable {
    public final String providerName;

    public ComplicationProviderInfo(String providerName) {
        this.providerName = providerName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the name is parcelled here; the library's class also carries the app name, icon and
        // complication type.
        out.writeString(providerName);
    }

    public static final Creator<ComplicationProviderInfo> CREATOR = new Creator<ComplicationProviderInfo>() {
        @Override
        public ComplicationProviderInfo createFromParcel(Parcel in) {
            return new ComplicationProviderInfo(in.readString());
        }

        @Override
        public ComplicationProviderInfo[] newArray(int size) {
            return new ComplicationProviderInfo[size];
        }
    };
}
