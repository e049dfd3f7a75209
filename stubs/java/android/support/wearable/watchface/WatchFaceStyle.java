package android.support.wearable.watchface;

import android.app.Service;

/**
 * Stand-in for the Wear OS wearable support library's WatchFaceStyle: the style a face asks the
 * Wear OS host for. Only the builder calls the face makes; nothing here reads the values.
 */
public class WatchFaceStyle {
    public static final int BACKGROUND_VISIBILITY_INTERRUPTIVE = 0;
    public static final int PROTECT_STATUS_BAR = 1;
    public static final int PROTECT_HOTWORD_INDICATOR = 2;

    public static class Builder {
        public Builder(Service service) {
        }

        public Builder setCardPeekMode(int mode) {
            return this;
        }

        public Builder setBackgroundVisibility(int visibility) {
            return this;
        }

        public Builder setPeekOpacityMode(int mode) {
            return this;
        }

        public Builder setAmbientPeekMode(int mode) {
            return this;
        }

        public Builder setShowSystemUiTime(boolean show) {
            return this;
        }

        public Builder setAcceptsTapEvents(boolean accepts) {
            return this;
        }

        public Builder setViewProtectionMode(int mode) {
            return this;
        }

        public Builder setStatusBarGravity(int gravity) {
            return this;
        }

        public Builder setHotwordIndicatorGravity(int gravity) {
            return this;
        }

        /**
         * Returns an empty style whatever was set; the library's style carries the settings.
         */
        public WatchFaceStyle build() {
            return new WatchFaceStyle();
        }
    }
}
