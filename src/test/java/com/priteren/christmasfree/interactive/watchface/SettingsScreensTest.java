/*
 * Drives the watch face's settings screens the way a user would, by tapping rows of their
 * WearableListView, then checks which screen each row starts, which value it stores and what the
 * face draws afterwards. `open` brings a screen up, `tapRow` clicks one row, and `opened` reports
 * the activity or link that the click started. Colour screens go through `pick`, which runs the
 * colour picker as its own activity and feeds its result back to the screen. Stored values are
 * read from shared preferences through FaceHarness, which can also render the face for text and
 * pixel checks. Free or paid state comes from `phoneSettings(paid())` before a screen is opened.
 */
package com.priteren.christmasfree.interactive.watchface;

import static com.priteren.christmasfree.interactive.watchface.FaceHarness.centre;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.idle;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.paid;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.phoneSettings;
import static com.priteren.christmasfree.interactive.watchface.FaceHarness.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.wearable.view.WearableListView;
import android.view.View;
import android.widget.EditText;

import com.priteren.christmasfree.interactive.watchface.colorpicker.ColorPickActivity;
import com.priteren.christmasfree.interactive.watchface.settings.BackgroundTextureActivity;
import com.priteren.christmasfree.interactive.watchface.settings.ClockHandsActivity;
import com.priteren.christmasfree.interactive.watchface.settings.ColorAmbientSelectionActivity;
import com.priteren.christmasfree.interactive.watchface.settings.ColorSelectionActivity;
import com.priteren.christmasfree.interactive.watchface.settings.ColorsActivity;
import com.priteren.christmasfree.interactive.watchface.settings.ConfigMainActivity;
import com.priteren.christmasfree.interactive.watchface.settings.CustomizeActivity;
import com.priteren.christmasfree.interactive.watchface.settings.DigitalClockSwitcherActivity;
import com.priteren.christmasfree.interactive.watchface.settings.DistanceUnitActivity;
import com.priteren.christmasfree.interactive.watchface.settings.FullAmbientSwitcherActivity;
import com.priteren.christmasfree.interactive.watchface.settings.GoogleFitActivity;
import com.priteren.christmasfree.interactive.watchface.settings.MoreSettingsActivity;
import com.priteren.christmasfree.interactive.watchface.settings.ScreenTimeActivity;
import com.priteren.christmasfree.interactive.watchface.settings.SettingsActivity;
import com.priteren.christmasfree.interactive.watchface.settings.SoundVibrationActivity;
import com.priteren.christmasfree.interactive.watchface.settings.WeatherActivity;
import com.priteren.christmasfree.interactive.watchface.weather.ManualLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreensTest {

    private static <T extends Activity> T open(Class<T> screen) {
        // `setup()` runs create, start and resume and makes the activity visible, so the list
        // adapter and click handlers exist before any row is tapped.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps a row of the screen's list, as the user does. */
    private static void tapRow(Activity screen, int position) {
        WearableListView list = screen.findViewById(R.id.wearable_list_view);
        // Robolectric runs no real layout pass, so the list is scrolled, measured and laid out on
        // a fixed 320 by 320 square; without this the view holder for the row is never bound and
        // the lookup below returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 320);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the main-looper tasks posted by the click, so a started activity or a preference
        // write is complete before the caller checks it.
        idle();
    }

    /** The screen a row opens, or null when it opens none. */
    private static String opened(Activity screen, int position) {
        tapRow(screen, position);
        // `getNextStartedActivity` consumes the intent, so each call sees only what this tap
        // started, and a row that starts nothing yields null rather than an earlier row's intent.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        // Store links are implicit intents with no component, so their data string is returned
        // instead of a class name.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void freeMenuOpensItsScreensAndTheStoreLinksAndKeepsThePaidScreensLocked() {
        ConfigMainActivity menu = open(ConfigMainActivity.class);
        assertEquals(ScreenTimeActivity.class.getName(), opened(menu, 5));
        assertEquals(SettingsActivity.class.getName(), opened(menu, 7));
        assertEquals(MoreSettingsActivity.class.getName(), opened(menu, 8));
        assertEquals("market://details?id=com.priteren.christmasfree.interactive.watchface", opened(menu, 9));
        assertTrue(opened(menu, 10).startsWith("market://dev?id="));
        for (int locked : new int[]{1, 2, 3, 4, 6}) {
            assertNull(opened(menu, locked));
        }
    }

    @Test
    public void buyPremiumWithoutAStoreLeavesTheFaceUnpaid() {
        ConfigMainActivity menu = open(ConfigMainActivity.class);
        tapRow(menu, 0);
        // Without a store nothing can complete the purchase, so `paidwatchface` must not become 2;
        // the default 1 means a missing key also passes.
        assertFalse(prefs("settings").getInt("paidwatchface", 1) == 2);
        // Opening the menu unpaid records 1 under `intractive2`, whereas the paid menu records 2.
        assertEquals(1, prefs("settings").getInt("intractive2", 0));
    }

    @Test
    public void paidMenuOpensEveryScreen() {
        // Paid settings shift the menu, so row 0 opens the background screen instead of the
        // purchase row and rows 0 to 7 line up with the array below.
        phoneSettings(paid());
        ConfigMainActivity menu = open(ConfigMainActivity.class);
        Class<?>[] screens = {BackgroundTextureActivity.class, WeatherActivity.class, SoundVibrationActivity.class,
                GoogleFitActivity.class, ScreenTimeActivity.class, FullAmbientSwitcherActivity.class,
                SettingsActivity.class, MoreSettingsActivity.class};
        for (int row = 0; row < screens.length; row++) {
            assertEquals(screens[row].getName(), opened(menu, row));
        }
        assertEquals(2, prefs("settings").getInt("intractive2", 0));
    }

    @Test
    public void menusReachEveryScreen() {
        assertEquals(DigitalClockSwitcherActivity.class.getName(), opened(open(SettingsActivity.class), 0));
        assertEquals(DistanceUnitActivity.class.getName(), opened(open(GoogleFitActivity.class), 0));
        assertEquals(CustomizeActivity.class.getName(), opened(open(MoreSettingsActivity.class), 0));
        CustomizeActivity customize = open(CustomizeActivity.class);
        assertEquals(ColorsActivity.class.getName(), opened(customize, 0));
        assertEquals(BackgroundTextureActivity.class.getName(), opened(customize, 1));
        assertEquals(ClockHandsActivity.class.getName(), opened(customize, 2));
        ColorsActivity colours = open(ColorsActivity.class);
        assertEquals(ColorSelectionActivity.class.getName(), opened(colours, 0));
        assertEquals(ColorAmbientSelectionActivity.class.getName(), opened(colours, 1));
        // On the weather screen row 3, not row 0, opens manual location entry.
        assertEquals(ManualLocation.class.getName(), opened(open(WeatherActivity.class), 3));
    }

    @Test
    public void choiceScreensStoreTheirSettingAndTheFaceShowsIt() {
        // The face is created before the choices are made, so the later draw shows that it picks
        // up settings written while it is running.
        FaceHarness face = new FaceHarness();
        tapRow(open(BackgroundTextureActivity.class), 6);
        tapRow(open(WeatherActivity.class), 1);
        tapRow(open(FullAmbientSwitcherActivity.class), 1);
        // Both units are stored so the draw can show which one the weather screen's row 1
        // selected: 68°F here.
        prefs("weather").edit().putString("Temp2", "20").putString("fTemp2", "68").commit();
        assertTrue(face.draw().contains("68°F"));
        face.engine.onAmbientModeChanged(true);
        face.draw();
        // With the full-colour ambient option from row 1, the ambient frame still shows the
        // background picked in row 6.
        assertEquals(centre(R.drawable.bg6), face.pixel(3, 3));

        // Each entry is screen, row tapped, preference key and expected stored int; the sound
        // screen's row 2 stores 0, so the stored value is not always the row index.
        Object[][] screens = {{DigitalClockSwitcherActivity.class, 0, "digitalclocklta", 0},
                {ClockHandsActivity.class, 2, "clockhandswitcher", 2},
                {DistanceUnitActivity.class, 1, "distanceswitcher", 1},
                {ScreenTimeActivity.class, 9, "Screentime_switcher", 9},
                {SoundVibrationActivity.class, 2, "hourly_sound_switch", 0}};
        for (Object[] screen : screens) {
            Activity choice = open((Class<? extends Activity>) screen[0]);
            tapRow(choice, (Integer) screen[1]);
            // The key doubles as the failure message, and the default of -1 makes a missing key
            // fail.
            assertEquals((String) screen[2], screen[3], prefs("settings").getInt((String) screen[2], -1));
        }
        Activity automatic = open(WeatherActivity.class);
        tapRow(automatic, 2);
        assertEquals("Automatic", prefs("settings").getString("location", null));
        assertTrue(automatic.isFinishing());
    }

    /** Opens the picker from a colour screen and answers with the colour in the given row, or cancels. */
    private static void pick(Activity screen, int row) {
        // Tapping the colour image starts the picker for a result; the shadow returns that request
        // so it can be answered.
        screen.findViewById(R.id.color_image).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A negative row stands for the user backing out: the screen receives RESULT_CANCELED with
        // no data.
        if (row < 0) {
            shadowOf(screen).receiveResult(picker, Activity.RESULT_CANCELED, null);
            return;
        }
        // The picker is built from the same intent, so it sees whatever extras the colour screen
        // put in the request.
        ColorPickActivity pick = Robolectric.buildActivity(ColorPickActivity.class, picker).setup().get();
        tapRow(pick, row);
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        idle();
    }

    /** A value a colour screen put in its message to the phone, which no phone here receives. */
    private static int sent(Activity screen, String field) throws ReflectiveOperationException {
        Field value = screen.getClass().getDeclaredField(field);
        value.setAccessible(true);
        return value.getInt(screen);
    }

    @Test
    public void pickedColoursAreStoredAndTintTheFace() throws Exception {
        phoneSettings(paid());
        // an ambient pick before any main colour sends the main colour screen's default, whole
        ColorAmbientSelectionActivity ambientFirst = open(ColorAmbientSelectionActivity.class);
        pick(ambientFirst, 1);
        // 0xffec0100 is opaque ARGB with red 0xec, green 0x01 and blue 0x00, so the separate red
        // field holds 0xec (236).
        assertEquals(0xffec0100, sent(ambientFirst, "colors"));
        assertEquals(0xec, sent(ambientFirst, "Red"));
        prefs("settings").edit().putInt("Background_switcher", 4).commit();
        FaceHarness face = new FaceHarness();
        ColorSelectionActivity interactive = open(ColorSelectionActivity.class);
        // Every stored setting is snapshotted so that the cancelled pick can be shown to change
        // none of them.
        Map<String, ?> before = prefs("settings").getAll();
        pick(interactive, -1);
        assertEquals(before, prefs("settings").getAll());
        pick(interactive, 8);
        // Row 8 of the picker is the opaque colour 0xff1e90ff, which is stored under `colr1`.
        assertEquals(0xff1e90ff, prefs("settings").getInt("colr1", 0));
        face.draw();
        int tinted = face.pixel(140, 259);
        // A range check, not an exact match, because the sampled pixel is the tinted icon drawn
        // over background 4; strong blue and little red show the tint applied.
        assertTrue(Integer.toHexString(tinted), Color.blue(tinted) > 200 && Color.red(tinted) < 60);

        pick(open(ColorAmbientSelectionActivity.class), 1);
        // This ambient pick comes after a main colour is stored and saves only the red component
        // (0xec) under `RED1_ambient`.
        assertEquals(0xec, prefs("settings").getInt("RED1_ambient", 0));
    }

    @Test
    public void typedCityIsStoredAsTheLocation() {
        ManualLocation screen = open(ManualLocation.class);
        ((EditText) screen.findViewById(R.id.city)).setText("  ");
        screen.findViewById(R.id.save).performClick();
        assertFalse(prefs("settings").contains("location"));
        ((EditText) screen.findViewById(R.id.city)).setText("Oslo");
        screen.findViewById(R.id.save).performClick();
        assertEquals("Oslo", prefs("settings").getString("location", null));
        // A real city name is stored exactly as typed, and the screen closes itself.
        assertTrue(screen.isFinishing());
    }
}
