/*
 * Finds the three views WeatherLocationActivity uses by their ids and assigns them to its fields.
 * unbind nulls them again. With only the activity given, the search starts at the window's decor
 * view, so the content view must already be set. unbind clears its target first, so calling it a
 * second time throws IllegalStateException.
 */
package com.ixmelia.richface.shield.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.wearable.view.WearableRecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelia.richface.shield.R;

public class WeatherLocationActivity_ViewBinding implements Unbinder {
  private WeatherLocationActivity target;

  @UiThread
  public WeatherLocationActivity_ViewBinding(WeatherLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeatherLocationActivity_ViewBinding(WeatherLocationActivity target, View source) {
    this.target = target;

    // Each lookup checks that the view exists and has the expected type. A layout without one of
    // these ids therefore fails at bind time, not later through a null field.
    target.locationEditText = Utils.findRequiredViewAsType(source, R.id.locationText, "field 'locationEditText'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.locationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.locationRecycleView, "field 'locationsRecyclerView'", WearableRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationEditText = null;
    target.progressBar = null;
    target.locationsRecyclerView = null;
  }
}
