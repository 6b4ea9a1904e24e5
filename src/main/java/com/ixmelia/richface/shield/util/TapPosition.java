/*
 * Pairs a screen rectangle with an integer id so a tap point can be matched to the named region it
 * falls in.
 */
package com.ixmelia.richface.shield.util;

import android.graphics.RectF;

public class TapPosition {

    /**
     * Region ids are distinct values from 2000 to 2012.
     */
    public static final int CENTER = 2000;
    public static final int TOP_RIGHT = 2001;
    public static final int TOP_LEFT = 2002;
    public static final int BOTTOM_RIGHT = 2003;
    public static final int BOTTOM_LEFT = 2004;
    public static final int VOLUME_DOWN = 2005;
    public static final int VOLUME_UP = 2006;
    public static final int LOCKER = 2007;
    public static final int PLAYER_PREV = 2008;
    public static final int PLAYER_FF = 2009;
    public static final int BACK = 2010;
    public static final int ALARM = 2012;

    public static final int WEATHER = 2011;

    /**
     * The edge ids 1 to 4 lie outside the 2000 range, so they never equal a region id.
     */
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;
    public static final int LEFT = 4;

    public RectF tapRect;
    public int positionId;

    public TapPosition(RectF tapRect, int positionId) {
        this.tapRect = tapRect;
        this.positionId = positionId;
    }

    /**
     * RectF.contains includes the left and top edges but not the right and bottom, so a point on
     * an edge shared by two adjacent rects matches only one of them.
     */
    public boolean isTouched(float x, float y) {
        return tapRect.contains(x, y);
    }
}
