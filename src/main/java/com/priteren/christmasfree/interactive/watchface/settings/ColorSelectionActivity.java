/*
 * Lets the user pick the interactive colour for the watch face, save it and push it to connected
 * nodes. A tap on either the row layout or the swatch button opens the colour picker, seeded with
 * the stored "colr1" value. The result arrives in onActivityResult, which splits it into red,
 * green and blue, saves all four values to the "settings" preferences, sends a local broadcast
 * with an update flag and calls sendColors. sendColors adds the stored ambient components to build
 * a DataMap, and a SendThread delivers it off the UI thread as a message to every connected node.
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

public class ColorSelectionActivity extends Activity {

    /**
     * Last colour chosen or loaded, as a packed ARGB int; the click listeners, onActivityResult
     * and sendColors all share it.
     */
    int Colors;
    int Red,Green,blue;
    /**
     * The ambient components are only read back from preferences in sendColors and forwarded;
     * colrset holds the colour used to tint the swatch at start-up.
     */
    int Red_ambient,Green_ambient,blue_ambient,colrset;
    ImageButton Color_Button;
    View Color_Layout;
    /**
     * Request code checked in onActivityResult; results with any other code are ignored there.
     */
    private static final int REQUEST_PICK_COLOR = 0;
    SharedPreferences Color_preferences;
    public static final String ColorMyPREFERENCES = "settings";
    ColorFilter colorfilter_rgb;
    /**
     * Message path used for every colour message; receivers must listen on this same path.
     */
    String datapath = "/message_path" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_interactive_activity);
        Color_preferences = getSharedPreferences(ColorMyPREFERENCES, MODE_PRIVATE);

        Color_Layout= findViewById(R.id.color_layout);
        Color_Button = (ImageButton)findViewById(R.id.color_image);
        // The layout and the button open the same picker, so a tap anywhere on the row works. The
        // stored colour is reread on every tap, so the picker starts from the latest saved value,
        // or from the default when nothing has been saved.
        Color_Layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                Colors = Color_preferences.getInt("colr1", 0xffec0100);
                final Intent intent = new ColorPickActivity.IntentBuilder()
                        .oldColor(Colors)
                        .build(ColorSelectionActivity.this);
                startActivityForResult(intent, REQUEST_PICK_COLOR);
                overridePendingTransition(R.anim.right_in,R.anim.right_out);
            }
        });
        Color_Button.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                Colors = Color_preferences.getInt("colr1", 0xffec0100);
                final Intent intent = new ColorPickActivity.IntentBuilder()
                        .oldColor(Colors)
                        .build(ColorSelectionActivity.this);
                startActivityForResult(intent, REQUEST_PICK_COLOR);
                overridePendingTransition(R.anim.right_in,R.anim.right_out);
            }
        });
        // Tint the swatch with the saved colour so the screen shows the current setting before any
        // pick; SRC_IN keeps the icon's shape and replaces its colours.
        colrset=Color_preferences.getInt("colr1", 0xffec0100);
        colorfilter_rgb = new PorterDuffColorFilter(colrset, PorterDuff.Mode.SRC_IN);
        Color_Button.setColorFilter(colorfilter_rgb);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_PICK_COLOR:
                // Any result other than a cancel is treated as a pick, custom result codes
                // included.
                if (resultCode != RESULT_CANCELED) {
                    final int pickedColor = ColorPickActivity.getPickedColor(intent);
                    // Color.red, green and blue take the 8-bit channels of the ARGB int. For
                    // example, 0xff102030 gives 16, 32 and 48. Alpha is kept only in Colors.
                    Red = Color.red(pickedColor);
                    Green = Color.green(pickedColor);
                    blue = Color.blue(pickedColor);
                    Colors = pickedColor;
                    // The local broadcast reaches only receivers in this app's process that are
                    // registered for this action, and tells them to reload.
                    Intent localIntent1 = new Intent("com.sandhu.digitalswag.watchface.AnalogWatchFaceService2");
                    localIntent1.putExtra("UpdateActivator", "True");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent1);
                    SharedPreferences.Editor editor = getSharedPreferences(ColorMyPREFERENCES, MODE_PRIVATE).edit();
                    editor.putInt("RED1", Red);
                    editor.putInt("GREEN1", Green);
                    editor.putInt("BLUE1", blue);
                    editor.putInt("colr1", Colors);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    editor.apply();
                    // sendColors reads Red, Green, blue and Colors from fields, so it must run
                    // after they are set above.
                    sendColors();
                    // Retint the swatch so it shows the new pick without reopening the screen.
                    colorfilter_rgb = new PorterDuffColorFilter(pickedColor, PorterDuff.Mode.SRC_IN);
                    Color_Button.setColorFilter(colorfilter_rgb);

                }
        }
    }
    /**
     * Builds the payload from the current fields plus the ambient components, which are read from
     * preferences with fixed defaults when none are stored. Each call starts a new thread.
     */
    private void sendColors() {
        DataMap config = new DataMap();
        Red_ambient = Color_preferences.getInt("RED1_ambient", 47);
        Green_ambient = Color_preferences.getInt("GREEN1_ambient", 208);
        blue_ambient = Color_preferences.getInt("BLUE1_ambient", 121);
        config.putInt("RED1", Red);
        config.putInt("GREEN1", Green);
        config.putInt("BLUE1", blue);
        config.putInt("colr1", Colors);
        config.putInt("RED1_ambient", Red_ambient);
        config.putInt("GREEN1_ambient", Green_ambient);
        config.putInt("BLUE1_ambient", blue_ambient);
        // Sending blocks on Task results, so it runs on its own thread instead of the UI thread.
        new SendThread(datapath, config).start();
    }

    /**
     * Delivers one DataMap to each connected node; it is an inner class so it can use the activity
     * as a context.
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
                // Tasks.await blocks until the node list resolves. If that fails, the outer catch
                // logs it and nothing is sent. An empty list sends nothing and logs nothing.
                List<Node> nodes = Tasks.await(wearableList);
                for (Node node : nodes) {
                    Task<Integer> sendMessageTask =
                            Wearable.getMessageClient(ColorSelectionActivity.this)
                                    .sendMessage(node.getId(), path, config.toByteArray());

                    // Per-node catch: a failure for one node is logged and the loop moves on to
                    // the next node.
                    try {
                        Tasks.await(sendMessageTask);
                        Log.v("ContentValues", "SendThread: message send to " + node.getDisplayName());

                    } catch (ExecutionException exception) {
                        Log.e("ContentValues", "Task failed: " + exception);

                    } catch (InterruptedException exception) {
                        Log.e("ContentValues", "Interrupt occurred: " + exception);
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
