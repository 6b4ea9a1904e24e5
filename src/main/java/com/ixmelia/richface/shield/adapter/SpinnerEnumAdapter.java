/*
 * Shows settings enum constants in a spinner by their localized label rather than by their
 * constant name. The closed view and each dropdown row reuse a passed-in TextView or inflate their
 * own layout. Both then call setEnumResources, which checks the item against a fixed list of enum
 * types to find its string resource id and sets the text from it. An enum type that is not in that
 * list falls through to id 0.
 */
package com.ixmelia.richface.shield.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixmelia.richface.shared.settings.enums.BgHoverTypes;
import com.ixmelia.richface.shared.settings.enums.ComplicationType;
import com.ixmelia.richface.shared.settings.enums.DistanceUnit;
import com.ixmelia.richface.shared.settings.enums.GoogleFitUpdateTime;
import com.ixmelia.richface.shared.settings.enums.HandTypes;
import com.ixmelia.richface.shared.settings.enums.PresetColor;
import com.ixmelia.richface.shared.settings.enums.ScreenTime;
import com.ixmelia.richface.shared.settings.enums.WatchDateFormat;
import com.ixmelia.richface.shared.settings.enums.WeatherProviders;
import com.ixmelia.richface.shared.settings.enums.WeatherUnit;
import com.ixmelia.richface.shared.settings.enums.WeatherUpdateTime;
import com.ixmelia.richface.shield.R;

public class SpinnerEnumAdapter extends ArrayAdapter<Enum> {

  /**
   * Constructor
   *
   * @param context The current context.
   * @param resource The resource ID for a layout file containing a TextView to use when
   * instantiating views.
   */
  public SpinnerEnumAdapter(@NonNull final Context context, @LayoutRes final int resource, @NonNull final Enum[] objects) {
    // The superclass keeps objects as the item list that getItem indexes. The resource layout goes
    // up as well, but getView and getDropDownView inflate their own layouts.
    super(context, resource, objects);
  }

  @Override
  @NonNull
  public View getView(final int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {
    // A recycled view is cast directly, relying on it being a view this adapter returned earlier,
    // whose root is a TextView.
    TextView textView = (TextView) convertView;
    if (textView == null) {
      textView = (TextView) LayoutInflater
          .from(getContext())
          .inflate(R.layout.spinner_simple_item, parent, false);
    }

    setEnumResources(position, parent, textView);
    return textView;
  }

  private void setEnumResources(final int position, @NonNull final ViewGroup parent, final TextView textView) {
    final Enum item = getItem(position);
    final int resId;

    // Each branch casts to the concrete enum to call getResourceId, because the Enum element type
    // has no such method. The order of the checks does not matter, since an item belongs to
    // exactly one enum type.
    if (item instanceof WeatherUnit) {
      resId = ((WeatherUnit) item).getResourceId();
    } else if (item instanceof WeatherProviders) {
      resId = ((WeatherProviders) item).getResourceId();
    } else if (item instanceof WeatherUpdateTime) {
      resId = ((WeatherUpdateTime) item).getResourceId();
    } else if (item instanceof HandTypes) {
      resId = ((HandTypes) item).getResourceId();
    } else if (item instanceof ScreenTime) {
      resId = ((ScreenTime) item).getResourceId();
    } else if (item instanceof WatchDateFormat) {
      resId = ((WatchDateFormat) item).getResourceId();
    } else if (item instanceof GoogleFitUpdateTime) {
      resId = ((GoogleFitUpdateTime) item).getResourceId();
    } else if (item instanceof DistanceUnit) {
      resId = ((DistanceUnit) item).getResourceId();
    } else if (item instanceof ComplicationType) {
      resId = ((ComplicationType) item).getResourceId();
    } else if (item instanceof PresetColor) {
      resId = ((PresetColor) item).getResourceId();
    } else if (item instanceof BgHoverTypes) {
      resId = ((BgHoverTypes) item).getResourceId();
    } else {
      // Any enum type not listed above gets id 0.
      resId = 0;
    }

    // The label is resolved through the context the spinner lives in, so it follows that context's
    // locale and configuration.
    textView.setText(parent.getContext().getText(resId));
  }

  @Override
  public View getDropDownView(final int position, @Nullable final View convertView, @NonNull final ViewGroup parent) {
    // Reuses and labels views the same way as getView, but new rows use the dropdown layout, so
    // the open list can be styled apart from the selected value.
    TextView textView = (TextView) convertView;
    if (textView == null) {
      textView = (TextView) LayoutInflater.from(getContext())
          .inflate(R.layout.spinner_dropdown_item, parent, false);
    }

    setEnumResources(position, parent, textView);
    return textView;
  }
}
