/*
 * Checks for and sells the one-time premium unlock through the Checkout billing library, and
 * records the outcome. onCreate binds click handlers, starts an ActivityCheckout over the
 * application's billing object and loads all purchases; InventoryCallback then stores premium or
 * not. buyPremium starts the purchase flow, and PurchaseListener marks premium on success or when
 * the store says the item is already owned. setPremium saves the flag, passes it to
 * Sender.sendData, shows a toast and closes the screen, so an existing owner sees the screen close
 * once the inventory loads.
 */
package com.ixmelia.richface.shield.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.util.Sender;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.application.RichfaceApplication;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;

public class PremiumActivity extends WearableActivity {

    private static final String TAG = "PremiumActivity";
    /**
     * Created and started in onCreate and stopped in onDestroy; every purchase and inventory call
     * relies on it being started.
     */
    private ActivityCheckout mCheckout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);
        ButterKnife.bind(this);
        mCheckout = Checkout.forActivity(this, RichfaceApplication.get(this).getBilling());
        mCheckout.start();
        // The inventory loads asynchronously, and InventoryCallback runs only once it completes.
        mCheckout.loadInventory(Inventory.Request.create().loadAllPurchases(), new InventoryCallback());
    }

    @OnClick({R.id.img_payment_icon, R.id.txt_google_payment})
    public void buyPremium() {
        // The "inapp" type and SKU match the IN_APP product that InventoryCallback checks, so a
        // finished purchase is recognised on the next load.
        mCheckout.startPurchaseFlow("inapp", "unlock_premium_shield", null, new PurchaseListener());
    }

    private void setNotPremium() {
        // Writes the local preference only; unlike setPremium, nothing is sent and the screen
        // stays open.
        PreferencesUtil.savePrefs(this, "BUY_PREMIUM", false);
    }

    private void setPremium() {
        PreferencesUtil.savePrefs(this, "BUY_PREMIUM", true);
        Sender.sendData(this, "BUY_PREMIUM", true);
        Toast.makeText(this, R.string.toast_premium, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCheckout.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed to the checkout first so it can complete a purchase flow started by
        // startPurchaseFlow.
        mCheckout.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class PurchaseListener extends EmptyRequestListener<Purchase> {

        @Override
        public void onSuccess(@Nonnull Purchase purchase) {
            setPremium();
        }

        @Override
        public void onError(int response, @Nonnull Exception e) {
            super.onError(response, e);
            e.printStackTrace();
            // The error toast appears in every error case, including the already-owned one, which
            // then still unlocks premium.
            Toast.makeText(PremiumActivity.this, getString(R.string.toast_error_occurred) + e.getMessage(), Toast.LENGTH_SHORT).show();
            if (response == org.solovyev.android.checkout.ResponseCodes.ITEM_ALREADY_OWNED) {
                setPremium();
            }
        }
    }

    private class InventoryCallback implements Inventory.Callback {
        @Override
        public void onLoaded(@Nonnull Inventory.Products products) {
            final Inventory.Product product = products.get(ProductTypes.IN_APP);
            Log.d(TAG, "onLoaded: " + product.id);
            // When billing is unsupported, the stored preference is left unchanged.
            if (!product.supported) {
                Toast.makeText(PremiumActivity.this, R.string.toast_not_supported, Toast.LENGTH_SHORT).show();
                return;
            }

            if (product.isPurchased("unlock_premium_shield")) {
                setPremium();
            } else {
                setNotPremium();
            }
        }
    }
}
