/*
 * Lets the user choose between a 24-hour and a 12-hour digital clock and passes the choice on.
 * onCreate loads the stored choice and positions the list on it. A tap records 0 or 1 and saves it
 * under "digitalclocklta". sendSettingsGroup then reloads the rest of the settings group from
 * preferences, sends a local update broadcast and starts a SendThread that messages the whole
 * group to every connected node. The group is always sent in full, so the receiver gets the latest
 * value of every setting in it, not just the one changed here.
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

public class DigitalClockSwitcherActivity extends Activity implements WearableListView.ClickListener{


    private List<ListViewItem> viewItemList = new ArrayList<ListViewItem>();
    /**
     * Copies of preference values. Only Digital_Clock_switcher is set by this screen; the others
     * are reloaded from preferences before each send.
     */
    int Digital_Clock_switcher,Tap_Indicator_switcher,Glow_Lines,NumberRing;
    int Full_ambientmode_switcher,Seconds_switcher,Leading_Zero,Minimal_watchface,Tap_Color_Change;
    /**
     * Path for this settings group; the colour and distance screens send on their own, different
     * paths.
     */
    String datapath1 = "/message_path_settings" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.digitalclockswitcher_list_activity);
        WearableListView listView = (WearableListView) findViewById(R.id.wearable_list_view);
        viewItemList.add(new ListViewItem(R.drawable.digital_24_hour_icon, "24 Hours"));
        viewItemList.add(new ListViewItem(R.drawable.digital_12_hour_icon, "12 Hours"));
        SharedPreferences data=getSharedPreferences("settings", MODE_PRIVATE);
        // Defaults to 1, the "12 Hours" entry, when nothing is stored. The value doubles as a list
        // position, so it must stay 0 or 1.
        Digital_Clock_switcher = data.getInt("digitalclocklta", 1);
        listView.scrollToPosition(Digital_Clock_switcher);
        listView.setAdapter(new ListViewAdapter(this, viewItemList));
        listView.setClickListener(this);

    }
    /**
     * finish only schedules the close, so the save and send below still run in this call. A
     * position other than 0 or 1 keeps the previously loaded value, which is then saved and sent
     * unchanged.
     */
    public void onClick(WearableListView.ViewHolder v) {
        int pos = v.getLayoutPosition();
        if(pos == 0) {
            Digital_Clock_switcher=0;
            finish();
        }else if(pos == 1) {
            Digital_Clock_switcher=1;
            finish();
        }
        SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();
        editor.putInt("digitalclocklta", Digital_Clock_switcher);
        editor.apply();
        sendSettingsGroup();
    }
    /**
     * Reads the other switches with their defaults, for example SecondhandSwitch 1 and
     * hidetapindicatorlta 0, so a preference that was never set is still sent with a value.
     */
    private void sendSettingsGroup() {
        DataMap config = new DataMap();
        SharedPreferences data=getSharedPreferences("settings", MODE_PRIVATE);
        Seconds_switcher = data.getInt("SecondhandSwitch", 1);
        Tap_Indicator_switcher = data.getInt("hidetapindicatorlta", 0);
        Glow_Lines=data.getInt("hideglowlineslta", 0);
        Full_ambientmode_switcher = data.getInt("fullcolorambientmodelta", 1);
        Leading_Zero=data.getInt("leadingzerolta", 0);
        Minimal_watchface=data.getInt("Minimal_watch_face_SwitcherPTA", 1);
        Tap_Color_Change=data.getInt("tapcolorchangelta", 0);
        NumberRing=data.getInt("numberRinglta", 0);
        // The local broadcast tells in-process listeners for this action to reload; it goes out
        // before the remote message starts.
        Intent intent1 = new Intent("com.sandhu.digitalswag.watchface.AnalogWatchFaceServiceSettings");
        intent1.putExtra("UpdateActivator","True");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent1);
        config.putInt("Seconds_switcher_Wear", Seconds_switcher);
        config.putInt("Digital_Clock_switcher_Wear", Digital_Clock_switcher);
        config.putInt("Tap_Indicator_switcher_Wear", Tap_Indicator_switcher);
        config.putInt("Full_ambientmode_switcher_Wear", Full_ambientmode_switcher);
        config.putInt("Glow_Lines_switcher_Wear",Glow_Lines);
        config.putInt("Leading_Zero_switcher_Wear",Leading_Zero);
        config.putInt("Minimal_watchface_switcher_Wear",Minimal_watchface);
        config.putInt("Tap_Color_Change_Wear",Tap_Color_Change);
        config.putInt("NumberRing_Wear",NumberRing);
        // The network work runs on a new thread because Tasks.await blocks.
        new SendThread(datapath1, config).start();
    }
    @Override
    public void onTopEmptyRegionClick() {
    }
    /**
     * Same delivery as the colour screen's sender, but the per-node catch takes any Exception. An
     * error for one node, including one raised while building the message, is logged and the loop
     * continues.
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
                // If fetching the node list fails or is interrupted, the outer handlers log it and
                // nothing is sent.
                List<Node> nodes = Tasks.await(wearableList);
                for (Node node : nodes) {
                    try {
                        Task<Integer> sendMessageTask =
                                Wearable.getMessageClient(DigitalClockSwitcherActivity.this)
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
