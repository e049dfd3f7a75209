/*
 * Lets the user pick one of eight background themes from a scrolling list, stores the chosen index
 * under "Background_switcher" in the "settings" preferences, and pushes the full settings set to
 * connected devices. onCreate loads the stored index so the list can start there. onClick records
 * the tapped position, saves it and calls sendSettingsGroup. That method rereads every other
 * setting from the same preferences, posts a local broadcast and packs everything into a DataMap.
 * It then hands the map to SendThread, which sends the bytes as a message on "/message_path1" to
 * each connected node off the main thread.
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

public class BackgroundTextureActivity extends Activity implements WearableListView.ClickListener {

    /**
     * Row models in display order; each item's index is the value stored and sent when that row is
     * tapped, so reordering these entries changes what each stored number means.
     */
    private List<ListViewItem> viewItemList = new ArrayList<>();


    /**
     * Message path the receiving side must match; ColorAmbientSelectionActivity sends colour data
     * on a different path.
     */
    String datapath1 = "/message_path1";

    /**
     * Holders for every setting: Background_texture is set in onCreate and onClick, the rest only
     * in sendSettingsGroup, and between those reads they are not kept in sync with storage.
     */
    int Bottom_Complication,Right_Complication,Left_Complication,Top_Complication,Background_texture,Clock_Hand_Switcher,Weather_Unit,Weather_Provider,
            Hourly_sound_switch,Hourly_vibration_switch,Touch_sound_switch,Touch_vibration_switch,Screen_Time,Distance_Switcher;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bg_texture_activity);
        WearableListView wearableListView = (WearableListView)findViewById(R.id.wearable_list_view);

        // Eight entries give positions 0 to 7, matching the branches in onClick.
        viewItemList.add(new ListViewItem(R.drawable.them1,"Theme 1"));
        viewItemList.add(new ListViewItem(R.drawable.theme2,"Theme 2"));
        viewItemList.add(new ListViewItem(R.drawable.theme3,"Theme 3"));
        viewItemList.add(new ListViewItem(R.drawable.theme4,"Theme 4"));
        viewItemList.add(new ListViewItem(R.drawable.theme5,"Theme 5"));
        viewItemList.add(new ListViewItem(R.drawable.theme6,"Theme 6"));
        viewItemList.add(new ListViewItem(R.drawable.theme7,"Theme 7"));
        viewItemList.add(new ListViewItem(R.drawable.theme8,"Theme 8"));

        SharedPreferences texture_preferences = getSharedPreferences("settings", MODE_PRIVATE);
        // Default 0 selects the first theme when nothing has been stored yet; this loaded value
        // stays in the field and is what onClick saves if the tap matches no branch.
        Background_texture = texture_preferences.getInt("Background_switcher",0);
        // Asks the list to start at the stored choice, e.g. a stored 3 points at "Theme 4".
        wearableListView.scrollToPosition(Background_texture);

        wearableListView.setAdapter(new ListViewAdapter(this,viewItemList));
        wearableListView.setClickListener(this);

    }
    @Override
    public void onClick(WearableListView.ViewHolder viewHolder) {
        // Layout position is the row's index in viewItemList, so it maps directly to a theme
        // number.
        int position = viewHolder.getLayoutPosition();
        // finish() only schedules the activity to close and does not end this method, so the save
        // and send below still run after any branch. A position outside 0 to 7 sets nothing, and
        // the previously loaded index is saved and sent again.
        if (position == 0){
            Background_texture = 0;
            finish();
        }else if (position == 1){
            Background_texture = 1;
            finish();
        }
        else if (position == 2){
            Background_texture = 2;
            finish();
        }
        else if (position == 3){
            Background_texture = 3;
            finish();
        }
        else if (position == 4){
            Background_texture = 4;
            finish();
        }
        else if (position == 5){
            Background_texture = 5;
            finish();
        }
        else if (position == 6){
            Background_texture = 6;
            finish();
        }
        else if (position == 7){
            Background_texture = 7;
            finish();
        }

        // apply() updates the in-memory preferences at once and writes to disk later, so later
        // getSharedPreferences reads in this process already see the new index.
        SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();
        editor.putInt("Background_switcher", Background_texture);
        editor.apply();

        // Sends the complete settings set, not just the background, so the receiver gets every
        // value in one message.
        sendSettingsGroup();



    }

    /**
     * Required by WearableListView.ClickListener; taps above the list do nothing.
     */
    @Override
    public void onTopEmptyRegionClick() {

    }

    /**
     * The background index comes from the field set in onClick rather than from storage. Every
     * other value is reread here, with defaults when a key was never written, e.g.
     * Right_Complication becomes 8 and each sound or vibration switch 1.
     */
    private void sendSettingsGroup(){

        DataMap config = new DataMap();
        SharedPreferences DL_preferences = getSharedPreferences("settings", MODE_PRIVATE);
        Bottom_Complication = DL_preferences.getInt("Bottom_Complication", 2);
        Right_Complication = DL_preferences.getInt("Right_Complication", 8);
        Top_Complication = DL_preferences.getInt("Top_Complication", 1);
        Left_Complication = DL_preferences.getInt("Left_Complication", 5);
        Clock_Hand_Switcher = DL_preferences.getInt("clockhandswitcher",0);
        Weather_Unit = DL_preferences.getInt("TempSwitch",0);
        Weather_Provider = DL_preferences.getInt("weatherprovider",0);
        Hourly_sound_switch = DL_preferences.getInt("hourly_sound_switch",1);
        Hourly_vibration_switch = DL_preferences.getInt("hourly_vibration_switch",1);
        Touch_sound_switch = DL_preferences.getInt("touch_sound_switch",1);
        Touch_vibration_switch = DL_preferences.getInt("touch_vibration_switch",1);
        Screen_Time = DL_preferences.getInt("Screentime_switcher",0);
        Distance_Switcher = DL_preferences.getInt("distanceswitcher",0);
        // A local broadcast reaches only receivers in this app's process registered for this
        // action; the UpdateActivator extra is the flag they read.
        Intent i = new Intent("com.sandhu.digitalswag.watchface.AnalogWatchFaceService");
        i.putExtra("UpdateActivator","True");
        LocalBroadcastManager.getInstance(this).sendBroadcast(i);

        // DataMap keys carry a _Wear suffix and differ from the preference keys; the receiving
        // side must read these exact names.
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



        // A new thread is started on each call, so sends from repeated taps can run at the same
        // time and arrive in any order.
        new SendThread(datapath1, config).start();
    }

    /**
     * Runs the blocking Play services calls off the main thread, where Tasks.await is not allowed.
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

                // Blocks until the connected-node list is ready; with no connected nodes the loop
                // runs zero times and nothing is sent or logged.
                List<Node> nodes = Tasks.await(nodeListTask);
                for (Node node : nodes) {
                    // The DataMap is serialised once per node; every node gets the same bytes on
                    // the same path.
                    Task<Integer> sendMessageTask =
                            Wearable.getMessageClient(BackgroundTextureActivity.this).sendMessage(node.getId(), path, config.toByteArray());
                    // A failure for one node is logged and the loop moves on, so one unreachable
                    // node does not stop the others.
                    try {
                        Tasks.await(sendMessageTask);
                        Log.v("ContentValues", "SendThread: message send to " + node.getDisplayName());
                    } catch (Exception exception) {
                        Log.e("ContentValues", "Task failed: " + exception);
                    }
                }
            }catch(ExecutionException exception){
                // Reached only when getting the node list fails or is interrupted; no message is
                // sent in that case.
                Log.e("ContentValues", "Task failed: " + exception);
            }catch(InterruptedException exception){
                Log.e("ContentValues", "Interrupt occurred: " + exception);
            }


        }
    }
}
