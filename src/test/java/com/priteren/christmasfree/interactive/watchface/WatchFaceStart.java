package com.priteren.christmasfree.interactive.watchface;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start of the watch face. Wear OS, which loads a watch face, is not here, so this does its
 * part and no more (FaceHarness): builds AnalogWatchFaceService under Robolectric, takes the engine
 * from onCreateEngine(), creates it on a 320x320 surface, makes it visible, draws one frame onto a
 * 320x320 bitmap, writes the frame to target/watchface.png and prints the texts it drew.
 * Run: mvn -q test -Dtest=WatchFaceStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceStart {

    @Test
    public void start() throws Exception {
        FaceHarness face = new FaceHarness();
        for (String text : face.draw()) {
            System.out.println("Drew: " + text);
        }
        // Relative to the working directory, which mvn test sets to the project folder, so target/
        // already exists; each run overwrites the earlier frame.
        File png = new File("target/watchface.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            face.frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Frame written to " + png.getAbsolutePath());
    }
}
