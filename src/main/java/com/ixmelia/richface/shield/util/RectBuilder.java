/*
 * Builds a 100-by-100 square centred on (x, y), then scales each edge; (200, 100) with ratio 2
 * gives (300, 100, 500, 300).
 */
package com.ixmelia.richface.shield.util;

import android.graphics.RectF;

public class RectBuilder {

    private static final float RADIUS = 50f;

    public static RectF createRect(int x, int y, float ratio) {
        return new RectF((x - RADIUS) * ratio,
                (y - RADIUS) * ratio,
                (x + RADIUS) * ratio,
                (y + RADIUS) * ratio);
    }
}
