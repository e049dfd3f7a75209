package com.priteren.christmasfree.interactive.watchface;

import android.graphics.Color;

/**
 * Colours shared by the face.
 */
public final class DigitalWatchFaceUtil {
    /**
     * The engine's initial date and digit colour.
     */
    public static final int date_color_value = Color.WHITE;

    /**
     * Holds constants only, so it is never instantiated.
     */
    private DigitalWatchFaceUtil() {
    }
}
