/*
 * Routes clicks on PremiumActivity's payment icon and payment text to buyPremium through
 * debouncing listeners. It removes those listeners on unbind. No view fields are assigned on the
 * activity, so only the two clicked views are kept here.
 */
package com.ixmelia.richface.shield.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelia.richface.shield.R;

public class PremiumActivity_ViewBinding implements Unbinder {
  private PremiumActivity target;

  private View view2131361983;

  private View view2131361882;

  @UiThread
  public PremiumActivity_ViewBinding(PremiumActivity target) {
    // Searches from the window's decor view, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PremiumActivity_ViewBinding(final PremiumActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups are required, so the layout must contain both ids or binding fails.
    view = Utils.findRequiredView(source, R.id.img_payment_icon, "method 'buyPremium'");
    view2131361882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyPremium();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_google_payment, "method 'buyPremium'");
    view2131361983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyPremium();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only one unbind is allowed; a repeat throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131361882.setOnClickListener(null);
    view2131361882 = null;
    view2131361983.setOnClickListener(null);
    view2131361983 = null;
  }
}
