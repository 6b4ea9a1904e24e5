/*
 * Caches groups of bitmaps loaded from resource arrays in one shared instance, keyed by group-name
 * strings. initImages fills the map through BitmapUtil, getBitmap reads single images from it,
 * scaleImages resizes every loaded group, and onDestroy recycles them all and drops the instance.
 * initImages must run before any lookup returns an image. After onDestroy, get() hands out a new
 * empty instance, while a reference kept from before points at a null map.
 */
package com.ixmelia.richface.shield.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.ixmelia.richface.shared.bitmap.BitmapUtil;
import com.ixmelia.richface.shield.R;

import java.util.HashMap;
import java.util.Map;

public class ImageUtil {
    public static final String BACKGROUND_IMAGES = "background_images";
    public static final String COMPLICATION_IMAGES = "complication_images";
    public static final String WEATHER_IMAGES = "weather_images";
    public static final String SMALL_WEATHER_IMAGES = "small_weather_images";
    public static final String ADDITIONAL_IMAGES = "additional_images";
    public static final String HOUR_IMAGES= "hour_images";
    public static final String MINUTES_IMAGES= "minutes_images";
    public static final String SECONDS_IMAGES= "seconds_images";
    public static final String PLACEHOLDER_IMAGES = "placeholder_images";
    public static final String PLACEHOLDER_SMALL_IMAGES = "placeholder_small_images";
    public static final String STOPWATCH_IMAGES = "stopwatch_images";
    public static final String MENU_EXIT_BACK_IMAGES = "menu_exit_back_images";
    public static final String PHONE_BATTERY_IMAGES = "phone_battery_images";
    public static final String WATCH_BATTERY_IMAGES = "watch_battery_images";
    public static final String LOCKER_IMAGES = "locker_images";
    public static final String FIT_STATISTIC_IMAGES = "fit_statistic_images";
    /**
     * initImages stores no group under this key or the two below, so getBitmap returns null for
     * them.
     */
    public static final String MUSIC_IMAGES = "music_images";
    public static final String PROGRESS_IMAGES = "progress_images";
    public static final String DATE_IMAGES = "date_images";

    /**
     * Singleton
     */
    private static ImageUtil ourInstance = new ImageUtil();

    /**
     * Rebuilds the instance after onDestroy has set it to null, so callers must call initImages
     * again before images come back.
     */
    public static ImageUtil get() {
        if (ourInstance  == null) {
            ourInstance = new ImageUtil();
        }
        return ourInstance;
    }

    private ImageUtil() {}

    private Map<String, SparseArray<Bitmap>> imagesMap = new HashMap<>();

    /**
     * Each group is loaded by its resource-array id and packed into a SparseArray; calling this
     * again replaces each stored group with a freshly loaded one.
     */
    public void initImages(Resources resources) {
        imagesMap.put(BACKGROUND_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.bgImages, resources)));
        imagesMap.put(COMPLICATION_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.bgComplicationImages, resources)));
        imagesMap.put(WEATHER_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.weatherIconIds, resources)));
        imagesMap.put(SMALL_WEATHER_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.weatherIconIdsSmall, resources)));
        imagesMap.put(ADDITIONAL_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.additionalImages, resources)));
        imagesMap.put(HOUR_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.hourImages, resources)));
        imagesMap.put(MINUTES_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.minuteImages, resources)));
        imagesMap.put(SECONDS_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.secondsImages, resources)));
        imagesMap.put(PLACEHOLDER_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.placeholderImages, resources)));
        imagesMap.put(PLACEHOLDER_SMALL_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.placeholderSmallImages, resources)));
        imagesMap.put(STOPWATCH_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.stopwatchControlImages, resources)));
        imagesMap.put(MENU_EXIT_BACK_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.menuExitBackImages, resources)));
        imagesMap.put(PHONE_BATTERY_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.phoneBatteryImages, resources)));
        imagesMap.put(WATCH_BATTERY_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.watchBatteryImages, resources)));
        imagesMap.put(LOCKER_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.lockerImages, resources)));
        imagesMap.put(FIT_STATISTIC_IMAGES, BitmapUtil.storeBitmapsInArray(BitmapUtil.loadBitmaps(R.array.statisticFitImages, resources)));
    }

    /**
     * Returns null when the group was never loaded, and SparseArray.get also gives null when the
     * key has no entry in a loaded group.
     */
    public Bitmap getBitmap(String imageMapName, int key) {
        return (imagesMap.containsKey(imageMapName)) ? imagesMap.get(imageMapName).get(key) : null;
    }

    /**
     * Applies the same ratio to every group currently in the map, so it only affects groups loaded
     * by initImages before the call.
     */
    public void scaleImages(float ratio) {
        for (SparseArray<Bitmap> sparseArrayMap : imagesMap.values()) {
            BitmapUtil.scaleBitmaps(sparseArrayMap, ratio);
        }
    }

    /**
     * Bitmaps are handed to BitmapUtil for recycling before the map is cleared; nulling
     * ourInstance lets the next get() start over with an empty map.
     */
    public void onDestroy() {
        for (String currentKey : imagesMap.keySet()) {
            BitmapUtil.recycleBitmapsFromArray(imagesMap.get(currentKey));
        }
        imagesMap.clear();
        imagesMap = null;
        ourInstance = null;
    }
}
