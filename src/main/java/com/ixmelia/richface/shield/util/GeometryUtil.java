package com.ixmelia.richface.shield.util;

import android.graphics.PointF;

/**
 * Class containing useful functions for computing and manipulating geometry in a 2D plane.
 */
public class GeometryUtil {

    private static final String TAG = "GeometryUtil";

    /**
     * Number of degrees in a circle.
     */
    public static final int DEGREES_IN_CIRCLE = 360;

    /**
     * Updates a point on a circle given the radius (px), angle (degrees), and center of the circle.
     * <p/>
     * Graphical representation of how it works:
     * <p/>
     * <pre>
     *       0
     *       |
     * 270 --C-- 90
     *       |
     *      180
     * </pre>
     */
    public static void updatePointOnCircle(PointF result, float radius, double angleInDegrees, PointF origin) {

        // Only a negative radius is rejected; zero is allowed and puts the point on the origin
        // whatever the angle.
        if (radius < 0) {
            throw new IllegalArgumentException("Radius cannot be < 0.");
        }

        // Convert from degrees to radians via multiplication by PI/180
        float x = (float) (radius * Math.sin(Math.toRadians(angleInDegrees)) + origin.x);
        // Screen y grows downward, so cos is negated; with radius 10 and origin (0,0), 0 degrees
        // gives (0,-10) at the top and 90 gives (10,0) on the right.
        float y = (float) (radius * -Math.cos(Math.toRadians(angleInDegrees)) + origin.y);

        // The result is overwritten in place, so one PointF can be reused across frames without
        // allocating.
        result.set(x, y);
    }

    /**
     * Returns a point on a circle given the radius (px), angle (degrees), and center of the circle.
     *
     * @see #updatePointOnCircle(PointF, float, double, PointF)
     */
    public static PointF getPointOnCircle(float radius, double angleInDegrees, PointF origin) {
        PointF result = new PointF();
        updatePointOnCircle(result, radius, angleInDegrees, origin);
        return result;
    }

    /**
     * Computes where the line (which is defined by two points) intersects with a horizontal line
     * defined by y.
     *
     * @return point where line intersects with y, or null if there is no intersection
     */
    public static PointF getLineIntersectionWithY(PointF point1OnLine, PointF point2OnLine,
                                                  float y) {

        // A horizontal line never crosses another horizontal y, and if it lies on y every x
        // matches, so both cases yield null.
        if (point2OnLine.y == point1OnLine.y) {
            return null;
        }

        float x;
        // A vertical line has no finite slope; it crosses any y at its own x.
        if (point2OnLine.x == point1OnLine.x) {
            x = point2OnLine.x;
        } else {
            float slope = (point2OnLine.y - point1OnLine.y) / (point2OnLine.x - point1OnLine.x);
            // Inverts y = slope * (x - x1) + y1; with points (0,0) and (2,4), slope is 2 and y = 6
            // gives x = 3.
            x = (y - point1OnLine.y) / slope + point1OnLine.x;
        }

        return new PointF(x, y);
    }

    /**
     * Computes where the line (which is defined by two points) intersects with a vertical line
     * defined by x.
     *
     * @return point where line intersects with x, or null if there is no intersection
     */
    public static PointF getLineIntersectionWithX(PointF point1OnLine, PointF point2OnLine,
                                                  float x) {

        // A vertical line either misses x or lies on it entirely, so there is no single
        // intersection and null is returned.
        if (point2OnLine.x == point1OnLine.x) {
            return null;
        }

        float y;
        // A horizontal line keeps the same y at every x, so no slope is needed.
        if (point2OnLine.y == point1OnLine.y) {
            y = point2OnLine.y;
        } else {
            float slope = (point2OnLine.y - point1OnLine.y) / (point2OnLine.x - point1OnLine.x);
            // With points (0,0) and (2,4), slope is 2 and x = 3 gives y = 6.
            y = slope * (x - point1OnLine.x) + point1OnLine.y;
        }

        return new PointF(x, y);
    }

    /**
     * Computes the distance between two points, using the distance formula.
     */
    public static float getDistanceBetweenPoints(PointF point1, PointF point2) {

        double xDist = Math.pow(point2.x - point1.x, 2);
        double yDist = Math.pow(point2.y - point1.y, 2);

        return (float) Math.sqrt(xDist + yDist);
    }

    /**
     * Converts a percentage into a number of degrees for a full circle.
     * @param percent a number from 0 to 100 that represents a percentage.
     * @return a number from 0 to 360, which converts the percentage into number of degrees in a full circle as if it were part of a pie chart
     */
    public static float getDegreeInPercentage(float percent) {
        // The input is not clamped: 25 gives 90, while 150 gives 540 and negatives give negative
        // degrees.
        return (percent / 100f) * (float)DEGREES_IN_CIRCLE;
    }
}
