package com.ixmelia.richface.shared.fit;

/**
 * Converts distances kept in metres into the unit that the face shows.
 */
public class DistanceUtil {
    private static final float METRES_IN_KM = 1000f;
    /**
     * An international mile, so 5000 m gives about 3.107 miles.
     */
    private static final float METRES_IN_MILE = 1609.344f;

    private DistanceUtil() {
    }

    public static float convertDistanceInKm(float metres) {
        return metres / METRES_IN_KM;
    }

    public static float convertDistanceInMiles(float metres) {
        return metres / METRES_IN_MILE;
    }
}
