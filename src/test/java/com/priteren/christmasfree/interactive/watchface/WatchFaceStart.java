package com.priteren.christmasfree.interactive.watchface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.support.wearable.watchface.CanvasWatchFaceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start of the watch face. Wear OS, which loads a watch face, is not here, so this does its
 * part and no more: builds AnalogWatchFaceService under Robolectric, takes the engine from
 * onCreateEngine(), creates it on a 320x320 surface, makes it visible, draws one frame onto a
 * 320x320 bitmap, writes the frame to target/watchface.png and prints the texts it drew.
 * Run: mvn -q test -Dtest=WatchFaceStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceStart {

    @Test
    public void start() throws Exception {
        AnalogWatchFaceService service = Robolectric.buildService(AnalogWatchFaceService.class).create().get();
        CanvasWatchFaceService.Engine engine = service.onCreateEngine();
        engine.onCreate(null);
        engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 320, 320);
        engine.onVisibilityChanged(true);

        Bitmap frame = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        final List<String> texts = new ArrayList<>();
        engine.onDraw(new Canvas(frame) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        }, new Rect(0, 0, 320, 320));

        File png = new File("target/watchface.png");
        try (OutputStream out = new FileOutputStream(png)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Frame written to " + png.getAbsolutePath());
        for (String text : texts) {
            System.out.println("Drew: " + text);
        }
    }
}
