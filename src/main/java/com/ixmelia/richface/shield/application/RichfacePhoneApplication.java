/*
 * Sets up process-wide state when the app starts: a static application context reachable from
 * anywhere, and a Billing instance whose public key is read from string resources. Activities
 * reach the Billing object through get(activity).
 */
package com.ixmelia.richface.shield.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ixmelia.richface.shield.R;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.Billing;

public class RichfacePhoneApplication extends Application {
    private static Context context;
    private Billing mBilling;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        mBilling = new Billing(this, new Billing.DefaultConfiguration() {

            @Nonnull
            @Override
            public String getPublicKey() {
                // Reads through the static context assigned in onCreate, so it works only after
                // onCreate has run.
                return getAppContext().getString(R.string.key_iab);
            }
        });
    }

    public static Context getAppContext() {
        return context;
    }

    public Billing getBilling() {
        return mBilling;
    }

    public static RichfacePhoneApplication get(Activity activity) {
        return (RichfacePhoneApplication) activity.getApplication();
    }
}
