/*
 * Exercises the watch face engine through FaceHarness. Each test sets stored preferences, phone
 * messages, broadcasts, taps or the time zone, draws a frame, and compares the drawn texts and
 * sampled pixels with the centre colour of the expected drawable. A running engine sees changed
 * settings after `notifyFace` with the MAIN or SETTINGS path, or through `phoneSettings` and
 * `phoneSends`, while stored weather values are picked up at the next draw without notice.
 * `localTime` moves the default zone so the clock reads hour:05, and `restoreZone` puts the saved
 * zone back after each test. Alarms, wake locks, the vibrator and media players are checked
 * through Robolectric shadows, and one test serves weather from a local HTTP stub.
 */
package com.priteren.christmasfree.interactive.watchface;

import static com.priteren.christmasfree.interactive.watchface.FaceHarness.centre;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.idle;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.json;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.notifyFace;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.paid;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.phoneSettings;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.prefs;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.widget.EditText;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.priteren.christmasfree.interactive.watchface.settings.WeatherActivity;
import com.priteren.christmasfree.interactive.watchface.weather.LocationActivity;
import com.priteren.christmasfree.interactive.watchface.weather.ManualLocation;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import weatherstub.WeatherServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceEngineTest {
    /**
     * Data paths passed to `notifyFace`: MAIN for face settings such as units, background and
     * screen time, SETTINGS for the clock format.
     */
    private static final String MAIN = "com.sandhu.digitalswag.watchface.AnalogWatchFaceService";
    private static final String SETTINGS = "com.sandhu.digitalswag.watchface.AnalogWatchFaceServiceSettings";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when each test instance is created, before any `localTime` call, so the zone can be
     * restored in `restoreZone`.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void levels() {
        // The battery levels are static, so they are reset before each test; otherwise a value
        // would carry over, and the face shows these as "W: 50%" and "P: 50%".
        AnalogWatchFaceService.mWatchLevel = "50";
        AnalogWatchFaceService.mSmartphoneLevel = "50";
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Moves the default time zone so that the local time is now hour:05. */
    private static void localTime(int hour) {
        // Current UTC minute of the day, 0 to 1439.
        long utcMinute = (System.currentTimeMillis() / 60000) % 1440;
        // Minutes to add to UTC to reach hour:05; the difference can be negative, so it is taken
        // mod 1440 twice. For hour 10 at UTC 23:30 (minute 1410): 605 - 1410 = -805, and ((-805 %
        // 1440) + 1440) % 1440 = 635.
        long offset = ((hour * 60 + 5 - utcMinute) % 1440 + 1440) % 1440;
        // Offsets above 720 minutes become negative so the zone stays within twelve hours of UTC;
        // 635 stays +10:35, and 23:30 + 10:35 gives 10:05. The offset is in milliseconds, hence
        // the factor 60000.
        TimeZone.setDefault(new SimpleTimeZone((int) ((offset > 720 ? offset - 1440 : offset) * 60000), "Test"));
    }

    private static String today(String pattern) {
        // Upper-cased in the US locale so it matches the date text the face draws, such as "05
        // DEC".
        return new SimpleDateFormat(pattern, Locale.US).format(Calendar.getInstance().getTime()).toUpperCase(Locale.US);
    }

    private static void assertTime(String hour, List<String> texts) {
        // Either minute is accepted because the minute can roll over between `localTime` and the
        // draw.
        assertTrue(texts.toString(), texts.contains(hour + ":05") || texts.contains(hour + ":06"));
    }

    @Test
    public void drawsTimeDateBatteriesAndNoWeatherYetOnTheFirstBackground() {
        localTime(10);
        FaceHarness face = new FaceHarness();
        List<String> texts = face.draw();
        assertTime("10", texts);
        assertTrue(texts.toString(), texts.contains(today("dd MMM")));
        // "- -" is drawn while no temperature is stored.
        assertTrue(texts.toString(), texts.contains("W: 50%") && texts.contains("P: 50%") && texts.contains("- -"));
        // The corner pixel (3, 3) samples the background alone, away from any text or icon.
        assertEquals(centre(R.drawable.bg), face.pixel(3, 3));
    }

    @Test
    public void twelveAndTwentyFourHourClockAtMidnightAndNoon() {
        localTime(0);
        FaceHarness face = new FaceHarness();
        // The default 12-hour clock shows 12 at five past midnight.
        assertTime("12", face.draw());
        prefs("settings").edit().putInt("digitalclocklta", 0).commit();
        notifyFace(SETTINGS);
        assertTime("00", face.draw());
        prefs("settings").edit().putInt("leadingzerolta", 1).commit();
        notifyFace(SETTINGS);
        // With `leadingzerolta` set to 1 the 24-hour midnight hour loses its leading zero, so it
        // reads "0:05".
        assertTime("0", face.draw());

        localTime(12);
        // The zone is moved under the running face, so the next frame must follow the new default
        // zone without any broadcast.
        assertTime("12", face.draw());
        prefs("settings").edit().putInt("digitalclocklta", 1).putInt("leadingzerolta", 0).commit();
        notifyFace(SETTINGS);
        assertTime("12", face.draw());
    }

    @Test
    public void weatherInCelsiusOrFahrenheitAndDashesForNoReading() {
        prefs("weather").edit().putString("Temp2", "7").putString("fTemp2", "44").putString("mainIcon", "01d").commit();
        FaceHarness face = new FaceHarness();
        // A one-digit reading is padded to two digits; the icon code 01d draws the sun at (280,
        // 129).
        assertTrue(face.draw().contains("07°C"));
        assertEquals(centre(R.drawable.sun), face.pixel(280, 129));

        prefs("settings").edit().putInt("TempSwitch", 1).commit();
        notifyFace(MAIN);
        assertTrue(face.draw().contains("44°F"));

        // This reading is not shown: the text falls back to dashes and the icon spot shows only
        // the background. No notify is needed.
        prefs("weather").edit().putString("Temp2", "290").commit();
        List<String> texts = face.draw();
        assertTrue(texts.contains("- -") && !texts.contains("44°F"));
        assertEquals(centre(R.drawable.bg), face.pixel(280, 129));
    }

    @Test
    public void weatherCodesPickTheirIcons() {
        // Pairs of icon code and expected drawable; a code with no match ("99") leaves the icon
        // area showing the background.
        Object[][] table = {{"32", R.drawable.sun}, {"01n", R.drawable.night}, {"02d", R.drawable.partlycloud},
                {"02n", R.drawable.cloud_night}, {"03n", R.drawable.cloud}, {"04d", R.drawable.broken_cloud},
                {"10n", R.drawable.showrs}, {"11d", R.drawable.thunderstorm}, {"13d", R.drawable.snow},
                {"50d", R.drawable.mist}, {"99", R.drawable.bg}};
        // A valid temperature is stored first, because the icon is hidden when no reading is
        // shown, as the test above shows.
        prefs("weather").edit().putString("Temp2", "20").commit();
        FaceHarness face = new FaceHarness();
        for (Object[] row : table) {
            prefs("weather").edit().putString("mainIcon", (String) row[0]).commit();
            face.draw();
            assertEquals((String) row[0], centre((Integer) row[1]), face.pixel(280, 129));
        }
    }

    @Test
    public void backgroundFollowsTheChosenTheme() {
        // `Background_switcher` values 0 to 7 index this array in order.
        int[] backgrounds = {R.drawable.bg, R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
                R.drawable.bg5, R.drawable.bg6, R.drawable.bg7};
        FaceHarness face = new FaceHarness();
        for (int i = 0; i < backgrounds.length; i++) {
            prefs("settings").edit().putInt("Background_switcher", i).commit();
            notifyFace(MAIN);
            face.draw();
            assertEquals("theme " + i, centre(backgrounds[i]), face.pixel(3, 3));
        }
    }

    @Test
    public void fullColourAmbientShowsOnlyLargeTimeAndWeekdayWithDate() {
        localTime(10);
        FaceHarness face = new FaceHarness();
        face.engine.onAmbientModeChanged(true);
        List<String> texts = face.draw();
        // Full-colour ambient draws exactly two texts, the time and the weekday with date, on
        // black.
        assertEquals(texts.toString(), 2, texts.size());
        assertTime("10", texts);
        assertEquals(today("EEE, dd MMM"), texts.get(1));
        assertEquals(Color.BLACK, face.pixel(3, 3));
    }

    @Test
    public void phoneSettingsChangeTheNextFrameAndThePickedColourTintsTheStepIcon() {
        localTime(10);
        // A stored step count is not drawn while the face is unpaid.
        prefs("settings").edit().putInt("Phone_Fit_Steps", 1234).commit();
        FaceHarness face = new FaceHarness();
        assertFalse(face.draw().contains("1234"));

        DataMap settings = paid();
        settings.putInt("Background_switcher", 4);
        settings.putInt("digiclockswitchptw", 0);
        settings.putInt("TempSwitch", 1);
        // Paid phone settings unlock the step count and, in the same delivery, switch the
        // background to theme 4 and the temperature to Fahrenheit.
        phoneSettings(settings);
        prefs("weather").edit().putString("Temp2", "20").putString("fTemp2", "68").commit();
        List<String> texts = face.draw();
        assertTrue(texts.toString(), texts.contains("1234") && texts.contains("68°F"));
        assertEquals(centre(R.drawable.bg4), face.pixel(3, 3));

        DataMap colour = new DataMap();
        colour.putInt("RED1", 0);
        colour.putInt("GREEN1", 0);
        colour.putInt("BLUE1", 255);
        // The colour arrives as separate RGB components on its own message path; pure blue here.
        FaceHarness.phoneSends("/phnsettingtowatch1", colour.toByteArray());
        face.draw();
        int tinted = face.pixel(140, 259);
        // The step icon at (140, 259) must come out nearly pure blue, with little red or green
        // blended in.
        assertTrue(Integer.toHexString(tinted), Color.blue(tinted) > 200 && Color.red(tinted) + Color.green(tinted) < 20);
        // a face created later starts with the stored colour
        FaceHarness later = new FaceHarness();
        later.draw();
        // The colour was stored, so a newly built face draws the identical pixel without any new
        // message.
        assertEquals(tinted, later.pixel(140, 259));
    }

    @Test
    public void unpaidTouchShowsTheCircleButTapsDoNothing() {
        FaceHarness face = new FaceHarness();
        // A touch draws a circle at the touch point even when unpaid, so that pixel differs from
        // the background.
        face.engine.onTapCommand(CanvasWatchFaceService.TAP_TYPE_TOUCH, 70, 240, 0);
        face.draw();
        assertNotEquals(centre(R.drawable.bg), face.pixel(70, 240));

        // A full tap clears the circle, and the unpaid face stores no interactive state.
        face.engine.onTapCommand(CanvasWatchFaceService.TAP_TYPE_TAP, 70, 240, 0);
        face.draw();
        assertEquals(centre(R.drawable.bg), face.pixel(70, 240));
        assertFalse(prefs("settings").contains("intractive"));
    }

    @Test
    public void paidTapTogglesInteractiveAndVibrates() {
        DataMap settings = paid();
        // The value 0 turns on touch vibration, which then lasts 50 ms per tap.
        settings.putInt("touchvibrationswitchptw", 0);
        phoneSettings(settings);
        FaceHarness face = new FaceHarness();
        face.draw();
        face.engine.onTapCommand(CanvasWatchFaceService.TAP_TYPE_TAP, 70, 240, 0);
        // Successive taps at (70, 240) set `intractive` to 1 and then 2.
        assertEquals(1, prefs("settings").getInt("intractive", 0));
        assertEquals(50, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        face.engine.onTapCommand(CanvasWatchFaceService.TAP_TYPE_TAP, 70, 240, 0);
        assertEquals(2, prefs("settings").getInt("intractive", 0));
        // A tap elsewhere on the face leaves the stored state unchanged.
        face.engine.onTapCommand(CanvasWatchFaceService.TAP_TYPE_TAP, 200, 100, 0);
        assertEquals(2, prefs("settings").getInt("intractive", 0));
    }

    @Test
    public void watchBatteryIsReadWhileVisibleOnly() {
        FaceHarness face = new FaceHarness();
        // The percentage is level divided by scale: 45 of 50 shows "W: 90%", and 7 of 100 shows
        // "W: 07%" with a leading zero.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        idle();
        assertTrue(face.draw().contains("W: 90%"));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 7).putExtra("scale", 100));
        idle();
        assertTrue(face.draw().contains("W: 07%"));
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_TIMEZONE_CHANGED)));

        // Hiding the face unregisters its receivers, so the later level of 30 is ignored and the
        // old 07% stays.
        face.engine.onVisibilityChanged(false);
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_TIMEZONE_CHANGED)));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 100));
        idle();
        assertTrue(face.draw().contains("W: 07%"));
    }

    @Test
    public void phoneBatteryReplySetsPhoneLevelAndRepliesWithoutCapacityKeepIt() {
        FaceHarness face = new FaceHarness();
        MessageApi.MessageListener listener = (MessageApi.MessageListener) face.engine;
        // The phone replies with JSON; a `capacity` field sets the phone level, while a reply
        // without one, or one that is not JSON, leaves it at 57%.
        listener.onMessageReceived(json("{\"capacity\": 57}"));
        assertTrue(face.draw().contains("P: 57%"));
        listener.onMessageReceived(json("{\"level\": 3}"));
        listener.onMessageReceived(json("not json"));
        assertTrue(face.draw().contains("P: 57%"));
    }

    private ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Returns the first scheduled alarm whose saved intent has the given action, or null if
        // there is none.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void hourlyChimePlaysAndVibratesWhenPaidAndAimsAtTheNextFullHour() {
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each media player created from now on has its shadow recorded, so the chime's player can
        // be found by its resource.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        DataMap settings = paid();
        // The value 0 turns on both the hourly sound and the hourly vibration.
        settings.putInt("hourlysoundswitchptw", 0);
        settings.putInt("hourlyvibrationswitchptw", 0);
        phoneSettings(settings);
        FaceHarness face = new FaceHarness();
        face.draw();

        long before = System.currentTimeMillis();
        app.sendBroadcast(new Intent("packagename.HOURLY_CHIME"));
        idle();
        for (ShadowMediaPlayer player : players) {
            if (player.getSourceResId() == R.raw.hour_chime) {
                assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
            }
        }
        // The chime vibrates for 300 ms, longer than the 50 ms touch buzz.
        assertEquals(300, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        ShadowAlarmManager.ScheduledAlarm next = alarm("packagename.HOURLY_CHIME");
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(next.triggerAtTime);
        // The next chime falls on minute 0 within the coming hour and then repeats hourly; the
        // extra second allows for time passing during the test.
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(next.triggerAtTime > before && next.triggerAtTime <= before + AlarmManager.INTERVAL_HOUR + 1000);
        assertEquals(AlarmManager.INTERVAL_HOUR, next.interval);
    }

    @Test
    public void weatherAlarmAsksThePhoneAndSetsTheNextHourlyRefresh() throws Exception {
        FaceHarness face = new FaceHarness();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The refresh alarm set when the face was created is cancelled, so the alarm found
        // afterwards is the one the broadcast set.
        alarms.cancel(alarm("packagename.WEATHER_REFRESH").operation);
        long before = System.currentTimeMillis();
        app.sendBroadcast(new Intent("packagename.WEATHER_REFRESH"));
        idle();
        ShadowAlarmManager.ScheduledAlarm next = alarm("packagename.WEATHER_REFRESH");
        // The next refresh is about one hour after the broadcast, within a minute of slack, and
        // repeats hourly.
        assertTrue(next.triggerAtTime >= before + AlarmManager.INTERVAL_HOUR
                && next.triggerAtTime < before + AlarmManager.INTERVAL_HOUR + 60000);
        assertEquals(AlarmManager.INTERVAL_HOUR, next.interval);
        // with no Play services here the send to the phone finds no node and logs it
        waitFor("the request to the phone", () -> ShadowLog.getLogsForTag("StepCountWatchFace").stream()
                .anyMatch(item -> item.msg.startsWith("Task failed")));
    }

    @Test
    public void cityChosenByHandGetsItsWeatherAndAnUnknownCityKeepsIt() throws Exception {
        // Port 0 lets the stub take any free port; the engine reaches it through the
        // `weather_server` preference.
        HttpServer server = WeatherServer.start(0, Paths.get("stubs/weather/cities.csv"));
        try {
            prefs("settings").edit()
                    .putString("weather_server", "http://127.0.0.1:" + server.getAddress().getPort()).commit();
            FaceHarness face = new FaceHarness();
            // The weather screen is opened first so the test can show that saving a typed city
            // also closes it.
            Activity weatherScreen = Robolectric.buildActivity(WeatherActivity.class).setup().get();
            ManualLocation typing = Robolectric.buildActivity(ManualLocation.class).setup().get();
            ((EditText) typing.findViewById(R.id.city)).setText("London");
            typing.findViewById(R.id.save).performClick();
            // what the face's 30-minute loop calls, on its own thread with no Looper, for a
            // location other than "Automatic"
            Method fetch = face.engine.getClass().getDeclaredMethod("getWeatherForManualCity", String.class);
            fetch.setAccessible(true);

            // The stored location, here "London", is passed the way the loop would pass it.
            onLoopThread(fetch, face, prefs("settings").getString("location", "Automatic"));
            waitFor("London's weather", () -> prefs("weather").getString("MaxTemp2", null) != null
                    && "London".equals(prefs("weather").getString("CityName", null)));
            assertTrue(weatherScreen.isFinishing());
            // The stub's London data is drawn as 07°C with the broken-cloud icon.
            assertTrue(face.draw().contains("07°C"));
            assertEquals(centre(R.drawable.broken_cloud), face.pixel(280, 129));

            onLoopThread(fetch, face, "Atlantis");
            // Waits until the "Weather" tag has at least four log entries; the fourth must report
            // 404 for the unknown city, and London's stored weather must stay.
            waitFor("two failed requests", () -> ShadowLog.getLogsForTag("Weather").size() >= 4);
            assertTrue(ShadowLog.getLogsForTag("Weather").get(3).msg.contains("404"));
            assertEquals("London", prefs("weather").getString("CityName", null));
            assertTrue(face.draw().contains("07°C"));
        } finally {
            // Stops the stub at once even when an assertion failed, so the port is not held after
            // the test.
            server.stop(0);
        }
    }

    private static void onLoopThread(Method fetch, FaceHarness face, String city) throws Exception {
        Throwable[] failure = new Throwable[1];
        // Runs the fetch on a plain thread with no Looper, as the face's refresh loop does.
        Thread loop = new Thread(() -> {
            try {
                fetch.invoke(face.engine, city);
            } catch (ReflectiveOperationException e) {
                // `invoke` wraps what the method threw, so its cause is kept and rethrown after
                // `join` as an AssertionError; otherwise a failure on that thread would not fail
                // the test.
                failure[0] = e.getCause();
            }
        });
        loop.start();
        loop.join();
        if (failure[0] != null) throw new AssertionError("the refresh thread died", failure[0]);
    }

    @Test
    public void leavingAmbientKeepsTheScreenOnForTheChosenTimeAndAmbientReleasesIt() {
        // `Screentime_switcher` index i means `seconds[i]` of screen-on time.
        int[] seconds = {5, 10, 15, 20, 25, 30, 40, 50, 60, 120, 240, 360};
        FaceHarness face = new FaceHarness();
        // The wake lock is fetched once, so the engine must reuse the same lock across all twelve
        // settings.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        for (int i = 0; i < seconds.length; i++) {
            prefs("settings").edit().putInt("Screentime_switcher", i).commit();
            notifyFace(MAIN);
            face.engine.onAmbientModeChanged(true);
            assertFalse(lock.isHeld());
            face.engine.onAmbientModeChanged(false);
            // After leaving ambient the lock is still held one second before the chosen time and
            // released one second after it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds[i] - 1));
            assertTrue("setting " + i, lock.isHeld());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse("setting " + i, lock.isHeld());
        }
    }

    @Test
    public void lowBitAmbientDropsAntiAliasing() {
        FaceHarness face = new FaceHarness();
        Bundle properties = new Bundle();
        // On a low-bit ambient screen every paint drawn in ambient lacks anti-aliasing, and every
        // paint drawn after leaving ambient has it.
        properties.putBoolean("low_bit_ambient", true);
        face.engine.onPropertiesChanged(properties);
        face.engine.onAmbientModeChanged(true);
        face.draw();
        assertFalse(face.antiAlias.contains(true));
        face.engine.onAmbientModeChanged(false);
        face.draw();
        assertFalse(face.antiAlias.contains(false));
    }

    @Test
    public void newSurfaceSizeRescalesTheBackground() {
        FaceHarness face = new FaceHarness();
        // After the surface grows to 400 by 400, a point near the new corner still shows the
        // background, so the bitmap was rescaled to the new size.
        face.engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 400, 400);
        face.draw(400);
        assertEquals(centre(R.drawable.bg), face.pixel(396, 396));
    }

    @Test
    public void destroyCancelsAlarmsAndReleasesTheScreen() {
        FaceHarness face = new FaceHarness();
        face.engine.onAmbientModeChanged(false);
        // Leaving ambient first takes the wake lock, so destroy is seen both cancelling every
        // alarm and releasing that lock.
        face.engine.onDestroy();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void locationScreenOpensOneSecondAfterCreateAndAsksForCoarseLocation() {
        new FaceHarness();
        // Nothing starts at once; the location screen is started after one second of looper time.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), started.getComponent().getClassName());

        LocationActivity screen = Robolectric.buildActivity(LocationActivity.class, started).setup().get();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // A grant for the coarse location request (request code 1) makes the screen finish.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
    }
}
