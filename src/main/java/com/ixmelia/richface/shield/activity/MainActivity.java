/*
 * Hosts the phone companion's two tabs in a MaterialViewPager, together with the in-app billing
 * checkout. onCreate sets up the tabs, starts the checkout and opens the marketing tab when the
 * launch intent asks for it. onNewIntent does the same for intents that arrive later.
 * startPurchase runs the premium purchase, and its result reaches the checkout through
 * onActivityResult. premiumBought saves the premium flag and posts OnPremiumSetEvent. The checkout
 * is started in onCreate and stopped in onDestroy.
 */
package com.ixmelia.richface.shield.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.github.florent37.materialviewpager.MaterialViewPager;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.constants.CommonConstants;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.application.RichfaceApplication;
import com.ixmelia.richface.shield.event.OnPremiumSetEvent;
import com.ixmelia.richface.shield.fragment.MainFragment;
import com.ixmelia.richface.shield.fragment.MarketingFragment;
import com.ixmelia.richface.shield.util.PhoneConstants;

import org.greenrobot.eventbus.EventBus;
import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.ResponseCodes;

/**
 * The phone companion: every setting of the face in one tab, more watch faces in the other, and
 * the premium purchase.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Index of the marketing page. It must match the order of the titles array.
     */
    private static final int MARKETING_TAB = 1;

    private MaterialViewPager materialViewPager;
    private ActivityCheckout checkout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        materialViewPager = findViewById(R.id.materialViewPager);
        final String[] titles = {getString(R.string.title_tab_settings), getString(R.string.title_tab_more_watchfaces)};
        materialViewPager.getViewPager().setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than the marketing tab gives the settings page.
                return position == MARKETING_TAB ? new MarketingFragment() : new MainFragment();
            }

            @Override
            public int getCount() {
                // The page count follows the titles array, which holds two.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        materialViewPager.showTitle(0);
        // The checkout must be started here before startPurchase can use it.
        checkout = Checkout.forActivity(this, RichfaceApplication.get(this).getBilling());
        checkout.start();
        showNewWatchface(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to the running activity can also ask for the marketing tab.
        showNewWatchface(intent);
    }

    private void showNewWatchface(Intent intent) {
        if (intent.getBooleanExtra(PhoneConstants.SHOW_NEW_WATCHFACE, false)) {
            showMarketingTab();
        }
    }

    public void showMarketingTab() {
        materialViewPager.getViewPager().setCurrentItem(MARKETING_TAB);
    }

    /**
     * Buys premium through Google Play; a purchase, or one already owned, is stored and announced.
     */
    public void startPurchase() {
        // The purchase is made with no developer payload.
        checkout.startPurchaseFlow(ProductTypes.IN_APP, CommonConstants.PREMIUM_SKU, null, new EmptyRequestListener<Purchase>() {
            @Override
            public void onSuccess(@NonNull Purchase purchase) {
                premiumBought();
            }

            @Override
            public void onError(int response, @NonNull Exception e) {
                // An item already owned counts as bought, so it is stored and announced the same
                // way. Every other error is dropped.
                if (response == ResponseCodes.ITEM_ALREADY_OWNED) {
                    premiumBought();
                }
            }
        });
    }

    private void premiumBought() {
        PreferencesUtil.savePrefs(this, CommonConstants.KEY_BUY_PREMIUM, true);
        EventBus.getDefault().post(new OnPremiumSetEvent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the checkout can finish the purchase flow it started.
        checkout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The checkout is stopped before super.onDestroy, so it is released while the activity
        // still exists.
        checkout.stop();
        super.onDestroy();
    }
}
