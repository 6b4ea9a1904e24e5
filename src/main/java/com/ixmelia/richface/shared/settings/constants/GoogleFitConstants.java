/*
 * Holds the fitness-related preference keys with their defaults and copies saved fitness settings
 * into ConfigData. Nine keys get defaults in loadValues: the update interval and the distance unit
 * as enum names, the phone-login flag as false, and six integer goals. The other key strings here
 * have no default registered. Typed static readers turn stored names back into GoogleFitUpdateTime
 * and DistanceUnit values, and getGoals returns a raw integer goal.
 */
package com.ixmelia.richface.shared.settings.constants;

import android.content.Context;
import android.util.ArrayMap;

import com.ixmelia.richface.shared.preference.PreferencesUtil;
import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.enums.DistanceUnit;
import com.ixmelia.richface.shared.settings.enums.GoogleFitUpdateTime;

public class GoogleFitConstants extends CommonConstants {

    public static final String KEY_GOOGLE_UPDATE_TIME = "GOOGLE_UPDATE_TIME";
    public static final String KEY_DISTANCE_UNIT = "DISTANCE_UNIT";
    public static final String KEY_GOOGLE_FIT_LOGIN_ON_PHONE = "KEY_GOOGLE_FIT_LOGGED_IN_ON_PHONE";
    /**
     * KEY_GOOGLE_LOGIN, ACCOUNT_EMAIL, KEY_GOOGLE_FIT_DATA and GOALS_PREF are not registered in
     * loadValues, so getDefaultValue returns null for them.
     */
    public static final String KEY_GOOGLE_LOGIN = "KEY_GOOGLE_LOGIN";
    public static final String ACCOUNT_EMAIL = "ACCOUNT_EMAIL";
    public static final String KEY_GOOGLE_FIT_DATA = "GOOGLE_FIT_DATA";
    public static final String KEY_GOALS_CALORIES = "KEY_GOALS_CALORIES";
    public static final String KEY_GOALS_STEPS = "KEY_GOALS_STEPS";
    public static final String KEY_GOALS_WALKING = "KEY_GOALS_WALKING";
    public static final String KEY_GOALS_RUNNING = "KEY_GOALS_RUNNING";
    public static final String KEY_GOALS_BIKING = "KEY_GOALS_BIKING";
    public static final String KEY_GOALS_DISTANCE = "KEY_GOALS_DISTANCE";
    public static final String GOALS_PREF = "GOALS_PREF";

    /**
     * Goal defaults are 2000 calories, 6000 steps, 30 each for walking, running and biking, and 10
     * for distance. This code does not fix their units.
     */
    public static final int DEFAULT_VALUE_GOALS_CALORIES = 2000;
    public static final int DEFAULT_VALUE_GOALS_STEPS = 6000;
    public static final int DEFAULT_VALUE_GOALS_WALKING = 30;
    public static final int DEFAULT_VALUE_GOALS_RUNNING = 30;
    public static final int DEFAULT_VALUE_GOALS_BIKING = 30;
    public static final int DEFAULT_VALUE_GOALS_DISTANCE = 10;

    public static final String OPEN_GOOGLE_FIT_AUTHENTICATION_PATH = "/shield_wear_open_google_fit_on_phone";
    public static final String GOOGLE_FIT_UPDATE_PATH = "/shield_wear_update_google_fit_on_phone";

    /**
     * Stored as names through toString(), so the preference holds a String that getTimeByName or
     * getUnitByName converts back.
     */
    public static final String DEFAULT_VALUE_GOOGLE_FIT_UPDATE_TIME = GoogleFitUpdateTime.MIN_30.toString();
    public static final String DEFAULT_VALUE_DISTANCE_UNIT = DistanceUnit.MILES.toString();

    private static GoogleFitConstants instance;

    protected GoogleFitConstants(ArrayMap<String, Object> values) {
        super(values);
    }

    @Override
    protected void loadValues() {
        putKeyValue(KEY_GOOGLE_UPDATE_TIME, DEFAULT_VALUE_GOOGLE_FIT_UPDATE_TIME);
        putKeyValue(KEY_DISTANCE_UNIT, DEFAULT_VALUE_DISTANCE_UNIT);
        // Registered as a Boolean, so only the (boolean) read in setConfigValue may use this key.
        putKeyValue(KEY_GOOGLE_FIT_LOGIN_ON_PHONE, false);
        putKeyValue(KEY_GOALS_STEPS, DEFAULT_VALUE_GOALS_STEPS);
        putKeyValue(KEY_GOALS_WALKING, DEFAULT_VALUE_GOALS_WALKING);
        putKeyValue(KEY_GOALS_RUNNING, DEFAULT_VALUE_GOALS_RUNNING);
        putKeyValue(KEY_GOALS_BIKING, DEFAULT_VALUE_GOALS_BIKING);
        putKeyValue(KEY_GOALS_DISTANCE, DEFAULT_VALUE_GOALS_DISTANCE);
        putKeyValue(KEY_GOALS_CALORIES, DEFAULT_VALUE_GOALS_CALORIES);
    }

    @Override
    public void setConfigValue(Context context, String key) {
        ConfigData data = ConfigData.get();
        // Each of the nine registered keys has a case, and each cast matches the type stored in
        // loadValues: String for the enum names, int for goals, boolean for the login flag. Any
        // other key falls to default and changes nothing.
        switch (key) {
            case KEY_GOOGLE_UPDATE_TIME:
                data.googleFitUpdateTime = PreferencesUtil.getPrefs(context, key, (String)getInstance().getDefaultValue(key));
                break;
            case KEY_DISTANCE_UNIT:
                data.distanceUnit = PreferencesUtil.getPrefs(context, key, (String)getInstance().getDefaultValue(key));
                break;
            case KEY_GOALS_STEPS:
                data.goalSteps = PreferencesUtil.getPrefs(context, key, (int)getInstance().getDefaultValue(key));
                break;
            case KEY_GOALS_WALKING:
                data.goalWalking = PreferencesUtil.getPrefs(context, key, (int)getInstance().getDefaultValue(key));
                break;
            case KEY_GOALS_RUNNING:
                data.goalRunning = PreferencesUtil.getPrefs(context, key, (int)getInstance().getDefaultValue(key));
                break;
            case KEY_GOALS_BIKING:
                data.goalBiking = PreferencesUtil.getPrefs(context, key, (int)getInstance().getDefaultValue(key));
                break;
            case KEY_GOALS_DISTANCE:
                data.goalDistance = PreferencesUtil.getPrefs(context, key, (int)getInstance().getDefaultValue(key));
                break;
            case KEY_GOALS_CALORIES:
                data.goalCalories = PreferencesUtil.getPrefs(context, key, (int)getInstance().getDefaultValue(key));
                break;
            case KEY_GOOGLE_FIT_LOGIN_ON_PHONE:
                data.loggedFromPhone = PreferencesUtil.getPrefs(context, key, (boolean)getInstance().getDefaultValue(key));
                break;
            default:
                break;
        }
    }

    /**
     * Created on the first call; the static readers below go through it for their defaults.
     */
    public static GoogleFitConstants getInstance() {
        if (instance == null) {
            instance = new GoogleFitConstants(new ArrayMap<>());
        }
        return instance;
    }

    /**
     * Example: the default passed to getPrefs is MIN_30.toString(), and the String returned is
     * resolved by getTimeByName.
     */
    public static GoogleFitUpdateTime getGoogleUpdateTime(Context context) {
        return GoogleFitUpdateTime.getTimeByName(
                PreferencesUtil.getPrefs(context, KEY_GOOGLE_UPDATE_TIME, (String)getInstance().getDefaultValue(KEY_GOOGLE_UPDATE_TIME)));
    }

    public static DistanceUnit getDistanceUnit(Context context) {
        return DistanceUnit.getUnitByName(
                PreferencesUtil.getPrefs(context, KEY_DISTANCE_UNIT, (String)getInstance().getDefaultValue(KEY_DISTANCE_UNIT)));
    }

    /**
     * key must be one of the six goal keys. A String- or Boolean-valued key makes the (int) cast
     * throw ClassCastException, and an unregistered key makes the unboxing throw
     * NullPointerException.
     */
    public static int getGoals(Context context, String key) {
        return PreferencesUtil.getPrefs(context, key, (int)getInstance().getDefaultValue(key));
    }
}
