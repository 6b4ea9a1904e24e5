/*
 * Kinds of animation; RichObjectAnimator hands its kind to each update listener.
 */
package com.ixmelia.richface.shield.animation;

public enum AnimationType {
    RESIZE, FADE, SLIDE_VERTICAL, SLIDE_HORIZONTAL, SLIDE_BOTH_VERTICAL_AND_HORIZONTAL, ROTATION
}
