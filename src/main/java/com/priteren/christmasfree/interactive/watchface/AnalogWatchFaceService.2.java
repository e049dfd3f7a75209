package com.priteren.christmasfree.interactive.watchface;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.text.TextPaint;
import android.util.Log;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalogWatchFaceService extends CanvasWatchFaceService {
    /**
     * Shared across all engines of the service because it is static; the last received capacity
     * overwrites it for everyone.
     */
    public static String mSmartphoneLevel = "50";
    public static long INTERACTIVE_UPDATE_RATE_MS = 60000;


    private class Engine extends CanvasWatchFaceService.Engine implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        ResultCallback<DailyTotalResult>, MessageApi.MessageListener
    {
        AlarmManager mChimeAlarmManager;
        Calendar mCalendar;

        private boolean mIsAmbient = false;

        private GoogleApiClient mGoogleApiClient;
        private Boolean mPropLowBitAmbient = false;
        /**
         * Set from the low-bit flag at construction, so it starts false; it does not follow later
         * changes to that flag.
         */
        private Boolean mIsRound = mPropLowBitAmbient;


        //Settings
        int TouchSoundSwitcher=0;
        int TouchVibrationSwitcher=0;

        int HourlySoundSwitcher=0;
        int HourlyVibrationSwitcher=0;

        int Touchbackgroundswitcher=1;
        int paidwatchfaceswitcher=2;


        @Override
        public void onMessageReceived(MessageEvent messageEvent)
        {
            // Payload is decoded as UTF-8 text and expected to be a JSON object; anything that
            // fails to parse is dropped without logging and leaves the last stored info as it was.
            String message = new String(messageEvent.getData(), StandardCharsets.UTF_8);
            JSONObject dataJson = null;

            try
            {
                dataJson = new JSONObject(message);
                // The stored info is replaced only by payloads that parse, even if they lack a
                // capacity field.
                mLastBatteryInfo = dataJson;
            }
            catch (JSONException ignore){}


            if (dataJson != null)
            {
                drawScreen(dataJson);
            }

        }



        /*
         * Stores the phone battery capacity from the received data.
         */
        private void drawScreen(JSONObject dataJson)
        {
            try
            {
                // A missing or non-integer capacity throws here, so the previous level is kept and
                // only an error is logged.
                mSmartphoneLevel =  String.valueOf(dataJson.getInt("capacity"));
            }
            catch (JSONException e)
            {
                Log.e("StepCountWatchFace", e.getLocalizedMessage());
            }
        }

        final TextPaint mHeaderTextPaint = new TextPaint();


        final TextPaint mDetailTextPaint = new TextPaint();

        final DateFormat mFormatTime = new SimpleDateFormat("hh:mm:a");
        final SimpleDateFormat mFormatDate = new SimpleDateFormat("MMM d");


        /**
         * List of upcoming calendar events.
         */
        List<CalendarEvent> events = new ArrayList<>();
        private float mEventLineAngleOffset =0;

        //Stop watch
        int secs2 = 0;
        int mins2 = 0;
        int milliseconds2= 0;
        private boolean isRunning = false;
        private long startTime = 0;
        private long timeSwap = 0;
        private long updatedTime = 0;

        private long timeInMilliseconds = 0;
        //handler
        private Handler handler = new Handler();

        String Name="MARINE DIGITAL";

        int Touchfeatureswitcher = 1;
        int stopwatchswitcher =0;
        int weatherswitcher=0;
        int appaluncher=0;
        int agendaswitcher=0;
        int Touch_Detail_Switcher = 1;
        int Touchstopwatchswitcher=1;
        int Touchweatherswitcher=1;
        int TouchAppLauncher=1;
        int Touchagendaswitcher=1;
        int Touchbatteryswitcher=1;

        int event2=0;
        int stepreseter=0;
        int  distanceswitcher=0;

        int colorback=0;
        int colorback2=0;
        int Touchcolorback=1;
        int celsiusswitcher = 0;
        int celsiusswitcher2=0;
        int clockhandswitcher=0;
        int digiclockswitcher=1;
        int intractiveswitcher =2;
        int intractiveswitcher2=2;
        int secondhandswitcher=1;
        int ampmhidden2=1;
        int boldtext2=1;

        int ampmhidden=1;
        int boldtext=1;
        int fullcolorambientmode=1;
        int HideTapIndicator=0;
        int TapColorChange=0;
        int HideGlowLines=0;
        int NumberRing=0;
        int Minimal_watch_face_Button=1;


        int calories = 0;

        String miles = "0";
        String miles2 = "0";

        double valusefordistance= 0.762;
        String distanceunit= " m";
        String usedweekday = "DD";
        String useddate = "";
        String usedmonth = "MM";

        String am = "Am";

        int Screen_time = 0;

        int mIntractiveDateDigitColor = DigitalWatchFaceUtil.date_color_value;

        private final Paint.FontMetrics metrics = new Paint.FontMetrics();


        /**
         * Redraws the face and schedules the next update at the start of the next interval.
         */
        final Handler mUpdateTimeHandler = new Handler() {
            @Override
            public void handleMessage(Message message)
            {
                switch (message.what)
                {
                    case 0:
                        if (Log.isLoggable("StepCountWatchFace", Log.VERBOSE))
                        {
                            Log.v("StepCountWatchFace", "updating time");
                        }
                        invalidate();
                        // The redraw is requested before the tick work, so the frame drawn may not
                        // yet show what the tick work changes until the next invalidation.
                        doTimeTickStuff();

                        // Rescheduling only while the timer should run ends the loop on its own;
                        // once this returns false no further message is posted.
                        if (shouldTimerBeRunning())
                        {
                            long timeMs = System.currentTimeMillis();
                            // Delay runs only to the next multiple of the rate, so redraws land on
                            // interval boundaries; at 60000 ms and a current time of 125000 ms,
                            // 125000 % 60000 = 5000 and the next message comes after 55000 ms.
                            long delayMs = INTERACTIVE_UPDATE_RATE_MS
                                    - (timeMs % INTERACTIVE_UPDATE_RATE_MS);
                            mUpdateTimeHandler.sendEmptyMessageDelayed(0, delayMs);
                        }
                        break;
                }
            }
        };

        /*
         * Received to tell us to update our idea of what today's date is.
         */
        final BroadcastReceiver mTimeZoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // The calendar takes the new default zone before redrawing; the get call forces
                // its fields to be recomputed for that zone.
                mCalendar.setTimeZone(TimeZone.getDefault());
                mCalendar.get(Calendar.DATE);
                invalidate();
            }
        };
        boolean mRegisteredTimeZoneReceiver = false;

        private final DecimalFormat df = new DecimalFormat("0.00");
        private int mStepsTotal= 0;
        private int mStepsTotalWatch = 0;
        private int Phone_Fit_Steps=0;
        private String Phone_Fit_Distance="";
        private String Phone_Fit_Calories="";

        private double mDistanceTotal = 0;
        volatile boolean stop = false;


        String weatherdatapath = "/wear_message";

        public class MessageReceiver extends BroadcastReceiver {
            @Override
            public void onReceive(Context context, Intent intent)
            {


            }
        }

        MessageReceiver messageReceiver = new MessageReceiver();

        private void inti(Context context ,Intent intent1) {


            Intent intent =  new Intent();
            intent.setAction("com.sandhu.material.interactive.watchface.Weatherlistener");
            context.startService(intent1);
        }

        String datapath =  "/message_path";
        private String[]  apiArray = {"YOUR_OPENWEATHERMAP_API_KEY_01",
                "YOUR_OPENWEATHERMAP_API_KEY_02","YOUR_OPENWEATHERMAP_API_KEY_03",
                "YOUR_OPENWEATHERMAP_API_KEY_04","YOUR_OPENWEATHERMAP_API_KEY_05",
                "YOUR_OPENWEATHERMAP_API_KEY_06","YOUR_OPENWEATHERMAP_API_KEY_07",
                "YOUR_OPENWEATHERMAP_API_KEY_08","YOUR_OPENWEATHERMAP_API_KEY_09",
                "YOUR_OPENWEATHERMAP_API_KEY_10","YOUR_OPENWEATHERMAP_API_KEY_11",
                "YOUR_OPENWEATHERMAP_API_KEY_12","YOUR_OPENWEATHERMAP_API_KEY_13",
                "YOUR_OPENWEATHERMAP_API_KEY_14","YOUR_OPENWEATHERMAP_API_KEY_15",
                "YOUR_OPENWEATHERMAP_API_KEY_16","YOUR_OPENWEATHERMAP_API_KEY_17",
                "YOUR_OPENWEATHERMAP_API_KEY_18","YOUR_OPENWEATHERMAP_API_KEY_19",
                "YOUR_OPENWEATHERMAP_API_KEY_20"};

        // Shuffles the keys in place and returns the first one
        private String getRandomKey(String[] array)
        {
            // A null array falls back to the shared key list rather than throwing.
            if(array == null)
                return getRandomKey();
            List<String> list= Arrays.asList(array);
            // Arrays.asList writes through to the backing array, so shuffling the list reorders
            // the array passed in; the toArray call returns that same array because it is large
            // enough.
            Collections.shuffle(list);
            array =list.toArray(array);
            return array[0];
        }
        private String getRandomKey()
        {
            // Each call permanently reorders apiArray; the returned key is whichever one the
            // shuffle leaves first.
            List<String> list= Arrays.asList(apiArray);
            Collections.shuffle(list);
            apiArray =list.toArray(apiArray);
            return apiArray[0];
        }


        final int REQUEST_CODE = 123;
        final String WEATHER_CURRENT_URL = "http://api.openweathermap.org/data/2.5/weather";
        final String WEATHER_FORECAST_URL = "http://api.openweathermap.org/data/2.5/forecast/daily";
        String APP_ID = "";
        final String UNITS = "metric";
        final long MIN_TIME = 5000;
        final float MIN_DISTANCE = 1000;

        //Chimes
        AlarmManager mWeatherAlarmManager;
        PendingIntent mWeatherPendingIntent, mChimePendingIntent;

        protected synchronized void buildGoogleApiClient()
        {

            // The client is built with only the Wearable API, so capability and message calls are
            // the only ones it can serve.
            mGoogleApiClient = new GoogleApiClient.Builder(AnalogWatchFaceService.this)
                    .addApi(Wearable.API)
                    .build();

            mGoogleApiClient.connect();


        }


        private JSONObject mLastBatteryInfo;
        private String batteryInfoNodeId = null;
        private boolean mListeningForMessages = false;

        private void setupBatteryInfo() {

            // await blocks the calling thread until the capability lookup finishes, so this must
            // not run on the main thread.
            CapabilityInfo info =
                    Wearable.CapabilityApi.getCapability(
                            mGoogleApiClient, "battery_info",
                            CapabilityApi.FILTER_REACHABLE).await().getCapability();

            updateBatteryInfoCapability(info);

            // Keep the chosen node current when the capability changes
            CapabilityApi.CapabilityListener capabilityListener = new CapabilityApi.CapabilityListener() {
                @Override
                public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
                    updateBatteryInfoCapability(capabilityInfo);
                }
            };
            Wearable.CapabilityApi.addCapabilityListener(mGoogleApiClient, capabilityListener, "battery_info");
            // The message listener is registered for all incoming messages on this client, not
            // only those from the chosen battery node.
            Wearable.MessageApi.addListener(mGoogleApiClient, (MessageApi.MessageListener) this);
            mListeningForMessages = true;
        }


        private void updateBatteryInfoCapability(CapabilityInfo capabilityInfo) {
            // Only reachable nodes are included because the lookup filters on reachability; an
            // empty set leaves the node id null.
            Set<Node> connectedNodes = capabilityInfo.getNodes();
            String nodeId = pickBestNodeId(connectedNodes);
            batteryInfoNodeId = nodeId;
        }

        private String pickBestNodeId(Set<Node> nodes) {
            String bestNodeId = null;
            // Find a nearby node or pick one arbitrarily
            for (Node node : nodes) {
                // Every node examined is logged as chosen, including ones later passed over.
                Log.i("StepCountWatchFace", "Chosen " + node.getDisplayName() + " as node");
                if (node.isNearby()) {
                    return node.getId();
                }
                bestNodeId = node.getId();
            }
            return bestNodeId;
        }

        private void requestBatteryInfo() {
            // With no node picked yet the request is silently skipped, so no battery data arrives
            // until a node is known.
            if (batteryInfoNodeId != null) {
                Wearable.MessageApi.sendMessage(mGoogleApiClient, batteryInfoNodeId, "/battery_info","sup".getBytes()).setResultCallback(
                        new ResultCallback<MessageApi.SendMessageResult>() {
                            @Override
                            public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                                if (!sendMessageResult.getStatus().isSuccess()) {
                                    // Only failures are logged; a successful send gives no
                                    // confirmation here, and the reply arrives separately through
                                    // onMessageReceived.
                                    Log.e("StepCountWatchFace", "Send unsuccessful to node " + batteryInfoNodeId);
                                }
                            }
                        }
                );
            }
        }


        private BroadcastReceiver weatherReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                weather_fire1();
                Calendar now = Calendar.getInstance();
                // The first trigger time is the current moment, so re-arming here keeps the hourly
                // weather alarm anchored to when it last fired, not to clock hours.
                mWeatherAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                        now.getTimeInMillis(), AlarmManager.INTERVAL_HOUR, mWeatherPendingIntent);
            }
        };

        private BroadcastReceiver chimeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                hourlyChime();
                Calendar now = Calendar.getInstance();
                int hour = now.get(Calendar.HOUR_OF_DAY);
                // Setting the hour past 23 relies on the lenient Calendar rolling into the next
                // day; at 23:40 this gives 00:00 of the following date.
                now.set(Calendar.HOUR_OF_DAY, hour + 1);
                // Minute and second are cleared so the first chime aims at the top of the hour,
                // but milliseconds are left as they were.
                now.set(Calendar.MINUTE, 0);
                now.set(Calendar.SECOND, 0);
                // The repeating alarm is set again on every chime, replacing the one tied to the
                // same pending intent, so each fire moves the schedule to the next full hour.
                mChimeAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                        now.getTimeInMillis(), AlarmManager.INTERVAL_HOUR, mChimePendingIntent);
            }
        };

        private Engine() {
            super();
        }
    }
}
