/*
 * Lets the user pick the ambient colour. Tapping the layout or the swatch button opens
 * ColorPickActivity seeded with the stored ambient colour, and onActivityResult splits the picked
 * colour into red, green and blue. Those channels are saved as RED1_ambient, GREEN1_ambient and
 * BLUE1_ambient in the "settings" preferences, and a local broadcast tells listeners to refresh.
 * sendColors builds a DataMap holding both ambient and main colours, and SendThread sends it on
 * "/message_path" to each connected node. The swatch is then tinted with the new colour.
 */
package com.priteren.christmasfree.interactive.watchface.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.priteren.christmasfree.interactive.watchface.R;
import com.priteren.christmasfree.interactive.watchface.colorpicker.ColorPickActivity;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class ColorAmbientSelectionActivity extends Activity {

    /**
     * Opened once in onCreate and reused by the click handlers and sendColors, so onCreate must
     * run before either.
     */
    SharedPreferences Color_preferences;
    public static final String ColorMyPREFERENCES = "settings" ;
    /**
     * Request code 0; onActivityResult acts only on results carrying this code.
     */
    private static final int REQUEST_PICK_COLOR = 0x00000000;
    /**
     * Tint applied to colour_button to preview the current ambient colour.
     */
    ColorFilter colorfilter_rgb;
    /**
     * Main colour channels, filled only in sendColors from stored values so they can be sent with
     * the ambient ones.
     */
    int  Red,Green,blue;

    View Colour_Layout;
    ImageButton colour_button;
    String datapath = "/message_path";
    /**
     * Ambient channels, each 0 to 255 as returned by Color.red, green and blue; colors holds a
     * packed ARGB int.
     */
    int Red_ambient,Green_ambient,blue_ambient,colors;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.color_ambient_activity);

        Color_preferences = getSharedPreferences(ColorMyPREFERENCES, MODE_PRIVATE);

        Colour_Layout = findViewById(R.id.color_layout);
        colour_button = (ImageButton)findViewById(R.id.color_image);


        // Both the layout and the button open the picker the same way.
        Colour_Layout.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view){
                // Reads the stored channels at click time, not the fields, so the picker starts
                // from what was last saved; with nothing saved it gets 0x2F, 0xD0, 0x79.
                Red_ambient = Color_preferences.getInt("RED1_ambient", 0x2F);
                Green_ambient = Color_preferences.getInt("GREEN1_ambient", 0xD0);
                blue_ambient = Color_preferences.getInt("BLUE1_ambient", 0x79);
                // Color.rgb packs the channels with full alpha, e.g. (0x2F, 0xD0, 0x79) gives
                // 0xFF2FD079.
                int color = Color.rgb(Red_ambient, Green_ambient, blue_ambient);
                Intent intent = new ColorPickActivity.IntentBuilder()
                        .oldColor(color)
                        .build(ColorAmbientSelectionActivity.this);
                // The result comes back in onActivityResult with REQUEST_PICK_COLOR.
                startActivityForResult(intent, REQUEST_PICK_COLOR);
                // Overrides the transition for the picker; it must follow startActivityForResult
                // to apply to that launch.
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
            }
        });

        // Same body as the layout handler; a change to how the picker is opened must be made in
        // both places.
        colour_button.setOnClickListener(new View.OnClickListener () {
            public void onClick(View v) {
                Red_ambient = Color_preferences.getInt("RED1_ambient", 0x2F);
                Green_ambient = Color_preferences.getInt("GREEN1_ambient",0xD0);
                blue_ambient = Color_preferences.getInt("BLUE1_ambient", 0x79);
                int color = Color.rgb(Red_ambient, Green_ambient, blue_ambient);
                Intent intent = new ColorPickActivity.IntentBuilder()
                        .oldColor(color)
                        .build(ColorAmbientSelectionActivity.this);
                startActivityForResult(intent, REQUEST_PICK_COLOR);
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
            }
        });
        // Initial preview, so the button shows the stored ambient colour before any pick.
        Red_ambient = Color_preferences.getInt("RED1_ambient", 0x2F);
        Green_ambient = Color_preferences.getInt("GREEN1_ambient", 0xD0);
        blue_ambient = Color_preferences.getInt("BLUE1_ambient", 0x79);
        // SRC_IN keeps the icon's shape and replaces its pixels' colour with the given one.
        colorfilter_rgb = new PorterDuffColorFilter(Color.rgb(Red_ambient, Green_ambient, blue_ambient), PorterDuff.Mode.SRC_IN);
        colour_button.setColorFilter(colorfilter_rgb);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker request is handled; other request codes pass through with nothing done.
        switch (requestCode){
            case REQUEST_PICK_COLOR:
                // Any result other than cancel is treated as a pick, so data is expected to carry
                // a colour.
                if (resultCode != Activity.RESULT_CANCELED){
                    int color = ColorPickActivity.getPickedColor(data);
                    // Splits the picked ARGB int into channels, e.g. 0xFF336699 gives red 0x33,
                    // green 0x66 and blue 0x99; alpha is dropped.
                    Red_ambient = Color.red(color);
                    Green_ambient = Color.green(color);
                    blue_ambient = Color.blue(color);

                    // This value is replaced in sendColors by the stored "colr1", so the ambient
                    // pick is never what gets sent as colr1.
                    colors =color;

                    // Intent in for notifying watchFace
                    Intent i = new Intent("com.sandhu.digitalswag.watchface.AnalogWatchFaceService2");
                    // This broadcast uses its own action, separate from the list settings screens,
                    // so only listeners for ambient changes are notified.
                    i.putExtra("UpdateActivator","True");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(i);
                    
                    // apply() writes asynchronously; sendColors uses the fields just set for the
                    // ambient values, so it does not depend on the write finishing.
                    SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();
                    editor.putInt("RED1_ambient", Red_ambient);
                    editor.putInt("GREEN1_ambient", Green_ambient);
                    editor.putInt("BLUE1_ambient", blue_ambient);
                    editor.apply();

                    // Called after the fields are set, because sendColors reads the ambient values
                    // from them.
                    sendColors();

                    // Updates the preview with the full picked colour.
                    colorfilter_rgb = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
                    colour_button.setColorFilter(colorfilter_rgb);


                }

        }


    }
    /**
     * Builds one DataMap with the ambient channels from the fields and the main colour from
     * storage, then starts a send thread.
     */
    private void sendColors(){

        DataMap config = new DataMap();


        // Main colour is read from storage, not changed here, so the message always holds both the
        // current main and ambient colours; with none stored, the main colour screen's default.
        colors = Color_preferences.getInt("colr1", 0xffec0100);
        // Each main channel falls back to a channel of colors, e.g. the default 0xffec0100 gives
        // red 0xEC, green 0x01, blue 0x00.
        Red = Color_preferences.getInt("RED1", Color.red(colors));
        Green = Color_preferences.getInt("GREEN1", Color.green(colors));
        blue = Color_preferences.getInt("BLUE1", Color.blue(colors));

        // Keys match the preference keys, so the receiver reads the same names used for storage.
        config.putInt("RED1_ambient",Red_ambient);
        config.putInt("GREEN1_ambient",Green_ambient);
        config.putInt("BLUE1_ambient",blue_ambient);

        config.putInt ("colr1",colors);
        config.putInt ("RED1",Red);
        config.putInt ("GREEN1",Green);
        config.putInt ("BLUE1",blue);



        //send data to watch
        new SendThread(datapath, config).start();
    }
    /**
     * Off-main-thread sender, since Tasks.await blocks and is not allowed on the main thread.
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

                // With no connected nodes the loop is skipped and nothing is sent.
                List<Node> nodes = Tasks.await(nodeListTask);
                for (Node node : nodes) {
                    Task<Integer> sendMessageTask =
                            Wearable.getMessageClient(ColorAmbientSelectionActivity.this).sendMessage(node.getId(), path, config.toByteArray());
                    // Only ExecutionException and InterruptedException are caught per node; either
                    // is logged and the next node is tried.
                    try {
                        Tasks.await(sendMessageTask);
                        Log.v("ContentValues", "SendThread: message send to " + node.getDisplayName());
                    } catch (ExecutionException exception) {
                        Log.e("ContentValues", "Task failed: " + exception);
                    } catch (InterruptedException exception) {
                        Log.e("ContentValues", "Interrupt occurred: " + exception);
                    }
                }
            }catch(ExecutionException exception){
                // Reached when the node lookup fails or is interrupted; no message is sent.
                Log.e("ContentValues", "Task failed: " + exception);
            }catch(InterruptedException exception){
                Log.e("ContentValues", "Interrupt occurred: " + exception);
            }
        }
    }
}
