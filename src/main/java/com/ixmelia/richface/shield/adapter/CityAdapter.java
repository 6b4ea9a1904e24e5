/*
 * Lists place search results in a dialog and turns a tap on a row into the custom weather
 * location. Each row shows the place title and vicinity. A tap saves the location mode, city name
 * and coordinates to preferences and sends the same four values to the wearable as a DataMap. It
 * then hides the keyboard, posts an OnLocationSelected event and dismisses the dialog.
 */
package com.ixmelia.richface.shield.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.gms.wearable.DataMap;
import com.ixmelia.richface.shared.location.Place;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.enums.WeatherLocation;
import com.ixmelia.richface.shared.util.Sender;
import com.ixmelia.richface.shield.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CityAdapter extends ArrayAdapter<Place> {
    /**
     * getCount, getItem and getView read this field rather than the superclass storage, so
     * replacing it through setPlaceList is what changes the rows.
     */
    private List<Place> placeList = null;
    private Activity activity;
    private Dialog dialog; //dialog dismissed once a city is picked

    public CityAdapter(Activity context, Dialog dialog, List<Place> places) {
        super(context, R.layout.row_city_layout, places);
        this.placeList = places;
        activity = context;
        this.dialog = dialog;
    }

    public int getCount() {
        return placeList.size();
    }

    public Place getItem(int position) {
        return placeList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_city_layout, parent, false);
        }
        final Place selectedCity = placeList.get(position);
        final TextView cityView = convertView.findViewById(R.id.cityName);
        // Line-break markup in vicinity becomes spaces, so title "Paris" with vicinity
        // "Ile<br/>France" shows as "Paris,Ile France". A null vicinity shows a single space after
        // the comma.
        cityView.setText(String.format("%s,%s", selectedCity.title, selectedCity.vicinity != null ? selectedCity.vicinity.replaceAll("<br/>", " ") : " "));
        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferencesUtil.savePrefs(getContext(), "WEATHER_LOCATION", WeatherLocation.CUSTOM.toString());
                PreferencesUtil.savePrefs(getContext(), "SELECTED_CITY", selectedCity.title);
                // position is read as index 0 for latitude and index 1 for longitude, so it needs
                // at least two entries.
                PreferencesUtil.savePrefs(getContext(), "LATITUDE", selectedCity.position.get(0));
                PreferencesUtil.savePrefs(getContext(), "LONGITUDE", selectedCity.position.get(1));

                DataMap dataMap = new DataMap();
                dataMap.putString("WEATHER_LOCATION", WeatherLocation.CUSTOM.toString());
                dataMap.putString("SELECTED_CITY", selectedCity.title);
                // The wearable gets the coordinates narrowed to float, while preferences get the
                // list elements as they are.
                dataMap.putFloat("LATITUDE", selectedCity.position.get(0).floatValue());
                dataMap.putFloat("LONGITUDE", selectedCity.position.get(1).floatValue());
                Sender.sendDataMap(activity, dataMap);

                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // The event has no fields, so the chosen values are available only through the
                // preferences and DataMap written above.
                EventBus.getDefault().post(new OnLocationSelected());
                dialog.dismiss();
            }
        });
        return convertView;
    }

    public void setPlaceList(List<Place> placeList) {
        // A null list is replaced with an empty one so getCount can always call size.
        if (placeList == null) {
            placeList = new ArrayList<>();
        }
        this.placeList = placeList;
        notifyDataSetChanged();
    }
}
