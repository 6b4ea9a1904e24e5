/*
 * Builds the top-level settings menu for the watch. On Wear 2 devices without premium it also
 * checks the billing inventory for an earlier premium purchase. Three rows always appear. Wear 2
 * adds a more-watchfaces row, plus a premium row while ConfigData reports no premium. The
 * inventory callback either saves and sends the purchase or reloads the rows, which reads the
 * premium state again.
 */
package com.ixmelia.richface.shield.activity;

import android.os.Bundle;
import android.util.Log;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.util.Sender;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.application.RichfaceApplication;
import com.ixmelia.richface.shield.settings.PendingIntentSettingsItem;
import com.ixmelia.richface.shield.settings.SettingsItem;
import com.ixmelia.richface.shield.util.WearDeviceUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;

public class MainSettingsActivity extends BaseSettingsWearableActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Billing billing = RichfaceApplication.get(this).getBilling();
    // The purchase check is skipped when premium is already known or the device is not Wear 2.
    if (WearDeviceUtil.isWear2() && !ConfigData.get().isPremium()) {
      ActivityCheckout checkout = Checkout.forActivity(this, billing);
      checkout.start();
      // Requests all purchases. The answer arrives asynchronously in InventoryCallback.onLoaded.
      checkout.loadInventory(Inventory.Request.create().loadAllPurchases(), new InventoryCallback());
    }
  }

  @Override public String getHeaderTitle() {
    return getString(R.string.title_settings_configuration);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_settings;
  }

  @Override public void loadSettingItems() {
    List<SettingsItem> settingsItems = new ArrayList<>();
    // Each row opens its activity through an intent from getIntent, and every row here passes null
    // as the last argument.
    settingsItems.add(
        new PendingIntentSettingsItem(R.drawable.ic_settings_customize, getString(R.string.title_settings_customize),
            getIntent(this, CustomizeActivity.class), null));
    settingsItems.add(
        new PendingIntentSettingsItem(R.drawable.ic_settings, getString(R.string.title_settings),
            getIntent(this, SettingsActivity.class), null));
    settingsItems.add(
        new PendingIntentSettingsItem(R.drawable.ic_settings_phone_settings,
            getString(R.string.title_settings_more_settings),
            getIntent(this, MoreSettingsOnPhoneActivity.class), null));

    if (WearDeviceUtil.isWear2()) {
      settingsItems.add(
          new PendingIntentSettingsItem(R.drawable.ic_settings_watchfaces, getString(R.string.title_settings_more_watchfaces),
              getIntent(this, MarketingActivity.class), null));
      // Read when the list is built, so a reload shows a premium state that changed after
      // creation.
      if (!ConfigData.get().isPremium()) {
        settingsItems.add(
            new PendingIntentSettingsItem(R.drawable.ic_settings_premium, getString(R.string.title_settings_premium),
                getIntent(this, PremiumActivity.class), null));
      }
    }

    settingItemListView.setSettingsItems(settingsItems);
  }

  private class InventoryCallback implements Inventory.Callback {
    @Override public void onLoaded(@Nonnull Inventory.Products products) {
      // Looks up the in-app product group by its product type name.
      final Inventory.Product product = products.get("inapp");
      Log.d("BaseSettingsWActivity", "onLoaded: " + product.id);
      if (!product.supported) {
        // billing is not supported, user can't purchase anything
        return;
      }

      // A found purchase is saved locally and sent through Sender under the same key, but the list
      // is not rebuilt here.
      if (product.isPurchased("unlock_premium_shield")) {
        PreferencesUtil.savePrefs(MainSettingsActivity.this, "BUY_PREMIUM", true);
        Sender.sendData(MainSettingsActivity.this, "BUY_PREMIUM", true);
      } else {
        // Rebuilds the rows from the current premium state.
        loadSettingItems();
      }
    }
  }
}
