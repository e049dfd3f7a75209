package android.support.wearable.view;

import android.app.Activity;

/**
 * Stand-in for the Wear OS wearable support library's ConfirmationOverlay, which plays a success or
 * failure animation over an activity; here it shows nothing.
 */
public class ConfirmationOverlay {
    public static final int SUCCESS_ANIMATION = 0;
    public static final int FAILURE_ANIMATION = 1;

    public ConfirmationOverlay setType(int type) {
        return this;
    }

    /**
     * Shows nothing; the library plays the animation.
     */
    public void showOn(Activity activity) {
    }
}
