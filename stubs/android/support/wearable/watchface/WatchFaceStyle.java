/*
 * Stand-in for android.support.wearable.watchface.WatchFaceStyle of the Wear support library,
 * which no registry serves. Only what this project calls.
 */
package android.support.wearable.watchface;

import android.content.Context;

public class WatchFaceStyle {
    public static final int PEEK_MODE_VARIABLE = 0;
    public static final int PEEK_MODE_SHORT = 1;
    public static final int PEEK_OPACITY_MODE_OPAQUE = 0;
    public static final int PEEK_OPACITY_MODE_TRANSLUCENT = 1;

    private final boolean acceptsTapEvents;
    private final int cardPeekMode;
    private final int peekOpacityMode;

    private WatchFaceStyle(Builder builder) {
        acceptsTapEvents = builder.acceptsTapEvents;
        cardPeekMode = builder.cardPeekMode;
        peekOpacityMode = builder.peekOpacityMode;
    }

    public boolean getAcceptsTapEvents() {
        return acceptsTapEvents;
    }

    public int getCardPeekMode() {
        return cardPeekMode;
    }

    public int getPeekOpacityMode() {
        return peekOpacityMode;
    }

    public static class Builder {
        private boolean acceptsTapEvents;
        private int cardPeekMode = PEEK_MODE_VARIABLE;
        private int peekOpacityMode = PEEK_OPACITY_MODE_OPAQUE;

        /**
         * The context is ignored in this stub; the library's builder takes the watch face's
         * component from what it is given, and the style carries it.
         */
        public Builder(Context context) {
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            this.acceptsTapEvents = acceptsTapEvents;
            return this;
        }

        public Builder setCardPeekMode(int cardPeekMode) {
            this.cardPeekMode = cardPeekMode;
            return this;
        }

        public Builder setPeekOpacityMode(int peekOpacityMode) {
            this.peekOpacityMode = peekOpacityMode;
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(this);
        }
    }
}
