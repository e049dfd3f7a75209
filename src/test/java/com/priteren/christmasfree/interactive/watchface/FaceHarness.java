package com.priteren.christmasfree.interactive.watchface;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.support.wearable.watchface.CanvasWatchFaceService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: does Wear OS's part for the face (service, engine, surface, visibility), draws
 * frames onto a bitmap while recording their texts, and delivers messages as Play services would.
 */
final class FaceHarness {
    final AnalogWatchFaceService service;
    final CanvasWatchFaceService.Engine engine;
    Bitmap frame;
    final List<Boolean> antiAlias = new ArrayList<>();

    FaceHarness() {
        // Robolectric's media player plays only sources it knows; every sound of the app is one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // A real service built by Robolectric, so the engine has a context with the app's
        // resources and preferences.
        service = Robolectric.buildService(AnalogWatchFaceService.class).create().get();
        engine = service.onCreateEngine();
        // Called in the order Wear OS uses, so the engine is created, sized and visible before the
        // first draw.
        engine.onCreate(null);
        // 320 by 320, the same size draw() uses by default.
        engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 320, 320);
        engine.onVisibilityChanged(true);
    }

    List<String> draw() {
        return draw(320);
    }

    List<String> draw(int size) {
        // A fresh bitmap for each frame, so pixel() reads only the latest frame.
        frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        final List<String> texts = new ArrayList<>();
        // antiAlias.get(i) is the anti-alias flag of the paint used for texts.get(i).
        antiAlias.clear();
        engine.onDraw(new Canvas(frame) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                antiAlias.add(paint.isAntiAlias());
                // Still draws the text, so its pixels remain checkable.
                super.drawText(text, x, y, paint);
            }
        }, new Rect(0, 0, size, size));
        return texts;
    }

    int pixel(int x, int y) {
        // Alpha is forced to opaque so colours compare by RGB only, e.g. 0x001e90ff reads as
        // 0xff1e90ff.
        return frame.getPixel(x, y) | 0xff000000;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static void idle() {
        // Runs work posted to the main looper, such as broadcast delivery.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Up to 200 tries 50 ms apart, about 10 seconds. The main looper is idled between tries so
        // results posted to it arrive.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Fails with the message what if done is still false.
        assertTrue(what, done.getAsBoolean());
    }

    /** The local broadcast a settings screen or the phone listener sends after saving. */
    static void notifyFace(String action) {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent(action).putExtra("UpdateActivator", "True"));
        idle();
    }

    /** The colour of a placeholder image's centre, where the face's frame shows it. */
    static int centre(int drawable) {
        Bitmap image = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
        // Alpha is forced to opaque in the same way as pixel(), so the two compare directly.
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2) | 0xff000000;
    }

    /**
     * Provides only what the listeners read. The request id 1 and source "phone" are fixed.
     */
    static MessageEvent message(final String path, final byte[] data) {
        return new MessageEvent() {
            public int getRequestId() {
                return 1;
            }

            public String getPath() {
                return path;
            }

            public byte[] getData() {
                return data;
            }

            public String getSourceNodeId() {
                return "phone";
            }
        };
    }

    static MessageEvent json(String text) {
        // Sends the text as UTF-8 bytes on "/battery_info".
        return message("/battery_info", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A message from the phone app, as Play services hands it to Phnsettinglistener. */
    static void phoneSends(String path, byte[] data) {
        // A new listener is built for each message, so no state is carried between calls.
        Robolectric.buildService(Phnsettinglistener.class).create().get().onMessageReceived(message(path, data));
        // Lets work the listener posts to the main looper finish before the caller asserts.
        idle();
    }

    /** The phone app's settings message. */
    static void phoneSettings(DataMap settings) {
        phoneSends("/phnsettingtowatch", settings.toByteArray());
    }

    /** The phone's settings message after a purchase: the face's paid state. */
    static DataMap paid() {
        DataMap settings = new DataMap();
        // Both switches are set to 2 together.
        settings.putInt("paidwatchfaceswitch", 2);
        settings.putInt("intrativeswitch", 2);
        return settings;
    }
}
