package com.ixmelia.richface.shield.model;

/**
 * A point on the face as an offset from its centre, in the unscaled 480 px design.
 */
public class Position {
    /**
     * Set only by the constructor; a Position never changes once it is made.
     */
    private float x;
    private float y;

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
