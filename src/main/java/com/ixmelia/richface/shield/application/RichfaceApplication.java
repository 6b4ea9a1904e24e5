/*
 * Sets up app-wide state when the process starts. It keeps the application context in a static
 * field for code that has no context of its own, saves the device's country code to preferences,
 * and builds the single Billing instance that activities reach through get(activity).getBilling().
 */
package com.ixmelia.richface.shield.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.constants.CommonConstants;
import com.ixmelia.richface.shield.R;

import java.util.Locale;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.Billing;

public class RichfaceApplication extends Application {

    private static Context context;
    private Billing mBilling;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before Billing is built because the key lookup reads the context through
        // getAppContext.
        context = getApplicationContext();
        // The watch face lists ask for the faces offered in the device's country.
        PreferencesUtil.savePrefs(this, CommonConstants.KEY_COUNTRY, Locale.getDefault().getCountry());
        mBilling = new Billing(this, new Billing.DefaultConfiguration() {
            @Nonnull
            @Override
            public String getPublicKey() {
                return getAppContext().getString(R.string.key_iab);
            }
        });
    }

    public static RichfaceApplication get(Activity activity) {
        // Throws ClassCastException if the app's Application is of another class.
        return (RichfaceApplication) activity.getApplication();
    }

    public Billing getBilling() {
        return mBilling;
    }

    public static Context getAppContext() {
        return context;
    }
}
