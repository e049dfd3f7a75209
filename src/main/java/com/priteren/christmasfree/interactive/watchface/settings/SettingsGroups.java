/*
 * Pushes a saved settings group to the face and the phone. sendMainGroup and sendDisplayGroup each
 * read the "settings" preferences, send a local broadcast telling the face to reload, copy the
 * group's keys into a DataMap under their phone-side names, and send that map on a background
 * thread to each connected node on the group's path. Because values are read at call time, callers
 * make their preference edit first and then call these methods.
 */
package com.priteren.christmasfree.interactive.watchface.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

/**
 * Tells the face to reload a settings group and sends that group to the phone, as
 * BackgroundTextureActivity ("/message_path1") and DigitalClockSwitcherActivity
 * ("/message_path_settings") do for their keys; the screens added beside them share it.
 */
final class SettingsGroups {

    private SettingsGroups() {
    }

    /** The group of BackgroundTextureActivity: theme, hands, units, sounds and screen time. */
    static void sendMainGroup(Context context) {
        // The defaults here match those of the screens that write the keys, such as
        // Screentime_switcher 0 in ScreenTimeActivity and the sound and vibration switches 1 in
        // SoundVibrationActivity; if they differ, an unset key is sent differently from how it is
        // shown.
        SharedPreferences data = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // The broadcast carries only the UpdateActivator flag; none of the settings values travel
        // in it.
        notifyFace(context, "com.sandhu.digitalswag.watchface.AnalogWatchFaceService");
        DataMap config = new DataMap();
        config.putInt("Bottom_Complication_Wear", data.getInt("Bottom_Complication", 2));
        config.putInt("Right_Complication_Wear", data.getInt("Right_Complication", 8));
        config.putInt("Left_Complication_Wear", data.getInt("Left_Complication", 5));
        config.putInt("Top_Complication_Wear", data.getInt("Top_Complication", 1));
        config.putInt("Background_texture_Wear", data.getInt("Background_switcher", 0));
        config.putInt("Clock_Hand_Switcher_Wear", data.getInt("clockhandswitcher", 0));
        config.putInt("Weather_Unit_Switcher_Wear", data.getInt("TempSwitch", 0));
        config.putInt("Weather_Provider_Switcher_Wear", data.getInt("weatherprovider", 0));
        config.putInt("Hourly_Sound_Switcher_Wear", data.getInt("hourly_sound_switch", 1));
        config.putInt("Hourly_Vibration_Switcher_Wear", data.getInt("hourly_vibration_switch", 1));
        config.putInt("Touch_Sound_Switcher_Wear", data.getInt("touch_sound_switch", 1));
        config.putInt("Touch_Vibration_Switcher_Wear", data.getInt("touch_vibration_switch", 1));
        config.putInt("Screen_Time_Switcher_Wear", data.getInt("Screentime_switcher", 0));
        config.putInt("Distance_Switcher_Wear", data.getInt("distanceswitcher", 0));
        send(context, "/message_path1", config);
    }

    /** The group of DigitalClockSwitcherActivity: clock, tap, glow, ambient and ring options. */
    static void sendDisplayGroup(Context context) {
        SharedPreferences data = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // This uses a different action from sendMainGroup, so a receiver can tell which group
        // changed.
        notifyFace(context, "com.sandhu.digitalswag.watchface.AnalogWatchFaceServiceSettings");
        DataMap config = new DataMap();
        config.putInt("Seconds_switcher_Wear", data.getInt("SecondhandSwitch", 1));
        config.putInt("Digital_Clock_switcher_Wear", data.getInt("digitalclocklta", 1));
        config.putInt("Tap_Indicator_switcher_Wear", data.getInt("hidetapindicatorlta", 0));
        // Default 1 matches FullAmbientSwitcherActivity's default, so an untouched setting is sent
        // as on.
        config.putInt("Full_ambientmode_switcher_Wear", data.getInt("fullcolorambientmodelta", 1));
        config.putInt("Glow_Lines_switcher_Wear", data.getInt("hideglowlineslta", 0));
        config.putInt("Leading_Zero_switcher_Wear", data.getInt("leadingzerolta", 0));
        config.putInt("Minimal_watchface_switcher_Wear", data.getInt("Minimal_watch_face_SwitcherPTA", 1));
        config.putInt("Tap_Color_Change_Wear", data.getInt("tapcolorchangelta", 0));
        config.putInt("NumberRing_Wear", data.getInt("numberRinglta", 0));
        send(context, "/message_path_settings", config);
    }

    private static void notifyFace(Context context, String action) {
        Intent intent = new Intent(action);
        intent.putExtra("UpdateActivator", "True");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Sends off the main thread, since Tasks.await blocks; a node that fails is logged and skipped. */
    private static void send(final Context context, final String path, final DataMap config) {
        // The thread holds the application context rather than the caller, because callers such as
        // ChoiceActivity and WeatherActivity call finish right after sending.
        final Context app = context.getApplicationContext();
        new Thread() {
            @Override
            public void run() {
                try {
                    // The node list is awaited first. If that call fails, the outer catch logs it
                    // and nothing is sent; with no connected nodes, the loop does nothing.
                    for (Node node : Tasks.await(Wearable.getNodeClient(app).getConnectedNodes())) {
                        try {
                            // The same DataMap bytes go to every node. A failure for one node is
                            // logged by the inner catch, and the loop moves on to the next node.
                            Tasks.await(Wearable.getMessageClient(app).sendMessage(node.getId(), path, config.toByteArray()));
                            Log.v("ContentValues", "SendThread: message send to " + node.getDisplayName());
                        } catch (Exception exception) {
                            Log.e("ContentValues", "Task failed: " + exception);
                        }
                    }
                } catch (Exception exception) {
                    Log.e("ContentValues", "Task failed: " + exception);
                }
            }
        }.start();
    }
}
