/*
 * Lets the user choose one of three clock-hand styles, keeps the index under "clockhandswitcher"
 * in the "settings" preferences and forwards the whole settings set to connected devices. The flow
 * matches BackgroundTextureActivity. onCreate reads the current index and onClick stores the
 * tapped one. sendSettingsGroup then rebuilds a DataMap of every setting, broadcasts locally and
 * hands the map to SendThread for delivery on "/message_path1".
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

public class ClockHandsActivity extends Activity implements WearableListView.ClickListener {

    /**
     * Three rows share one icon and differ only in label; a row's index is the stored style
     * number.
     */
    private List<ListViewItem> viewItemList = new ArrayList<>();
    String  datapath1 = "/message_path1";

    /**
     * Per-setting holders used while building the message; only Clock_Hand_Switcher is set outside
     * sendSettingsGroup.
     */
    int Clock_Hand_Switcher,Bottom_Complication,Right_Complication,Top_Complication,Left_Complication,Background_texture,Weather_Unit,
            Weather_Provider,Hourly_sound_switch,Hourly_vibration_switch,Touch_sound_switch,Touch_vibration_switch,Screen_Time,Distance_Switcher;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.clock_hands_activity);
        WearableListView wearableListView = (WearableListView)findViewById(R.id.wearable_list_view);



        viewItemList.add(new ListViewItem(R.drawable.clock_hands_icon,"Clock Hands 1"));
        viewItemList.add(new ListViewItem(R.drawable.clock_hands_icon,"Clock Hands 2"));
        viewItemList.add(new ListViewItem(R.drawable.clock_hands_icon,"Clock Hands 3"));

        SharedPreferences Clock_hand_preferences = getSharedPreferences("settings", MODE_PRIVATE);
        // With nothing stored the index is 0, the first style.
        Clock_Hand_Switcher = Clock_hand_preferences.getInt("clockhandswitcher",0);
        // Requests the list to start at the saved style, e.g. index 2 points at "Clock Hands 3".
        wearableListView.scrollToPosition(Clock_Hand_Switcher);

        wearableListView.setAdapter(new ListViewAdapter(this,viewItemList));
        wearableListView.setClickListener(this);
    }
    @Override
    public void onClick(WearableListView.ViewHolder viewHolder) {
        // Maps directly to the style index, since rows were added in order 0, 1, 2.
        int position = viewHolder.getLayoutPosition();

        // Every branch calls finish(), which does not return from onClick, so saving and sending
        // below run afterwards. Positions other than 0 to 2 leave the loaded value, which is then
        // saved again unchanged.
        if (position == 0){
            Clock_Hand_Switcher = 0;
            finish();
        }
        else if (position == 1){
            Clock_Hand_Switcher = 1;
            finish();
        }
        else if (position == 2){
            Clock_Hand_Switcher = 2;
            finish();
        }

        // Written with apply(), so the new value is in memory right away while the disk write
        // finishes in the background.
        SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();
        editor.putInt("clockhandswitcher", Clock_Hand_Switcher);
        editor.apply();

        sendSettingsGroup();

    }

    /**
     * Interface requirement; taps above the list have no effect.
     */
    @Override
    public void onTopEmptyRegionClick() {

    }

    /**
     * Rereads all other settings before sending so the message reflects the latest stored values;
     * Clock_Hand_Switcher comes from the field, not from storage.
     */
    private void sendSettingsGroup(){

        DataMap config = new DataMap();
        SharedPreferences DL_preferences = getSharedPreferences("settings", MODE_PRIVATE);
        Bottom_Complication = DL_preferences.getInt("Bottom_Complication", 2);
        Right_Complication = DL_preferences.getInt("Right_Complication", 8);
        Top_Complication = DL_preferences.getInt("Top_Complication", 1);
        Left_Complication = DL_preferences.getInt("Left_Complication", 5);
        // Default 1 applies when no background choice has been stored, so that is the texture
        // value sent in that case.
        Background_texture = DL_preferences.getInt("Background_switcher",1);
        Weather_Unit = DL_preferences.getInt("TempSwitch",0);
        Weather_Provider = DL_preferences.getInt("weatherprovider",0);
        Hourly_sound_switch = DL_preferences.getInt("hourly_sound_switch",1);
        Hourly_vibration_switch = DL_preferences.getInt("hourly_vibration_switch",1);
        Touch_sound_switch = DL_preferences.getInt("touch_sound_switch",1);
        Touch_vibration_switch = DL_preferences.getInt("touch_vibration_switch",1);
        Screen_Time = DL_preferences.getInt("Screentime_switcher",0);
        Distance_Switcher = DL_preferences.getInt("distanceswitcher",0);

        // Notifies in-app listeners with the same action and extra that BackgroundTextureActivity
        // uses.
        Intent i = new Intent("com.sandhu.digitalswag.watchface.AnalogWatchFaceService");
        i.putExtra("UpdateActivator","True");
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);

        // Receiver-side key names; they must match what BackgroundTextureActivity sends for the
        // same settings.
        config.putInt("Bottom_Complication_Wear",Bottom_Complication);
        config.putInt("Right_Complication_Wear",Right_Complication);
        config.putInt("Left_Complication_Wear",Left_Complication);
        config.putInt("Top_Complication_Wear",Top_Complication);
        config.putInt ("Background_texture_Wear",Background_texture);
        config.putInt ("Clock_Hand_Switcher_Wear",Clock_Hand_Switcher);
        config.putInt ("Weather_Unit_Switcher_Wear",Weather_Unit);
        config.putInt ("Weather_Provider_Switcher_Wear",Weather_Provider);
        config.putInt ("Hourly_Sound_Switcher_Wear",Hourly_sound_switch);
        config.putInt ("Hourly_Vibration_Switcher_Wear",Hourly_vibration_switch);
        config.putInt ("Touch_Sound_Switcher_Wear", Touch_sound_switch);
        config.putInt("Touch_Vibration_Switcher_Wear",Touch_vibration_switch);
        config.putInt ("Screen_Time_Switcher_Wear",Screen_Time);
        config.putInt ("Distance_Switcher_Wear",Distance_Switcher);



        // Each tap starts its own sender thread.
        new SendThread(datapath1, config).start();
    }
    /**
     * Background sender; Tasks.await blocks, so this work cannot run on the main thread.
     */
    class SendThread extends Thread {
        String path;
        DataMap config = new DataMap();
        //constructor
        SendThread(String p, DataMap g) {
            path = p;
            config = g;
        }

        public void run() {
            //get all nodes
            Task<List<Node>> nodeListTask =
                    Wearable.getNodeClient(getApplicationContext()).getConnectedNodes();
            try {

                // Waits for the connected nodes; an empty list means no message goes out.
                List<Node> nodes = Tasks.await(nodeListTask);
                for (Node node : nodes) {
                    Task<Integer> sendMessageTask =
                            Wearable.getMessageClient(ClockHandsActivity.this).sendMessage(node.getId(), path, config.toByteArray());
                    // The per-node catch keeps the loop going when one send fails.
                    try {
                        Tasks.await(sendMessageTask);
                        Log.v("ContentValues", "SendThread: message send to " + node.getDisplayName());
                    } catch (Exception exception) {
                        Log.e("ContentValues", "Task failed: " + exception);
                    }
                }
            }catch(ExecutionException exception){
                // Node lookup failed, so nothing was sent.
                Log.e("ContentValues", "Task failed: " + exception);
            }catch(InterruptedException exception){
                Log.e("ContentValues", "Interrupt occurred: " + exception);
            }


        }
    }

}
