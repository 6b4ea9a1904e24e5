/*
 * Shows a splash screen that marks first use done, then either closes or hands off to the
 * permission screen. On Wear 2 it also loads purchases through Checkout and sets ConfigData's
 * usePremium flag when the premium product is owned; this load runs alongside the timers, not
 * before them. Without fine location permission on Wear 2, it opens PermissionActivity after two
 * seconds and finishes. Otherwise it finishes after five seconds. onRequestPermissionsResult
 * starts weather retrieval on a grant and always finishes.
 */
package com.ixmelia.richface.shield.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.wearable.activity.WearableActivity;
import android.util.Log;

import com.ixmelia.richface.shared.permission.PermissionUtil;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.application.RichfaceApplication;
import com.ixmelia.richface.shield.job.WeatherUpdateJobManager;
import com.ixmelia.richface.shield.util.WearDeviceUtil;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;

public class SplashActivity extends WearableActivity {

    private static final String TAG = "SplashActivity";
    /**
     * The only place this code is compared is onRequestPermissionsResult.
     */
    public static final int LOCATION_PERMISSION_REQUEST = 1;
    /**
     * Assigned only on Wear 2 and stays null on older devices.
     */
    private ActivityCheckout mCheckout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Written on every launch, before any branch runs.
        PreferencesUtil.savePrefs(this, "FIRST_USE", false);

        if (WearDeviceUtil.isWear2()) {
            mCheckout = Checkout.forActivity(this, RichfaceApplication.get(this).getBilling());
            mCheckout.start();
            mCheckout.loadInventory(Inventory.Request.create().loadAllPurchases(), new Inventory.Callback() {
                @Override
                public void onLoaded(@Nonnull Inventory.Products products) {
                    final Inventory.Product product = products.get(ProductTypes.IN_APP);
                    Log.d(TAG, "onLoaded: " + product.id);
                    if (!product.supported) {
                        // Unsupported billing leaves usePremium as it was.
                        return;
                    }

                    if (product.isPurchased("unlock_premium_shield")) {
                        // Only sets the flag to true; nothing here resets it to false.
                        ConfigData.get().usePremium = true;
                    }
                }
            });
            if (!PermissionUtil.permissionEnabled(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(SplashActivity.this, PermissionActivity.class);
                        // Adds a new-task flag to the intent before the splash finishes itself.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, TimeUnit.SECONDS.toMillis(2));
            } else {
                delayFinishActivity();
            }
        } else {
            delayFinishActivity();
        }
    }

    private void delayFinishActivity(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, TimeUnit.SECONDS.toMillis(5));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + permissions + "], grantResults = [" + grantResults + "]");
        // Weather retrieval needs a non-empty result, a grant and the matching request code; the
        // activity finishes in every case.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == LOCATION_PERMISSION_REQUEST) {
            WeatherUpdateJobManager.retrieveDataFromWearDevice();
        }
        finish();
    }
}
