package android.support.wearable.watchface;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;

/**
 * Stand-in for the Wear OS wearable support library's CanvasWatchFaceService, part of the Wear OS
 * host that loads watch faces (served by no registry here). It keeps only what the face calls: the
 * host's callbacks as overridable methods, and the ambient and visible state those calls set.
 * Drawing happens when the host calls onDraw with a canvas; invalidate has no surface to redraw.
 */
public abstract class CanvasWatchFaceService extends WallpaperService {
    public static final int TAP_TYPE_TOUCH = 0;
    public static final int TAP_TYPE_TOUCH_CANCEL = 1;
    public static final int TAP_TYPE_TAP = 2;

    @Override
    public abstract Engine onCreateEngine();

    public class Engine extends WallpaperService.Engine {
        private boolean mInAmbientMode;
        private boolean mVisible;

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        public void onTapCommand(int tapType, int x, int y, long eventTime) {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
            mInAmbientMode = inAmbientMode;
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            mVisible = visible;
        }

        public void onPropertiesChanged(Bundle properties) {
        }

        public void onTimeTick() {
        }

        public void onInterruptionFilterChanged(int interruptionFilter) {
        }

        public void onPeekCardPositionUpdate(Rect rect) {
        }

        /**
         * Does nothing here; the library's invalidate schedules a redraw.
         */
        public void invalidate() {
        }

        public boolean isInAmbientMode() {
            return mInAmbientMode;
        }

        @Override
        public boolean isVisible() {
            return mVisible;
        }

        /**
         * Ignored here; the library hands the style to the system.
         */
        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
        }
    }
}
