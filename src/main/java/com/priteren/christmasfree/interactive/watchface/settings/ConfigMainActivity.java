/*
 * Shows the watch face's settings menu on the watch and locks some rows behind an in-app purchase.
 * onCreate reads the "paidwatchface" preference once, where 2 means paid, and copies it into
 * "intractive2". It builds the list rows and the row-to-screen mapping from that value and the API
 * level, and both stay as built until the activity is recreated. A BillingProcessor checks
 * ownership on init, on restore, on purchase and on every resume, and when the product is owned it
 * rewrites preferences and sends a local broadcast. A GoogleApiClient, connected in onResume and
 * disconnected in onPause, tracks the node that advertises the phone-app capability, and that node
 * decides whether Buy Premium opens the phone app or starts the purchase.
 */
package com.priteren.christmasfree.interactive.watchface.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.wearable.activity.ConfirmationActivity;
import android.support.wearable.view.ConfirmationOverlay;
import android.support.wearable.view.WearableListView;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.priteren.christmasfree.interactive.watchface.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;

/**
 * One instance serves as list click listener, Play services connection callback,
 * connection-failure listener and capability listener, so every callback below runs against this
 * activity's fields.
 */
public class ConfigMainActivity extends Activity implements
    WearableListView.ClickListener, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
                        CapabilityApi.CapabilityListener {

    private static final String TAG = "ContentValues";
    /**
     * Capability name that is queried on connect and listened for while connected; the node that
     * reports it is stored in mAndroidPhoneNodeWithApp.
     */
    private static final String CAPABILITY_PHONE_APP = "verify_remote_example_phone_app";
    private GoogleApiClient mGoogleApiClient;
    /**
     * Stays null until a capability query or change reports a node, and becomes null again when a
     * report has no nodes; on API N and later, the Buy Premium row uses it to choose between
     * opening the phone app and buying on the watch.
     */
    private Node mAndroidPhoneNodeWithApp;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this instance, so
     * destroying an older instance does not clear a newer one.
     */
    public static Activity instance;
    private List<ListViewItem> viewItemList = new ArrayList<>();
    /**
     * The Handler is built during field initialisation, so results are delivered on the thread
     * that constructs the activity; code 0 shows the success overlay, 1 the failure overlay, and
     * any other code throws.
     */
    private final ResultReceiver mResultReceiver = new ResultReceiver(new Handler()) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode == 0) {
                new ConfirmationOverlay().showOn(ConfigMainActivity.this);
            } else if (resultCode == 1) {
                new ConfirmationOverlay().setType(ConfirmationOverlay.FAILURE_ANIMATION)
                        .showOn(ConfigMainActivity.this);
            } else {
                throw new IllegalStateException("Unexpected result " + resultCode);
            }
        }
    };
    String datapath1 = "/message_path1";
    /**
     * Message path sent by openAppOnPhone to every connected node.
     */
    String datapath = "/message_path_open";
    private BillingProcessor bp;
    private boolean readyToPurchase = false;
    /**
     * Product checked in updateTextViews and bought in onPurchase; the two must stay the same id
     * for a purchase to unlock anything.
     */
    private static final String PRODUCT_ID = "watchface.freemium.christmas";
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY"; // PUT YOUR MERCHANT KEY HERE;
    private static final String MERCHANT_ID = null; // optional String | PUT YOUR MERCHANT ID HERE

    private static final String ANDROID_MARKET_APP_URI = "market://details?id=com.priteren.sporty.interactive.watchface";
/**
 * Read once in onCreate, with a default of 1 when unset; only 2 counts as paid, and any other
 * value builds the free menu and click mapping.
 */
int  paidwatchfaceswitcher;
    /**
     * Sends one message to every connected node on a background thread, because Tasks.await blocks
     * and throws IllegalStateException when called on the main thread.
     */
    class SendThread extends Thread {
        String path;
        DataMap config = new DataMap();

        SendThread(String p, DataMap data) {
            path = p;
            // Replaces the empty DataMap from the field initialiser; the map is serialised once
            // per node with toByteArray.
            config = data;
        }


        public void run() {

            Task<List<Node>> connectedNodes = Wearable.getNodeClient(getApplicationContext()).getConnectedNodes();

            try {
                // Blocks until the node list is known; an empty list sends nothing and logs
                // nothing.
                List<Node> nodes = Tasks.await(connectedNodes);
                for (Node node : nodes) {
                    Task<Integer> sendMessageTask = Wearable.getMessageClient(ConfigMainActivity.this).sendMessage(node.getId(), path, config.toByteArray());
                    // Each send has its own try, so a failure to one node is logged and the loop
                    // moves on to the next node.
                    try {
                        Tasks.await(sendMessageTask);
                        Log.v(TAG, "SendThread: message send to " + node.getDisplayName());
                    } catch (ExecutionException exception) {
                        Log.e(TAG, "Task failed: " + exception);
                    } catch (InterruptedException exception) {
                        Log.e(TAG, "Interrupt occurred: " + exception);
                    }
                }
            } catch (ExecutionException exception) {
                Log.e(TAG, "Task failed: " + exception);
            } catch (InterruptedException exception) {
                Log.e(TAG, "Interrupt occurred: " + exception);
            }
        }
    }

    /**
     * Runs from onResume and from each billing callback, and acts only when the product is owned;
     * it then rewrites the same preference values on every call, so the four sound and vibration
     * switches are set back to 0 each time.
     */
    private void updateTextViews() {


        if (bp.isPurchased(PRODUCT_ID)) {

            SharedPreferences pSharedPref = getSharedPreferences("settings", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor =pSharedPref.edit();
            // Keeps "intractive2" equal to 2 in step with "paidwatchface", the same pairing
            // onCreate applies at startup.
            editor.putInt("intractive2",2);
            editor.putInt("touch_sound_switch",0);
            editor.putInt("touch_vibration_switch",0);
            editor.putInt("hourly_sound_switch",0);
            editor.putInt("hourly_vibration_switch",0);
            // Marks the watch face as paid; onCreate reads this key on the next launch to build
            // the full menu.
            editor.putInt("paidwatchface",2);

            // apply writes asynchronously, so a reader in the same process sees the new values at
            // once through the shared in-memory preferences.
            editor.apply();


            Intent mIntent2;




            // Action string that a receiver must register for to get this broadcast.
            mIntent2 = new Intent("com.sandhu.digitalswag.watchface.AnalogWatchFaceService");

            mIntent2.putExtra("UpdateActivator", "True");

            // LocalBroadcastManager delivers only to receivers registered in this app's own
            // process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent2);


        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.main_config_list_activity);


        // The availability result is not kept; the billing processor is created either way.
        BillingProcessor.isIabServiceAvailable(this);
        // Every callback that learns about ownership ends in updateTextViews, so a purchase, a
        // restore or the end of setup all give the same preference writes.
        bp = new BillingProcessor(this, LICENSE_KEY, MERCHANT_ID, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, PurchaseInfo details) {
                updateTextViews();
            }

            @Override
            public void onPurchaseHistoryRestored() {

                List<String> myProducts = bp.listOwnedProducts();
                for (String product : myProducts) {
                    Log.d("AsyncHttpClient", "Owned Managed Product: " + product);
                }
                List<String> mySubscriptions = bp.listOwnedSubscriptions();
                for (String subscription : mySubscriptions) {
                    Log.d("AsyncHttpClient", "Owned Subscription: " + subscription);
                }
                updateTextViews();
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {

            }

            @Override
            public void onBillingInitialized() {
                // Set once setup is done; it is only written, never read back, in this class.
                readyToPurchase = true;
                updateTextViews();
            }
        });


        // Assigns the field and tests it in one step, so the click mapping in onClick uses this
        // same value; for example, an unset key gives 1 and selects the free branch, writing
        // "intractive2" = 1.
        if ((paidwatchfaceswitcher = getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("paidwatchface",1)) == 2) {
            SharedPreferences pSharedPref = getSharedPreferences("settings", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor =pSharedPref.edit();
            editor.putInt("intractive2",2);

            editor.apply();

        }else {

            SharedPreferences pSharedPref = getSharedPreferences("settings", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor =pSharedPref.edit();
            editor.putInt("intractive2",1);

            editor.apply();

        }









        // Final so the anonymous scroll listener can move it.
        final RelativeLayout header = (RelativeLayout) findViewById(R.id.header);
        WearableListView listView = (WearableListView) findViewById(R.id.wearable_list_view);
        listView.addOnScrollListener(new WearableListView.OnScrollListener() {
            @Override
            public void onScroll(int i) {
                // Moves the header by the scroll delta so it scrolls with the list; for example,
                // with Y at 0 and a scroll of 20 it moves to -20.
                header.setY(header.getY() - i);
            }

            @Override
            public void onAbsoluteScrollChange(int i) {

            }

            @Override
            public void onScrollStateChanged(int i) {

            }

            @Override
            public void onCentralPositionChanged(int i) {

            }
        });

        // On N and later both lists end with Rate Us and More Watchfaces; below N they end at More
        // Settings. The free lists start with an extra Buy Premium row, which moves every index up
        // by one, so Settings is at 6 when paid and at 7 when free.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (paidwatchfaceswitcher == 2  ) {
                viewItemList.add(new ListViewItem(R.drawable.customizaion_icon, "Christmas Theme"));
                viewItemList.add(new ListViewItem(R.drawable.weather_icon, "Weather"));
                viewItemList.add(new ListViewItem(R.drawable.sound_vib_icon, "Sound & Vibration"));
                viewItemList.add(new ListViewItem(R.drawable.google_fit_icon, "Google Fit"));
                viewItemList.add(new ListViewItem(R.drawable.screen_time_icon, "Screen Time"));
                viewItemList.add(new ListViewItem(R.drawable.full_ambient_icon1, "Ambient Modes"));
                viewItemList.add(new ListViewItem(R.drawable.settings_icon, "Settings"));
                viewItemList.add(new ListViewItem(R.drawable.more_settings_icon, "More Settings"));
                viewItemList.add(new ListViewItem(R.drawable.rate_us_icon, "Rate Us"));
                viewItemList.add(new ListViewItem(R.drawable.play_icon, "More Watchfaces"));

            }else {
                viewItemList.add(new ListViewItem(R.drawable.pro_icon, "Buy Premium"));
                viewItemList.add(new ListViewItem(R.drawable.customizaion_icon_free, "Christmas Theme"));
                viewItemList.add(new ListViewItem(R.drawable.weather_icon_free, "Weather"));
                viewItemList.add(new ListViewItem(R.drawable.sound_vib_icon_free, "Sound & Vibration"));
                viewItemList.add(new ListViewItem(R.drawable.google_fit_icon_free, "Google Fit"));
                viewItemList.add(new ListViewItem(R.drawable.screen_time_icon, "Screen Time"));
                viewItemList.add(new ListViewItem(R.drawable.full_ambient_icon1_free, "Ambient Modes"));
                viewItemList.add(new ListViewItem(R.drawable.settings_icon, "Settings"));
                viewItemList.add(new ListViewItem(R.drawable.more_settings_icon, "More Settings"));
                viewItemList.add(new ListViewItem(R.drawable.rate_us_icon, "Rate Us"));
                viewItemList.add(new ListViewItem(R.drawable.play_icon, "More Watchfaces"));
            }
        } else {
            if (paidwatchfaceswitcher == 2) {

                viewItemList.add(new ListViewItem(R.drawable.customizaion_icon, "Christmas Theme"));
                viewItemList.add(new ListViewItem(R.drawable.weather_icon, "Weather"));
                viewItemList.add(new ListViewItem(R.drawable.sound_vib_icon, "Sound & Vibration"));
                viewItemList.add(new ListViewItem(R.drawable.google_fit_icon, "Google Fit"));
                viewItemList.add(new ListViewItem(R.drawable.screen_time_icon, "Screen Time"));
                viewItemList.add(new ListViewItem(R.drawable.full_ambient_icon1, "Ambient Modes"));
                viewItemList.add(new ListViewItem(R.drawable.settings_icon, "Settings"));
                viewItemList.add(new ListViewItem(R.drawable.more_settings_icon, "More Settings"));
            }
            else {
                viewItemList.add(new ListViewItem(R.drawable.pro_icon, "Buy Premium"));
                viewItemList.add(new ListViewItem(R.drawable.customizaion_icon_free, "Christmas Theme"));
                viewItemList.add(new ListViewItem(R.drawable.weather_icon_free, "Weather"));
                viewItemList.add(new ListViewItem(R.drawable.sound_vib_icon_free, "Sound & Vibration"));
                viewItemList.add(new ListViewItem(R.drawable.google_fit_icon_free, "Google Fit"));
                viewItemList.add(new ListViewItem(R.drawable.screen_time_icon, "Screen Time"));
                viewItemList.add(new ListViewItem(R.drawable.full_ambient_icon1_free, "Ambient Modes"));
                viewItemList.add(new ListViewItem(R.drawable.settings_icon, "Settings"));
                viewItemList.add(new ListViewItem(R.drawable.more_settings_icon, "More Settings"));
            }
        }

        // Row order here must match the position checks in onClick, which use raw indices.
        listView.setAdapter(new ListViewAdapterMain(this, viewItemList));
        listView.setClickListener(this);



        // Only built here; onResume connects it and onPause disconnects it.
        mGoogleApiClient =
                new GoogleApiClient.Builder(this)
                        .addApi(Wearable.API)
                        .addConnectionCallbacks(this)
                        .addOnConnectionFailedListener(this)
                        .build();


    }

    @Override
    public void onClick(WearableListView.ViewHolder viewHolder) {
        // Layout position is the index into viewItemList as built in onCreate.
        int position = viewHolder.getLayoutPosition();

        // Uses the value read at creation, not the current preference, so a purchase made on this
        // screen changes the mapping only after the activity is recreated.
        if (paidwatchfaceswitcher == 2) {

            // Positions 8 and 9 exist only on N and later, where the list has the Rate Us and More
            // Watchfaces rows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (position == 0 ) {
                    startActivity(new Intent(this, BackgroundTextureActivity.class));
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);
                } else if (position == 1) {
                    startActivity(new Intent(this, WeatherActivity.class));
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);
                } else if (position == 2) {
                    startActivity(new Intent(this, SoundVibrationActivity.class));
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);
                } else if (position == 3) {

                    startActivity(new Intent(this, GoogleFitActivity.class));
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);

                } else if (position == 4) {

                    startActivity(new Intent(this, ScreenTimeActivity.class));
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);

                }  else if (position == 5) {

                    startActivity(new Intent(this, FullAmbientSwitcherActivity.class));
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);

                }  else if (position == 6) {
                    startActivity(new Intent(this, SettingsActivity.class));
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);


                } else if (position == 7) {
                    startActivity(new Intent(this, MoreSettingsActivity.class));
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);

                } else if (position == 8) {

                    Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.priteren.christmasfree.interactive.watchface"));
                    startActivity(rateintent);
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);
                } else if (position == 9) {
                    Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=9161924567437674144"));
                    startActivity(rateintent);
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);


                }
            } else if (position == 0 ) {
                startActivity(new Intent(this, BackgroundTextureActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
            } else if (position == 1) {
                startActivity(new Intent(this, WeatherActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
            } else if (position == 2) {
                startActivity(new Intent(this, SoundVibrationActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.right_out);
            } else if (position == 3) {

                startActivity(new Intent(this, GoogleFitActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.right_out);

            } else if (position == 4) {

                startActivity(new Intent(this, ScreenTimeActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.right_out);

            }  else if (position == 5) {

                startActivity(new Intent(this, FullAmbientSwitcherActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.right_out);

            }  else if (position == 6) {
                startActivity(new Intent(this, SettingsActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.right_out);


            } else if (position == 7) {
                startActivity(new Intent(this, MoreSettingsActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.right_out);

            }

        } else {
            // In the free mapping only positions 0, 5, 7, 8, 9 and 10 act; taps on rows 1 to 4 and
            // 6 start nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (position == 0) {

                    // With a capability node known, the watch shows the open-on-phone animation
                    // and messages the phone; with none, it falls back to buying on the watch.
                    if (mAndroidPhoneNodeWithApp != null) {
                        Intent intent = new Intent(this, ConfirmationActivity.class);
                        // NEW_TASK is set on the confirmation start, as in the code below N.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE,
                                ConfirmationActivity.OPEN_ON_PHONE_ANIMATION);
                        startActivity(intent);

                        openAppOnPhone();
                        final Handler handler = new Handler();
                        // Closes this screen 1300 ms after the confirmation activity and the
                        // message thread have been started.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1300);
                    } else onPurchase();


                } else if (position == 5) {

                    startActivity(new Intent(this, ScreenTimeActivity.class));
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);

                } else if (position == 7) {
                    startActivity(new Intent(this, SettingsActivity.class));
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);


                } else if (position == 8) {
                    startActivity(new Intent(this, MoreSettingsActivity.class));
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);

                } else if (position == 9) {

                    Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.priteren.christmasfree.interactive.watchface"));
                    startActivity(rateintent);
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);
                } else if (position == 10) {
                    Intent rateintent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=9161924567437674144"));
                    startActivity(rateintent);
                    overridePendingTransition(R.anim.right_in, R.anim.right_out);


                }
            } else if (position == 0) {

                Intent intent = new Intent(this, ConfirmationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(ConfirmationActivity.EXTRA_ANIMATION_TYPE,
                        ConfirmationActivity.OPEN_ON_PHONE_ANIMATION);
                startActivity(intent);

                openAppOnPhone();
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1300);
            } else if (position == 5) {

                startActivity(new Intent(this, ScreenTimeActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.right_out);

            } else if (position == 7) {
                startActivity(new Intent(this, SettingsActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.right_out);


            } else if (position == 8) {
                startActivity(new Intent(this, MoreSettingsActivity.class));
                overridePendingTransition(R.anim.right_in, R.anim.right_out);

            }

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the billing service binding created in onCreate.
        if (bp != null)
            bp.release();
        if (instance == this)
            instance = null;
    }

    @Override
    public void onTopEmptyRegionClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks ownership each time the screen returns, for example after the purchase flow
        // closes.
        updateTextViews();
        if (mGoogleApiClient != null) {
            // Connecting leads to onConnected, which registers the capability listener and queries
            // for the phone node.
            mGoogleApiClient.connect();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is removed only while connected, as removal goes through the client; then
        // the client is disconnected so onResume can connect it again.
        if ((mGoogleApiClient != null) && mGoogleApiClient.isConnected()) {
            Wearable.CapabilityApi.removeCapabilityListener(
                    mGoogleApiClient,
                    this,
                    CAPABILITY_PHONE_APP);
            mGoogleApiClient.disconnect();
        }
    }


    public void onPurchase() {

        // Starts the purchase flow for PRODUCT_ID; the result arrives through the handler
        // callbacks set in onCreate.
        bp.purchase(this, PRODUCT_ID);

    }


    @Override
    public void onConnected(Bundle bundle) {

        Log.d(TAG, "onConnected()");
        // Set up listeners for capability changes (install/uninstall of remote app).
        Wearable.CapabilityApi.addCapabilityListener(
                mGoogleApiClient,
                this,
                CAPABILITY_PHONE_APP
                );
        // The listener reports only later changes, so a one-time query fills
        // mAndroidPhoneNodeWithApp with the current state.
        checkIfPhoneHasApp();
    }


    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(TAG, "onConnectionSuspended(): connection to location client suspended: " + cause);
    }


    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.e(TAG, "onConnectionFailed(): " + result);
    }


    @Override
    public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
        Log.d(TAG, "onCapabilityChanged(): " + capabilityInfo);

        // An update with no nodes sets the field to null, which sends the free N-and-later Buy
        // Premium row to onPurchase.
        mAndroidPhoneNodeWithApp = pickBestNodeId(capabilityInfo.getNodes());
        verifyNodeAndUpdateUI();
    }




    private void checkIfPhoneHasApp() {
        Log.d(TAG, "checkIfPhoneHasApp()");

        // FILTER_ALL asks for every node with the capability, reachable or not.
        PendingResult<CapabilityApi.GetCapabilityResult> pendingResult  = Wearable.CapabilityApi.getCapability(
                mGoogleApiClient, CAPABILITY_PHONE_APP, CapabilityApi.FILTER_ALL);

        pendingResult.setResultCallback(new ResultCallback<CapabilityApi.GetCapabilityResult>() {

                                            @Override
                                            public void onResult(CapabilityApi.GetCapabilityResult result) {


                                                Log.d(TAG, "onResult(): " + result);


                                                // On a failed status the previous node value is
                                                // kept.
                                                if (result.getStatus().isSuccess()) {
                                                    CapabilityInfo capabilityInfo = result.getCapability();
                                                    mAndroidPhoneNodeWithApp = pickBestNodeId(capabilityInfo.getNodes());

                                                    verifyNodeAndUpdateUI();

                                                } else {
                                                    Log.d(TAG, "Failed CapabilityApi: " + result.getStatus());
                                                }
                                            }

                                        }

        );


    }

    /**
     * Returns the last node in the set's iteration order, or null for an empty set.
     */
    private Node pickBestNodeId(Set<Node> nodes) {
        Log.d(TAG, "pickBestNodeId(): " + nodes);
        Node bestNodeId = null;
        // Picks the last node in the set
        for (Node node : nodes) {
            bestNodeId = node;
        }
        return bestNodeId;
    }


    private void verifyNodeAndUpdateUI() {
    }




    private void openAppOnPhone()  {
        // Each call starts a new thread that sends an empty DataMap on the open-app path.
        new SendThread(datapath, new DataMap()).start();

    }

}
