package com.ixmelia.richface.shield.util;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Colour filters that tint the face's images.
 */
public class ColorUtil {

    private ColorUtil() {
    }

    /**
     * Paints every visible pixel in the colour, keeping its alpha.
     */
    public static ColorFilter getSimpleColorFilter(int color) {
        // SRC_IN keeps each pixel's alpha and takes the colour from the filter: a half-transparent
        // pixel stays half-transparent.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Shifts hue by degrees (-180 to 180), and saturation and brightness by percent (-100 to
     * 100); all zero leaves the colours as they are.
     */
    public static ColorFilter adjustColor(int hue, int saturation, int brightness) {
        ColorMatrix matrix = new ColorMatrix();
        // Order is hue, then saturation, then brightness; each later matrix acts on the earlier
        // result.
        matrix.postConcat(hueMatrix(hue));
        ColorMatrix saturationMatrix = new ColorMatrix();
        // The factor runs 0 to 2: -100 gives grey, 0 no change, 100 double.
        saturationMatrix.setSaturation(1f + clamp(saturation, 100) / 100f);
        matrix.postConcat(saturationMatrix);
        // Added to each colour channel: 50 gives +127.5; alpha is not touched.
        float offset = clamp(brightness, 100) / 100f * 255f;
        matrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(matrix);
    }

    private static float clamp(float value, float limit) {
        return Math.max(-limit, Math.min(limit, value));
    }

    /**
     * Rotates the hue about the luminance axis.
     */
    private static ColorMatrix hueMatrix(float degrees) {
        double radians = Math.toRadians(clamp(degrees, 180));
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        // Each row's sine terms sum to zero and the rest to one, so greys stay grey and 0 degrees
        // gives the identity.
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        return new ColorMatrix(new float[]{
                lumR + cos * (1 - lumR) + sin * (-lumR), lumG + cos * (-lumG) + sin * (-lumG), lumB + cos * (-lumB) + sin * (1 - lumB), 0, 0,
                lumR + cos * (-lumR) + sin * 0.143f, lumG + cos * (1 - lumG) + sin * 0.140f, lumB + cos * (-lumB) + sin * -0.283f, 0, 0,
                lumR + cos * (-lumR) + sin * (-(1 - lumR)), lumG + cos * (-lumG) + sin * lumG, lumB + cos * (1 - lumB) + sin * lumB, 0, 0,
                0, 0, 0, 1, 0});
    }
}
