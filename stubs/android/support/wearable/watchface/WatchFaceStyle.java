/*
 * Stand-in for android.support.wearable.watchface.WatchFaceStyle of the Wear support library,
 * which no registry serves. Only what this project calls.
 */
package android.support.wearable.watchface;

import android.content.Context;

public class WatchFaceStyle {
    private final boolean acceptsTapEvents;

    private WatchFaceStyle(boolean acceptsTapEvents) {
        this.acceptsTapEvents = acceptsTapEvents;
    }

    public boolean getAcceptsTapEvents() {
        return acceptsTapEvents;
    }

    public static class Builder {
        private boolean acceptsTapEvents;

        public Builder(Context context) {
        }

        public Builder setAcceptsTapEvents(boolean acceptsTapEvents) {
            this.acceptsTapEvents = acceptsTapEvents;
            return this;
        }

        public WatchFaceStyle build() {
            return new WatchFaceStyle(acceptsTapEvents);
        }
    }
}
