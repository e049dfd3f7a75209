/*
 * Lets the user pick kilometres or miles for distance and passes the choice on. The value stored
 * under "distanceswitcher" positions the list when the screen opens. A tap sets 0 or 1 and saves
 * it. sendSettingsGroup then reloads the complication, background, weather, sound, vibration and
 * screen-time settings from preferences, sends a local update broadcast and starts a SendThread
 * that messages the full group on "/message_path1" to every connected node. The receiver therefore
 * gets the whole group each time, with stored values or their defaults.
 */
package com.priteren.christmasfree.interactive.watchface.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.priteren.christmasfree.interactive.watchface.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class DistanceUnitActivity extends Activity implements WearableListView.ClickListener{
    /**
     * Most of these are reloaded from preferences in sendSettingsGroup; Distance_Switcher is the
     * one chosen on this screen.
     */
    int Top_Complication, Right_Complication, Left_Complication, Bottom_Complication, Background_texture, Clock_Hand_Switcher, Weather_Unit, Distance_Switcher;
    int Weather_Provider, Hourly_sound_switch, Hourly_vibration_switch, Touch_sound_switch, Touch_vibration_switch, Screen_Time;
    private List<ListViewItem> viewItemList = new ArrayList<ListViewItem>();
    /**
     * Path for this settings group; it differs from the colour and clock-format paths.
     */
    String datapath1 = "/message_path1" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.distance_unit_activity);
        WearableListView listView = (WearableListView) findViewById(R.id.wearable_list_view);
        viewItemList.add(new ListViewItem(R.drawable.km_icon, "KMs"));
        viewItemList.add(new ListViewItem(R.drawable.mi_icon, "Miles"));
        SharedPreferences data=getSharedPreferences("settings", MODE_PRIVATE);
        // Defaults to 0, the "KMs" entry. The stored value is also a list position, so only 0 and
        // 1 are meaningful.
        Distance_Switcher = data.getInt("distanceswitcher", 0);
        listView.scrollToPosition(Distance_Switcher);
        listView.setAdapter(new ListViewAdapter(this, viewItemList));
        listView.setClickListener(this);
    }

    /**
     * The order of items in onCreate fixes the mapping: 0 is kilometres and 1 is miles. finish
     * does not end the method, so the save and send still happen. An unmatched position saves and
     * sends the value loaded in onCreate.
     */
    public void onClick(WearableListView.ViewHolder v) {
        int pos = v.getLayoutPosition();
        if(pos == 0) {
            Distance_Switcher=0;
            finish();
        }else if(pos == 1) {
            Distance_Switcher=1;
            finish();
        }
        SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();
        editor.putInt("distanceswitcher", Distance_Switcher);
        editor.apply();
        sendSettingsGroup();
    }
    /**
     * Rebuilds the whole group from preferences each time. Defaults such as Top_Complication 1 or
     * Bottom_Complication 2 are sent whenever those keys were never saved, and the numbers pass
     * through unchanged for the receiver to interpret.
     */
    private void sendSettingsGroup() {
        DataMap config = new DataMap();
        SharedPreferences data=getSharedPreferences("settings", MODE_PRIVATE);
        Bottom_Complication=data.getInt("Bottom_Complication",2);
        Right_Complication=data.getInt("Right_Complication",8);
        Top_Complication=data.getInt("Top_Complication",1);
        Left_Complication=data.getInt("Left_Complication",5);
        Background_texture=data.getInt("Background_switcher",1);
        Weather_Unit=data.getInt("TempSwitch", 0);
        Weather_Provider=data.getInt("weatherprovider", 0);
        Hourly_sound_switch=data.getInt("hourly_sound_switch", 1);
        Hourly_vibration_switch=data.getInt("hourly_vibration_switch", 1);
        Touch_sound_switch=data.getInt("touch_sound_switch", 1);
        Touch_vibration_switch=data.getInt("touch_vibration_switch", 1);
        Screen_Time=data.getInt("Screentime_switcher",0);
        // In-process broadcast with an update flag, so local listeners reload from preferences; it
        // fires before the remote send starts.
        Intent intent1 = new Intent("com.sandhu.digitalswag.watchface.AnalogWatchFaceService");
        intent1.putExtra("UpdateActivator","True");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
        // Keys carry a _Wear suffix, and the receiver must read these exact names.
        config.putInt("Bottom_Complication_Wear", Bottom_Complication);
        config.putInt("Right_Complication_Wear", Right_Complication);
        config.putInt("Left_Complication_Wear", Left_Complication);
        config.putInt("Top_Complication_Wear", Top_Complication);
        config.putInt("Background_texture_Wear", Background_texture);
        config.putInt("Clock_Hand_Switcher_Wear", Clock_Hand_Switcher);
        config.putInt("Weather_Unit_Switcher_Wear", Weather_Unit);
        config.putInt("Weather_Provider_Switcher_Wear",Weather_Provider);
        config.putInt("Hourly_Sound_Switcher_Wear",Hourly_sound_switch);
        config.putInt("Hourly_Vibration_Switcher_Wear",Hourly_vibration_switch);
        config.putInt("Touch_Sound_Switcher_Wear",Touch_sound_switch);
        config.putInt("Touch_Vibration_Switcher_Wear",Touch_vibration_switch);
        config.putInt("Screen_Time_Switcher_Wear",Screen_Time);
        config.putInt("Distance_Switcher_Wear",Distance_Switcher);
        // A new thread starts for each tap; this method does not touch the DataMap again after
        // handing it over.
        new SendThread(datapath1, config).start();
    }
    @Override
    public void onTopEmptyRegionClick() {
    }
    /**
     * Sends one serialized DataMap to each connected node. The per-node catch logs any Exception
     * and moves on to the next node, while failures in getting the node list are caught outside
     * the loop.
     */
    class SendThread extends Thread {
        String path;
        DataMap config = new DataMap();
        SendThread(String p, DataMap data){
            path = p;
            config = data;
        }
        public void run(){
            Task<List<Node>> wearableList =
                    Wearable.getNodeClient(getApplicationContext()).getConnectedNodes();
            try {
                // Blocks until the connected nodes are known; an empty list means no message and
                // no log line.
                List<Node> nodes = Tasks.await(wearableList);
                for (Node node : nodes) {
                    try {
                        Task<Integer> sendMessageTask =
                                Wearable.getMessageClient(DistanceUnitActivity.this)
                                        .sendMessage(node.getId(), path, config.toByteArray());
                        Tasks.await(sendMessageTask);
                        Log.v("ContentValues", "SendThread: message send to " + node.getDisplayName());
                    } catch (Exception exception) {
                        Log.e("ContentValues", "Task failed: " + exception);
                    }
                }
            } catch (ExecutionException exception) {
                Log.e("ContentValues", "Task failed: " + exception);
            } catch (InterruptedException exception) {
                Log.e("ContentValues", "Interrupt occurred: " + exception);
            }
        }
    }
}
