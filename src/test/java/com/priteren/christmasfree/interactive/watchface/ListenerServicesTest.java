/*
 * Robolectric tests that feed the listener services the messages the phone or Play services would
 * deliver, then check the stored preferences or the drawn face. FaceHarness builds the services,
 * messages and face, and each test reads results back through the preference files it expects.
 */
package com.priteren.christmasfree.interactive.watchface;

import static com.priteren.christmasfree.interactive.watchface.FaceHarness.centre;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.message;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.phoneSends;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.phoneSettings;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.prefs;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.wearable.DataMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;

/**
 * Native graphics mode gives real bitmap pixels, which the weather test needs for its pixel
 * comparison.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListenerServicesTest {

    @Test
    public void phoneSettingsAreStoredWithTheName() {
        DataMap settings = new DataMap();
        settings.putInt("Background_switcher", 5);
        settings.putInt("Screentime_switcher", 3);
        settings.putInt("TempSwitch", 1);
        settings.putInt("paidwatchfaceswitch", 1);
        settings.putString("Name", "ANNA");
        // RED1_ambient is stored beforehand and left out of the message, so the last assertion
        // checks that a settings message leaves unrelated keys alone.
        prefs("settings").edit().putInt("RED1_ambient", 40).commit();
        phoneSettings(settings);
        assertEquals(5, prefs("settings").getInt("Background_switcher", 0));
        assertEquals(3, prefs("settings").getInt("Screentime_switcher", 0));
        assertEquals(1, prefs("settings").getInt("TempSwitch", 0));
        // The phone's paidwatchfaceswitch is expected under the local key paidwatchface.
        assertEquals(1, prefs("settings").getInt("paidwatchface", 0));
        // Name is expected in its own "Name" preferences file rather than in "settings".
        assertEquals("ANNA", prefs("Name").getString("Name", null));
        assertEquals(40, prefs("settings").getInt("RED1_ambient", 0));
    }

    @Test
    public void phoneColoursAreStoredAndAMalformedColourMessageChangesNothing() {
        DataMap colours = new DataMap();
        colours.putInt("RED1", 10);
        colours.putInt("GREEN1", 20);
        colours.putInt("BLUE1", 30);
        colours.putInt("colr1", 0xff0a141e);
        colours.putInt("RED1_ambient", 40);
        phoneSends("/phnsettingtowatch1", colours.toByteArray());
        // The malformed message arrives after the valid one, and the assertions check that the
        // values stored first survive it.
        phoneSends("/phnsettingtowatch1", "not a data map".getBytes(StandardCharsets.UTF_8));
        assertEquals(20, prefs("settings").getInt("GREEN1", 0));
        assertEquals(0xff0a141e, prefs("settings").getInt("colr1", 0));
        assertEquals(40, prefs("settings").getInt("RED1_ambient", 0));
    }

    @Test
    public void phoneWeatherIsStoredAndDrawn() {
        DataMap weather = new DataMap();
        weather.putString("temp", "21");
        weather.putString("fTemp", "69");
        weather.putString("mainIcon", "10d");
        weather.putString("cityname", "Paris");
        Robolectric.buildService(WeatherListener.class).create().get()
                .onMessageReceived(message("/WeatherDataPath", weather.toByteArray()));
        // The city is expected under CityName in the "weather" preferences file.
        assertEquals("Paris", prefs("weather").getString("CityName", null));
        // The face is built only after the weather is stored, so it draws from the saved data.
        FaceHarness face = new FaceHarness();
        assertTrue(face.draw().contains("21°C"));
        // The pixel at (280, 129) is expected to match the centre of the showrs image, which is
        // drawn for mainIcon "10d".
        assertEquals(centre(R.drawable.showrs), face.pixel(280, 129));
    }

    @Test
    public void messageServiceStartsAndLooksForThePhone() throws Exception {
        // startCommand(0, 1) passes no flags and start id 1. waitFor then polls up to 200 times,
        // 50 ms apart, for the log line.
        Robolectric.buildService(WearMessageService.class).create().startCommand(0, 1);
        // with no Play services here the node lookup's connection finds the service missing
        waitFor("the node lookup", () -> ShadowLog.getLogsForTag("GooglePlayServicesUtil").stream()
                .anyMatch(item -> item.msg.contains("missing")));
    }
}
