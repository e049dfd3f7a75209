/*
 * Receives settings messages from the paired phone on two paths, copies each value out of the
 * message's DataMap into an instance field, and writes it to the "settings" preferences file; the
 * user's name goes to the separate "Name" file. The "/phnsettingtowatch1" path carries only the
 * secondary colour set and announces itself with one broadcast action. The "/phnsettingtowatch"
 * path carries the full set and uses another action. The fields only carry values from the map to
 * the editor; what lasts is the preferences. A GoogleApiClient is built and connected lazily on
 * the first message and disconnected in onDestroy, and the service stops itself after every
 * message.
 */
package com.priteren.christmasfree.interactive.watchface;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

public class Phnsettinglistener extends WearableListenerService {

    /**
     * Preferences file that receives every setting written here; the full path also reads the
     * stored secondary ambient colour back from it.
     */
    public static final String MyPREFERENCES = "settings";
    /**
     * A separate preferences file that holds only the "Name" string.
     */
    public static final String MyPREFERENCES2 = "Name";
    SharedPreferences sharedpreferencesSettings;
    SharedPreferences sharedpreferencesName;
    /**
     * The primary colour as separate RED, GREEN and BLUE ints plus the "colr" int, copied as
     * received; the "1" and "_ambient" groups below follow the same pattern for the secondary and
     * ambient-mode colours.
     */
    int Colors,Red, Green, Blue;
    int Colors1, Red1, Green1, Blue1;
    int Colors_ambient, Red_ambient, Green_ambient, Blue_ambient;
    int Colors1_ambient, Red1_ambient, Green1_ambient, Blue1_ambient;
    int second_meter_switcher, first_meter_switcher, third_meter_switcher;
    int bacgroundcolorswitcher, fontswitcher,clockhandswitcher,Background_switcher,Screentime_switcher;
    int touchsoundswitch, touchvibrationswitch, hourlysoundswitch, hourlyvibrationswitch;
    int intractiveswitch, tempswitch, NumberRing;
    int Minimal_watch_face_Switcher;
    int transparentbar,stepreseter;
    private static final String WEARABLE_DATA_PATH = "/phnsettingtowatch";
    private static final String WEARABLE_DATA_PATH1 = "/phnsettingtowatch1";
    String Distance_Goal,Calorie_Goal,Steps_Goal,Name;
    int stepswitch, stopwatchanimation, millisecondstopwatch, watchbatteryshow, phonebatteryshow, ampmhidden,leadingzero,boldtext,fullcolorambientmode,hidetapindicator,tapcolorchange,hideglowlines,hidepeekcardinambientmode,shortpeekcard,transparentpeekcard;
    /**
     * Built on the first message and kept for the life of this service instance; this class only
     * connects and disconnects it.
     */
    private GoogleApiClient mGoogleApiClient;
    int Top_Complication_switcher;
    int Bottom_Complication_switcher;
    int Left_Complication_switcher;
    int Right_Complication_switcher;
    int glowmodeswitcher;

    int digitalswitch,secondhandswitch,paidwatchfaceswitch,Fit_Distnace_switcher;
    boolean UpdateActivator = false;
    /**
     * Both preference handles are opened here because onCreate runs before any message callback,
     * and onMessageReceived writes through them with no null check.
     */
    @Override
    public void onCreate() {
        sharedpreferencesSettings = getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
        sharedpreferencesName = getSharedPreferences(MyPREFERENCES2,
                Context.MODE_PRIVATE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Still null if no message was handled, since the client is only built inside
        // onMessageReceived.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    /**
     * Dispatches on the message path. A message whose path matches neither constant changes
     * nothing and only reaches the final stopService.
     */
    @Override
    public void onMessageReceived(MessageEvent messageEvent){
        super.onMessageReceived(messageEvent);
        if(mGoogleApiClient==null)
        {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Wearable.API).build();
        }
        // connect() is asynchronous and returns at once; nothing below waits for it, because the
        // payload is already in the event.
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
        if(messageEvent.getPath().equals(WEARABLE_DATA_PATH1)) {
            // Any exception from parsing or reading is swallowed here. A failure before apply()
            // stores none of the eight values and sends no broadcast, but the service is still
            // stopped.
            try{
            DataMap dataMap = DataMap.fromByteArray(messageEvent.getData());
                Red1 = dataMap.getInt("RED1");
                Green1 = dataMap.getInt("GREEN1");
                Blue1 = dataMap.getInt("BLUE1");
                Colors1 = dataMap.getInt("colr1");
                Red1_ambient = dataMap.getInt("RED1_ambient");
                Green1_ambient = dataMap.getInt("GREEN1_ambient");
                Blue1_ambient = dataMap.getInt("BLUE1_ambient");
                Colors1_ambient = dataMap.getInt("colr1_ambient");
                // Written under the same keys they arrive with, so this message overwrites only
                // the secondary colour entries and leaves the full-path values in place.
                SharedPreferences.Editor editor1 = sharedpreferencesSettings.edit();
                editor1.putInt("RED1", Red1);
                editor1.putInt("GREEN1", Green1);
                editor1.putInt("BLUE1", Blue1);
                editor1.putInt("colr1", Colors1);
                editor1.putInt("RED1_ambient", Red1_ambient);
                editor1.putInt("GREEN1_ambient", Green1_ambient);
                editor1.putInt("BLUE1_ambient", Blue1_ambient);
                editor1.putInt("colr1_ambient", Colors1_ambient);
                editor1.apply();
                // The broadcast goes out after apply(), which updates the preferences in memory at
                // once, so the receivers reload the new values.
                Intent intent = new Intent("com.sandhu.digitalswag.watchface.AnalogWatchFaceService2");
                intent.putExtra("UpdateActivator", "True");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }catch (Exception e){
            }
            stopService(new Intent(this,Phnsettinglistener.class));
        }

        // Not wrapped in a try: an exception while parsing or reading propagates out of this
        // method and skips the writes, the broadcast and the stopService.
        if(messageEvent.getPath().equals(WEARABLE_DATA_PATH)) {
            DataMap dataMap = DataMap.fromByteArray(messageEvent.getData());
            paidwatchfaceswitch = dataMap.getInt("paidwatchfaceswitch");
            touchsoundswitch = dataMap.getInt("touchsoundswitchptw");
            touchvibrationswitch = dataMap.getInt("touchvibrationswitchptw");
            hourlysoundswitch = dataMap.getInt("hourlysoundswitchptw");
            hourlyvibrationswitch = dataMap.getInt("hourlyvibrationswitchptw");
            // The four complication values are taken from the message only when
            // paidwatchfaceswitch is 2. For any other value, such as 1, the message's entries are
            // ignored and the fixed values 1, 2, 4 and 8 are stored for top, bottom, left and
            // right.
            if (paidwatchfaceswitch == 2) {
                Top_Complication_switcher = dataMap.getInt("Top_Complication_switcher");
                Bottom_Complication_switcher = dataMap.getInt("Bottom_Complication_switcher");
                Left_Complication_switcher = dataMap.getInt("Left_Complication_switcher");
                Right_Complication_switcher = dataMap.getInt("Right_Complication_switcher");
            } else {
                Top_Complication_switcher = 1;
                Bottom_Complication_switcher = 2;
                Left_Complication_switcher = 4;
                Right_Complication_switcher = 8;
            }
            // Several values are stored under keys that differ from their incoming ones. For
            // example, "ClockSwitch" is saved as "SecondhandSwitch", "numberring" as
            // "numberRinglta" and "Fit_distance_switcher" as "distanceswitcher", so readers of the
            // settings file must use the stored names.
            secondhandswitch = dataMap.getInt("ClockSwitch");
            stepswitch = dataMap.getInt("footstepswitch");
            digitalswitch = dataMap.getInt("digiclockswitchptw");
            Minimal_watch_face_Switcher = dataMap.getInt("Minimal_Watch_face_Switcher");
            intractiveswitch = dataMap.getInt("intrativeswitch");
            tempswitch = dataMap.getInt("TempSwitch");
            NumberRing = dataMap.getInt("numberring");
            // The three goals arrive and are stored as strings, not ints.
            Steps_Goal = dataMap.getString("Steps_Goal_Preset_to_wear");
            Distance_Goal = dataMap.getString("Distance_Goal_Preset_to_wear");
            Calorie_Goal = dataMap.getString("Calorie_Goal_Preset_to_wear");
            second_meter_switcher = dataMap.getInt("second_meter_switcher");
            first_meter_switcher = dataMap.getInt("first_meter_switcher");
            third_meter_switcher = dataMap.getInt("third_meter_switcher");
            fontswitcher = dataMap.getInt("fontswitcher");
            clockhandswitcher = dataMap.getInt("clockhandswitcher");
            Background_switcher = dataMap.getInt("Background_switcher");
            Screentime_switcher = dataMap.getInt("Screentime_switcher");
            Fit_Distnace_switcher = dataMap.getInt("Fit_distance_switcher");
            Red = dataMap.getInt("RED");
            Green = dataMap.getInt("GREEN");
            Blue = dataMap.getInt("BLUE");
            Colors = dataMap.getInt("colr");
            Red_ambient = dataMap.getInt("RED_ambient");
            Green_ambient = dataMap.getInt("GREEN_ambient");
            Blue_ambient = dataMap.getInt("BLUE_ambient");
            Colors_ambient = dataMap.getInt("colr_ambient");

            transparentbar = dataMap.getInt("transparentbar");
            stopwatchanimation = dataMap.getInt("stopwatchanimation");
            millisecondstopwatch = dataMap.getInt("millisecondstopwatch");
            watchbatteryshow = dataMap.getInt("watchbatteryshow");
            phonebatteryshow = dataMap.getInt("phonebatteryshow");
            ampmhidden = dataMap.getInt("ampmhidden");
            leadingzero = dataMap.getInt("leadingzero");
            boldtext = dataMap.getInt("boldtext");
            fullcolorambientmode = dataMap.getInt("fullcolorambientmode");
            hidetapindicator = dataMap.getInt("hidetapindicator");
            tapcolorchange = dataMap.getInt("tapcolorchange");
            hideglowlines = dataMap.getInt("hideglowlines");
            hidepeekcardinambientmode = dataMap.getInt("hidepeekcardinambientmode");
            shortpeekcard = dataMap.getInt("shortpeekcard");
            transparentpeekcard = dataMap.getInt("transparentpeekcard");
            stepreseter = dataMap.getInt("stepreseter");
            // Read with the settings but written to the separate "Name" file below.
            Name = dataMap.getString("Name");

            // All settings go into one editor and one apply(), so the in-memory preferences switch
            // to the new values together rather than key by key.
            SharedPreferences.Editor editor = sharedpreferencesSettings.edit();
            editor.putInt("First_Meter_Switcher", first_meter_switcher);
            editor.putInt("Second_Meter_Switcher", second_meter_switcher);
            editor.putInt("Third_Meter_Switcher", third_meter_switcher);
            editor.putInt("Color", bacgroundcolorswitcher);
            editor.putInt("fontswitcherlta", fontswitcher);
            editor.putInt("stepreseter",stepreseter);
            editor.putInt("RED", Red);
            editor.putInt("GREEN", Green);
            editor.putInt("BLUE", Blue);
            editor.putInt("colr", Colors);
            editor.putString("Steps_Goal",Steps_Goal);
            editor.putString("Distance_Goal",Distance_Goal);
            editor.putString("Calorie_Goal",Calorie_Goal);
            editor.putInt("RED_ambient", Red_ambient);
            editor.putInt("GREEN_ambient", Green_ambient);
            editor.putInt("BLUE_ambient", Blue_ambient);
            editor.putInt("colr_ambient", Colors_ambient);
            // The touch and hourly sound and vibration flags arrive with a "ptw" suffix and are
            // stored under underscore-separated names.
            editor.putInt("touch_sound_switch", touchsoundswitch);
            editor.putInt("touch_vibration_switch", touchvibrationswitch);
            editor.putInt("hourly_sound_switch", hourlysoundswitch);
            editor.putInt("hourly_vibration_switch", hourlyvibrationswitch);
            // The full set carries no secondary ambient colour, so the stored one is written back
            // (the colour screens' defaults when none is stored).
            Red1_ambient = sharedpreferencesSettings.getInt("RED1_ambient", 47);
            Green1_ambient = sharedpreferencesSettings.getInt("GREEN1_ambient", 208);
            Blue1_ambient = sharedpreferencesSettings.getInt("BLUE1_ambient", 121);
            Colors1_ambient = sharedpreferencesSettings.getInt("colr1_ambient", 0);
            editor.putInt("RED1_ambient", Red1_ambient);
            editor.putInt("GREEN1_ambient", Green1_ambient);
            editor.putInt("BLUE1_ambient", Blue1_ambient);
            editor.putInt("colr1_ambient", Colors1_ambient);
            editor.putInt("TempSwitch", tempswitch);
            editor.putInt("transparentbar", transparentbar);
            editor.putInt("SecondhandSwitch", secondhandswitch);
            editor.putInt("digitalclocklta", digitalswitch);
            editor.putInt("Minimal_watch_face_SwitcherPTA", Minimal_watch_face_Switcher);
            editor.putInt("intractive2", intractiveswitch);
            editor.putInt("paidwatchface", paidwatchfaceswitch);
            editor.putInt("stopwatchanimationlta", stopwatchanimation);
            editor.putInt("millisecondstopwatchlta", millisecondstopwatch);
            editor.putInt("watchbatteryshowlta", watchbatteryshow);
            editor.putInt("phonebatteryshowlta", phonebatteryshow);
            editor.putInt("ampmhiddenlta", ampmhidden);
            editor.putInt("leadingzerolta", leadingzero);
            editor.putInt("boldtextlta", boldtext);
            editor.putInt("fullcolorambientmodelta", fullcolorambientmode);
            editor.putInt("hidetapindicatorlta", hidetapindicator);
            editor.putInt("tapcolorchangelta", tapcolorchange);
            editor.putInt("numberRinglta", NumberRing);
            editor.putInt("hideglowlineslta", hideglowlines);
            editor.putInt("hidepeekcardinambientmodelta", hidepeekcardinambientmode);
            editor.putInt("shortpeekcardlta", shortpeekcard);
            editor.putInt("transparentpeekcardlta", transparentpeekcard);
            editor.putInt("clockhandswitcher", clockhandswitcher);
            editor.putInt("Background_switcher", Background_switcher);
            editor.putInt("Screentime_switcher", Screentime_switcher);
            // Holds either the phone's values or the fixed 1, 2, 4 and 8 chosen above.
            editor.putInt("Top_Complication", Top_Complication_switcher);
            editor.putInt("Bottom_Complication", Bottom_Complication_switcher);
            editor.putInt("Left_Complication", Left_Complication_switcher);
            editor.putInt("Right_Complication", Right_Complication_switcher);
            editor.putInt("distanceswitcher",Fit_Distnace_switcher);
            editor.apply();

            // A second editor for the other file. Its apply() is separate, so the name and the
            // settings are not committed as one unit.
            SharedPreferences.Editor editor1 = sharedpreferencesName.edit();
            editor1.putString("Name", Name);
            editor1.apply();

            // Sent once both files are written; uses a different action from the colour-only
            // path, so each path reaches its own receivers.
            Intent intent = new Intent("com.sandhu.digitalswag.watchface.AnalogWatchFaceService");
            // The extra is the string "True", not a boolean.
            intent.putExtra("UpdateActivator", "True");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        }
        // Runs after either path and also for unmatched paths.
        stopService(new Intent(this,Phnsettinglistener.class));
    }
}
