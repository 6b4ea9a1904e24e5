/*
 * Passes a selected Place straight to the WeatherLocationActivity it was built with, through
 * onPlaceSelected.
 */
package com.ixmelia.richface.shield.util;

import com.ixmelia.richface.shared.location.Place;
import com.ixmelia.richface.shield.activity.WeatherLocationActivity;

public class Controller {
    private WeatherLocationActivity mView;

    public Controller(WeatherLocationActivity view) {
        mView = view;
    }

    public void itemSelected(Place item) {
        mView.onPlaceSelected(item);
    }
}
