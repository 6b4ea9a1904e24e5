/*
 * Holds an hour's timestamp; ForecastTemp is a non-static inner class, so creating one needs an
 * enclosing HourForecast instance.
 */
package com.ixmelia.richface.shared.weather.model;

import java.text.SimpleDateFormat;

public class HourForecast {

    private static SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    public long timestamp;

    public class ForecastTemp {

        public float temp;
        public long timestamp;

        public ForecastTemp() {
        }
    }

}
