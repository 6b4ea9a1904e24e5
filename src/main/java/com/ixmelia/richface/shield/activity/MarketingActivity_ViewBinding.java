/*
 * Sets MarketingActivity's recycler and header fields from a root view, checking each id and view
 * type, and clears them again in unbind. unbind may run only once; a second call throws.
 */
package com.ixmelia.richface.shield.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelia.richface.shield.R;

public class MarketingActivity_ViewBinding implements Unbinder {
  private MarketingActivity target;

  @UiThread
  public MarketingActivity_ViewBinding(MarketingActivity target) {
    // Searches from the decor view, so the activity's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketingActivity_ViewBinding(MarketingActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong type. The string names the field in
    // that error.
    target.watchfaceRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_watchface_view, "field 'watchfaceRecyclerView'", WearableRecyclerView.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_text_view, "field 'headerTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be nulled first, marking the binding as cleared before the views
    // are released.
    MarketingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watchfaceRecyclerView = null;
    target.headerTextView = null;
  }
}
