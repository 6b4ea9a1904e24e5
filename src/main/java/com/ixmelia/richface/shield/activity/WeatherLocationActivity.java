/*
 * Lets the user search for a place by typing and saves the chosen place as the custom weather
 * location. Pressing Enter, Done or Next starts an autocomplete lookup and shows the spinner. The
 * lookup's callback is moved onto the UI thread before it touches the spinner or the list adapter.
 * onPlaceSelected stores the choice, starts a weather update at once and closes the screen.
 */
package com.ixmelia.richface.shield.activity;

import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;
import android.support.wearable.view.WearableRecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixmelia.richface.shared.location.LocationUtil;
import com.ixmelia.richface.shared.location.Place;
import com.ixmelia.richface.shared.location.PlaceResult;
import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.enums.WeatherLocation;
import com.ixmelia.richface.shield.R;
import com.ixmelia.richface.shield.adapter.LocationRecyclerAdapter;
import com.ixmelia.richface.shield.job.WeatherUpdateJobManager;
import com.ixmelia.richface.shield.util.Controller;

public class WeatherLocationActivity extends WearableActivity {
    private static final String TAG = "WeatherLocationActivity";

    @BindView(R.id.locationText)
    EditText locationEditText;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.locationRecycleView)
    WearableRecyclerView locationsRecyclerView;

    private LocationRecyclerAdapter locationRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_location);
        // Binding must follow setContentView, because the bound views exist only after the layout
        // is set.
        ButterKnife.bind(this);
        // The adapter is given a Controller built around this activity.
        locationRecyclerAdapter = new LocationRecyclerAdapter(new Controller(this));
        locationsRecyclerView.setAdapter(locationRecyclerAdapter);
        locationEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A key event counts only if it is present and its key is Enter. Other IME actions
                // are ignored.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE) ||
                        (actionId == EditorInfo.IME_ACTION_NEXT)) {
                    // Any answer hides the spinner; only a non-null result changes the list.
                    progressBar.setVisibility(View.VISIBLE);
                    LocationUtil.findLocationsAutocomplete(v.getText().toString(), new LocationUtil.FoundLocationListener() {
                        @Override
                        public void onSuccessResult(final PlaceResult result) {
                            // runOnUiThread is used because views may only be changed on the main
                            // thread. If the callback is already on that thread, it runs at once.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    if (result != null) {
                                        locationRecyclerAdapter.setPlaceList(result.results);
                                    }
                                }
                            });
                        }
                    });
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
    }

    /**
     * Sets the mode to CUSTOM and stores the place title. The first position value is saved as
     * latitude and the second as longitude. All values are written before the weather job is
     * started. Finishing returns to WeatherActivity, whose onResume rebuilds its list.
     */
    public void onPlaceSelected(Place place){

        PreferencesUtil.savePrefs(this, "WEATHER_LOCATION", WeatherLocation.CUSTOM.toString());

        PreferencesUtil.savePrefs(this, "SELECTED_CITY", place.title);
        PreferencesUtil.savePrefs(this, "LATITUDE", place.position.get(0));
        PreferencesUtil.savePrefs(this, "LONGITUDE", place.position.get(1));
        WeatherUpdateJobManager.startJobNow(this);
        finish();
    }
}
