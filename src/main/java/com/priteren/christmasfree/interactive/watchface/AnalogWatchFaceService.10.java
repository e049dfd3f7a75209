package com.priteren.christmasfree.interactive.watchface;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

public class AnalogWatchFaceService extends CanvasWatchFaceService {

    public static String mWatchLevel = "50";

    private class Engine extends CanvasWatchFaceService.Engine implements GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener,
            ResultCallback<DailyTotalResult>,
            MessageApi.MessageListener {
        GoogleApiClient googleClient;
        boolean mRegisteredTimeZoneReceiver = false;
        Calendar mCalendar;

        private final Paint.FontMetrics metrics = new Paint.FontMetrics();

        private boolean showTouchCircle;
        private boolean mLocationPermissionApproved;

        private BatteryMonitorTask mMonitorTask;
        private BroadcastReceiver mBatteryLevelReceiver;

        private BroadcastReceiver chimeReceiver;

        MessageReceiver messageReceiver = new MessageReceiver();

        public class MessageReceiver extends BroadcastReceiver {

            @Override
            public void onReceive(Context context, Intent intent) {

            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (Log.isLoggable("StepCountWatchFace", Log.DEBUG)) {
                Log.d("StepCountWatchFace", "onVisibilityChanged: " + visible);
            }

            showTouchCircle = false;

            if (visible) {
                registerReceiver();
                mLocationPermissionApproved =
                        ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED;
                googleClient.connect();
                mCalendar.setTimeZone(TimeZone.getDefault());

            } else {
                unregisterReceiver();
                // googleClient is checked for null here, but it is not checked before connect() in
                // the visible branch.
                if (null != googleClient && googleClient.isConnected()) {
                    googleClient.disconnect();
                }
            }
            // This step runs on every visibility change, so the tick timer starts or stops to
            // match the current visibility.
            updateTimer();
        }

        private void registerReceiver() {
            // Registration is guarded by a single flag, so repeated visibility changes never
            // register the receivers twice.
            if (mRegisteredTimeZoneReceiver) {
                return;
            }
            AnalogWatchFaceService.this.registerReceiver(chimeReceiver, new IntentFilter("packagename.HOURLY_CHIME"));
            // The flag is set before the remaining receivers are registered. unregisterReceiver
            // depends on this flag to release all of them together.
            mRegisteredTimeZoneReceiver = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
            AnalogWatchFaceService.this.registerReceiver(mTimeZoneReceiver, filter);
            IntentFilter filterBettery = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            mBatteryLevelReceiver = new BroadcastReceiver() {
                @Override public void onReceive(Context context, Intent intent) {
                    int rawlevel = intent.getIntExtra("level", -1);
                    int scale = intent.getIntExtra("scale", -1);
                    // The "00" pattern pads single digits, so 7 percent is shown as "07". A full
                    // charge formats as "100".
                    DecimalFormat df = new DecimalFormat("00");
                    float percent = 0;
                    // The level is divided by the scale to get a percentage; for example, level 45
                    // on scale 50 gives 90. If either extra is missing, both default to -1 and the
                    // result is 100.
                    percent = (((float)rawlevel/scale)* 100);
                    // This static field is shared by every engine in the process, and it is
                    // written from the receiver's callback.
                    mWatchLevel = df.format(percent);
                }
            };
            AnalogWatchFaceService.this.registerReceiver(mBatteryLevelReceiver, filterBettery);
        }

        private void unregisterReceiver() {
            if (!mRegisteredTimeZoneReceiver) {
                return;
            }
            AnalogWatchFaceService.this.unregisterReceiver(chimeReceiver);
            mRegisteredTimeZoneReceiver = false;
            AnalogWatchFaceService.this.unregisterReceiver(mTimeZoneReceiver);
            // The message receiver is only ever unregistered from the local broadcast manager
            // here; its registration is not performed in this method.
            LocalBroadcastManager.getInstance(AnalogWatchFaceService.this).unregisterReceiver(messageReceiver);
            if (mBatteryLevelReceiver != null) {
                AnalogWatchFaceService.this.unregisterReceiver(mBatteryLevelReceiver);
                // The battery receiver is cleared after release, so a later registerReceiver call
                // creates a fresh instance.
                mBatteryLevelReceiver = null;
            }
        }

        public void updateTimer() {
            if (Log.isLoggable("StepCountWatchFace", Log.DEBUG)) {
                Log.d("StepCountWatchFace", "updateTimer");
            }

            // Any pending tick is removed first, so at most one tick message is ever queued.
            mUpdateTimeHandler.removeMessages(0);
            if (shouldTimerBeRunning()) {
                mUpdateTimeHandler.sendEmptyMessage(0);
            }
        }

        private boolean shouldTimerBeRunning() {
            // Ticks run only while the face is shown and in interactive mode. In ambient mode, the
            // system's own minute updates are relied on instead.
            return isVisible() && !isInAmbientMode();
        }

        // Binary-searches the largest text size that fits the bounds, then draws the text centered in them
        private void drawTime(String time, Rect bounds, Paint paint, Canvas canvas) {
            final int BINARY_SEARCH_STEPS = 100;
            int w = bounds.width();
            int h = bounds.height();

            float leftTextSize = 0.0f;
            // The upper bound starts at twice the larger side, which is assumed to be too large,
            // so the search always has a failing end.
            float rightTextSize = Math.max(w, h) * 2.0f;

            float testTextSize;
            float textWidth;
            float textHeight;
            float textX;
            float textY;

            for(int i = 0; i < BINARY_SEARCH_STEPS; i++) {
                testTextSize = (leftTextSize + rightTextSize) * 0.5f;
                paint.setTextSize(testTextSize);
                textWidth = paint.measureText(time);
                // Passing null returns only the recommended line spacing, used here as the text
                // height without filling the shared metrics object.
                textHeight = paint.getFontMetrics(null);
                if(textWidth <= w && textHeight <= h) {
                    leftTextSize = testTextSize;
                } else {
                    rightTextSize = testTextSize;
                }
            }
            paint.setTextSize(leftTextSize);
            textWidth = paint.measureText(time);
            // This call fills metrics, which the baseline computation on the next line reads.
            textHeight = paint.getFontMetrics(metrics);
            textX = (w - textWidth) * 0.5f + bounds.left;
            // The baseline is shifted down by the ascent, which is negative, so the glyphs sit
            // inside the box rather than above the top edge.
            textY = (h - textHeight) * 0.5f - metrics.ascent + bounds.top;
            canvas.drawText(time, textX, textY, paint);

        }

        private void doTimeTickStuff() {

        }

        class SendThread extends Thread {
            DataMap config = new DataMap();
            String path;
            SendThread(String p, DataMap data){
                path = p;
                config = data;
            }

            public void run() {

                //first get all the nodes, ie connected wearable devices.
                Task<List<Node>> nodeListTask =
                        Wearable.getNodeClient(getApplicationContext()).getConnectedNodes();
                try {
                    // Tasks.await blocks this thread, so the thread must never run on the main
                    // thread.
                    List<Node> nodes = Tasks.await(nodeListTask);

                    // Each connected node gets its own send. A failure on one node is logged, and
                    // the loop continues with the rest.
                    for (Node node : nodes) {
                        Task<Integer> sendMessageTask =
                                Wearable.getMessageClient(AnalogWatchFaceService.this)
                                .sendMessage(node.getId(), path, config.toByteArray() );
                        try {
                            Integer result = Tasks.await(sendMessageTask);
                            Log.v("StepCountWatchFace", "SendThread: message send to " + node.getDisplayName());
                        } catch (ExecutionException exception) {
                            Log.e("StepCountWatchFace", "Task failed: " + exception);

                        } catch (InterruptedException exception) {
                            Log.e("StepCountWatchFace", "Interrupt occurred: " + exception);
                        }
                    }
                } catch (ExecutionException exception) {
                    Log.e("StepCountWatchFace", "Task failed: " + exception);
                } catch (InterruptedException exception) {
                    Log.e("StepCountWatchFace", "Interrupt occurred: " + exception);
                }
            }
        }

        class SendThreadWeather extends Thread {
            DataMap weather_config = new DataMap();
            String path_weather;
            SendThreadWeather(String p, DataMap config){
                path_weather = p;
                weather_config = config;
            }
            public void run() {

                //first get all the nodes, ie connected wearable devices.
                Task<List<Node>> nodeListTask =
                        Wearable.getNodeClient(getApplicationContext()).getConnectedNodes();
                try {
                    // Block on a task and get the result synchronously (because this is on a background
                    // thread).
                    List<Node> nodes = Tasks.await(nodeListTask);

                    for (Node node : nodes) {
                        Task<Integer> sendMessageTask = Wearable.getMessageClient(AnalogWatchFaceService.this)
                                .sendMessage(node.getId(), path_weather, weather_config.toByteArray());
                        try {
                            Integer result = Tasks.await(sendMessageTask);
                            Log.v("StepCountWatchFace", "SendThread: message send to " + node.getDisplayName());

                        } catch (ExecutionException exception) {
                            Log.e("StepCountWatchFace", "Task failed: " + exception);

                        } catch (InterruptedException exception) {
                            Log.e("StepCountWatchFace", "Interrupt occurred: " + exception);
                        }
                    }

                } catch (ExecutionException exception) {
                    Log.e("StepCountWatchFace", "Task failed: " + exception);

                } catch (InterruptedException exception) {
                    Log.e("StepCountWatchFace", "Interrupt occurred: " + exception);
                }
            }
        }

        private class BatteryMonitorTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                // Cancelling the task stops the loop at the next check, or sooner if the sleep is
                // interrupted.
                while (!isCancelled()) {
                    requestBatteryInfo();
                    try {
                        // The interval is 10 * 16 * 1000 ms, which is 160 seconds between battery
                        // polls.
                        Thread.sleep(10 * 16 * 1000);
                    } catch (InterruptedException e) {
                        return null;
                    }
                }
                Log.d("StepCountWatchFace", "Monitor canceled");
                return null;
            }
        }

        private class InitBatteryMonitorTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                Log.v("StepCountWatchFace", "Initializing Google API");
                // The client is built off the main thread. onVisibilityChanged calls connect on
                // it, so this must finish before the face first becomes visible.
                buildGoogleApiClient();
                Log.v("StepCountWatchFace", "Initializing battery info");
                setupBatteryInfo();
                Log.v("StepCountWatchFace", "Finished initialization");
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                Log.v("StepCountWatchFace", "Launching battery poller");
                // A new poller is started only if none exists or the previous one was cancelled,
                // so at most one polling loop runs at a time.
                if (mMonitorTask == null || mMonitorTask.isCancelled()) {
                    mMonitorTask = new BatteryMonitorTask();
                    mMonitorTask.execute();
                }
            }
        }
    }
}
