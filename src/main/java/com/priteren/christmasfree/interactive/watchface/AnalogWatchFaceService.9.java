package com.priteren.christmasfree.interactive.watchface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessStatusCodes;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import java.util.List;
import java.util.Objects;

public class AnalogWatchFaceService extends CanvasWatchFaceService {
    static String Temp3 = "0";


    private class Engine extends CanvasWatchFaceService.Engine implements GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener, ResultCallback<DailyTotalResult>,
            MessageApi.MessageListener {

        //Google Fit
        GoogleApiClient googleClient;
        private boolean mStepsRequested;
        private int mStepsTotal = 0;
        int pedometerswitcher;


        int customheight, customwidth;

        SharedPreferences sharedpreferencesSettings;

        SharedPreferences weathersharedpreferences;


        //Used for Touch Event
        private Paint scaledmFilterPaint;
        private boolean showTouchCircle;
        private int mTouchCoordinateX;
        private int mTouchCoordinateY;
        private float touchX;
        private float touchY;
        MediaPlayer touch_sound;
        int TouchSoundSwitcher = 0;
        int TouchVibrationSwitcher = 0;

        //Stopwatch state
        private boolean isRunning = false;
        private long startTime = 0L;
        int startstopreset;


        //used for switch between modes
        int stopwatchswitcher = 0;
        int weatherswitcher = 0;
        int appaluncher = 0;
        int agendaswitcher = 0;
        int celsiusswitcher = 0;
        int intractiveswitcher = 2;
        int Touchintractiveswitcher;
        int intractiveswitcher2 = 2;
        int Minimal_watch_face_Button = 1;


        //Message path used to request weather data from the handheld device
        String weatherdatapath = "/wear_message";


        //Forecast data for day 4
        String day4code;
        String day4day;
        String day4hightemp;
        String day4lowtemp;

        //Weather icons
        Bitmap sun1;
        Bitmap thunderstorm1;
        Bitmap cloudy1;
        Bitmap partly_cloudy1;
        Bitmap cloudy_night1;
        Bitmap broken_cloud1;
        Bitmap wind1;
        Bitmap showers1;
        Bitmap snow1;
        Bitmap night1;

        Bitmap scaledsun1;
        Bitmap scaledthunderstorm1;
        Bitmap scaledcloudy1;
        Bitmap scaledpartly_cloudy1;
        Bitmap scaledcloudy_night1;
        Bitmap scaledbroken_cloud1;
        Bitmap scaledwind1;
        Bitmap scaledshowers1;
        Bitmap scaledsnow1;
        Bitmap scalednight1;


        //Paints for weather details text
        Paint mPaintWeather_sun_Details, mPaintWeather_Max_Low_temp;


        private void drawWeatherForcast_day4(Canvas canvas, Rect bounds) {
            int width = bounds.width();
            int height = bounds.height();
            customwidth = width;
            customheight = height;
            //Read stored forecast for day 4
            day4code = weathersharedpreferences.getString("day4code", "32");
            day4day = weathersharedpreferences.getString("day4day", "MON");
            day4hightemp = weathersharedpreferences.getString("day4hightemp", "00");
            day4lowtemp = weathersharedpreferences.getString("day4lowtemp", "00");

            //Draw day title
            float TextSizeweather = bounds.width() * 21 / 320;
            mPaintWeather_sun_Details.setTextSize(TextSizeweather);

            // Draw maximum and low temperatures
            TextSizeweather = bounds.width() * 17 / 320;
            mPaintWeather_Max_Low_temp.setTextSize(TextSizeweather);

            // Temp3 is a static shared by every Engine and is never changed here, so its initial
            // "0" lets every branch through; "00" suppresses the day title, temperatures and icon,
            // and "290" suppresses only the icon.
            if (!Objects.equals(Temp3, "00")) {
                canvas.drawText(day4day, bounds.width() * 253 / 320, bounds.width() * 130 / 320, mPaintWeather_sun_Details);
            }

            switch (celsiusswitcher) {
                case 0:
                    // This compares references, not contents, so it only matches a "00" that is
                    // the same String instance; the equals checks elsewhere in this method compare
                    // contents.
                    if (Temp3 != "00") {

                        canvas.drawText("\u2191" + day4hightemp + "\u00B0" + "C", bounds.width() * 253 / 320, bounds.width() * 185 / 320, mPaintWeather_Max_Low_temp);
                        canvas.drawText("\u2193" + day4lowtemp + "\u00B0" + "C", bounds.width() * 253 / 320, bounds.width() * 204 / 320, mPaintWeather_Max_Low_temp);
                    }
                    break;
                case 1:
                    // Throws NumberFormatException if the stored value is empty or not a whole
                    // number, for example "12.5", so the whole draw call fails in Fahrenheit mode.
                    int hight = Integer.parseInt(day4hightemp);
                    int low = (int) Integer.parseInt(day4lowtemp);

                    // Integer arithmetic truncates toward zero: 21 C gives 21*9/5 = 37, plus 32 is
                    // 69 F (exact is 69.8); -3 C gives -27/5 = -5, plus 32 is 27 F.
                    hight = hight * 9 / 5 + 32;
                    low = low * 9 / 5 + 32;
                    // This overwrites the field with the Fahrenheit text, but the next call reads
                    // it again from preferences first, so the conversion never compounds.
                    day4hightemp = "" + hight;
                    day4lowtemp = "" + low;

                    if (!Objects.equals(Temp3, "00")){
                        canvas.drawText("\u2191" + day4hightemp + "\u00B0" + "F", bounds.width() * 253 / 320, bounds.width() * 185 / 320, mPaintWeather_Max_Low_temp);
                        canvas.drawText("\u2193" + day4lowtemp + "\u00B0" + "F", bounds.width() * 253 / 320, bounds.width() * 204 / 320, mPaintWeather_Max_Low_temp);}
                    break;
                case 2:
                    if (Temp3 != "00") {
                        canvas.drawText("\u2191" + day4hightemp + "\u00B0" + "C", bounds.width() * 253 / 320, bounds.width() * 185 / 320, mPaintWeather_Max_Low_temp);
                        canvas.drawText("\u2193" + day4lowtemp + "\u00B0" + "C", bounds.width() * 253 / 320, bounds.width() * 204 / 320, mPaintWeather_Max_Low_temp);
                    }
                    break;
            }


            // 36 of 320 units, so 36 pixels on a 320 face and 31 on a 280 face (280*36/320 = 31.5,
            // truncated).
            int weatherSize = bounds.width() * 36 / 320;

            int snowWeatherSize = weatherSize;
            int sunWeatherSize = weatherSize;
            int cloudyWeatherSize = weatherSize;
            int mobily_cloudyWeatherSize = weatherSize;
            int broken_cloudWeatherSize = weatherSize;
            int partly_cloudyWeatherSize = weatherSize;
            int showersWeatherSize = weatherSize;
            int thunderstormWeatherSize = weatherSize;
            int windWeatherSize = weatherSize;
            int nightWeatherSize = weatherSize;

            //scaling values for images

            float snowsize = snowWeatherSize / (float) snow1.getWidth();
            float sunsize = sunWeatherSize / (float) sun1.getWidth();
            float cloudysize = cloudyWeatherSize / (float) cloudy1.getWidth();
            float mobily_cloudysize = mobily_cloudyWeatherSize / (float) cloudy_night1.getWidth();
            float broken_cloudsize = broken_cloudWeatherSize / (float) broken_cloud1.getWidth();
            float partly_cloudysize = partly_cloudyWeatherSize / (float) partly_cloudy1.getWidth();
            float showerssize = showersWeatherSize / (float) showers1.getWidth();
            float thunderstormsize = thunderstormWeatherSize / (float) thunderstorm1.getWidth();
            float windsize = windWeatherSize / (float) wind1.getWidth();
            float nightsize = nightWeatherSize / (float) night1.getWidth();

            // New scaled bitmaps are created for all ten icons on every call even though at most
            // one is drawn.
            scaledsun1 = Bitmap.createScaledBitmap(sun1, (int) (sun1.getWidth() * sunsize), (int) (sun1.getHeight() * sunsize), true);
            scaledthunderstorm1 = Bitmap.createScaledBitmap(thunderstorm1, (int) (thunderstorm1.getWidth() * thunderstormsize), (int) (thunderstorm1.getHeight() * thunderstormsize), true);
            scaledcloudy1 = Bitmap.createScaledBitmap(cloudy1, (int) (cloudy1.getWidth() * cloudysize), (int) (cloudy1.getHeight() * cloudysize), true);

            scaledpartly_cloudy1 = Bitmap.createScaledBitmap(partly_cloudy1, (int) (partly_cloudy1.getWidth() * partly_cloudysize), (int) (partly_cloudy1.getHeight() * partly_cloudysize), true);
            scaledcloudy_night1 = Bitmap.createScaledBitmap(cloudy_night1, (int) (cloudy_night1.getWidth() * mobily_cloudysize), (int) (cloudy_night1.getHeight() * mobily_cloudysize), true);
            scaledbroken_cloud1 = Bitmap.createScaledBitmap(broken_cloud1, (int) (broken_cloud1.getWidth() * broken_cloudsize), (int) (broken_cloud1.getHeight() * broken_cloudsize), true);
            scaledwind1 = Bitmap.createScaledBitmap(wind1, (int) (wind1.getWidth() * windsize), (int) (wind1.getHeight() * windsize), true);

            scaledshowers1 = Bitmap.createScaledBitmap(showers1, (int) (showers1.getWidth() * showerssize), (int) (showers1.getHeight() * showerssize), true);
            scaledsnow1 = Bitmap.createScaledBitmap(snow1, (int) (snow1.getWidth() * snowsize), (int) (snow1.getHeight() * snowsize), true);

            scalednight1 = Bitmap.createScaledBitmap(night1, (int) (night1.getWidth() * nightsize), (int) (night1.getHeight() * nightsize), true);


            // This reads the same key as day4code with a different default, so a missing entry
            // falls to "0" and picks the thunderstorm icon here, while the text block used "32".
            String weatherstate = weathersharedpreferences.getString("day4code", "0");

            //Draw weather icons
            if (!Temp3.equals("00")){
                if (!Temp3.equals("290")) {

                    float shx = bounds.width() * 236 / 320; //icon position x
                    float shy = bounds.width() * 132 / 320; //icon position y

                    // Weather condition switcher

                    if (weatherstate.equals("32") || weatherstate.equals("34") || weatherstate.equals("36") || weatherstate.equals("01d"))
                    {
                        canvas.drawBitmap(scaledsun1, shx, shy, scaledmFilterPaint);


                    } else if (
                            weatherstate.equals("19") || weatherstate.equals("20") || weatherstate.equals("21") || weatherstate.equals("22") || weatherstate.equals("23") || weatherstate.equals("24") || weatherstate.equals("50d") || weatherstate.equals("50n")) {
                        canvas.drawBitmap(scaledwind1, shx, shy, scaledmFilterPaint);


                    } else if (weatherstate.equals("11") || weatherstate.equals("12") || weatherstate.equals("17") || weatherstate.equals("18") || weatherstate.equals("35") || weatherstate.equals("40") || weatherstate.equals("09d") || weatherstate.equals("09n") || weatherstate.equals("10d") || weatherstate.equals("10n")) {
                        canvas.drawBitmap(scaledshowers1, shx, shy, scaledmFilterPaint);


                    } else if (
                            weatherstate.equals("5") || weatherstate.equals("6") || weatherstate.equals("7") || weatherstate.equals("8") || weatherstate.equals("9") || weatherstate.equals("10") || weatherstate.equals("13") || weatherstate.equals("14") || weatherstate.equals("15") || weatherstate.equals("16") || weatherstate.equals("41") || weatherstate.equals("42") || weatherstate.equals("43") || weatherstate.equals("46") || weatherstate.equals("13d") || weatherstate.equals("13n")) {
                        canvas.drawBitmap(scaledsnow1, shx, shy, scaledmFilterPaint);


                    } else if (
                            weatherstate.equals("0") || weatherstate.equals("1") || weatherstate.equals("2") || weatherstate.equals("3") || weatherstate.equals("4") || weatherstate.equals("37") || weatherstate.equals("38") || weatherstate.equals("39") || weatherstate.equals("45") || weatherstate.equals("47") || weatherstate.equals("11d") || weatherstate.equals("11n")) {
                        canvas.drawBitmap(scaledthunderstorm1, shx, shy, scaledmFilterPaint);

                    } else if (
                            weatherstate.equals("25") || weatherstate.equals("26") || weatherstate.equals("27") || weatherstate.equals("28") || weatherstate.equals("03d") || weatherstate.equals("03n"))
                    {
                        canvas.drawBitmap(scaledcloudy1, shx, shy, scaledmFilterPaint);


                    } else if (weatherstate.equals("30") || weatherstate.equals("44") || weatherstate.equals("02d")) {
                        canvas.drawBitmap(scaledpartly_cloudy1, shx, shy, scaledmFilterPaint);

                    } else if (weatherstate.equals("29") || weatherstate.equals("02n")) {
                        canvas.drawBitmap(scaledcloudy_night1, shx, shy, scaledmFilterPaint);

                    } else if (
                            weatherstate.equals("31") || weatherstate.equals("33") || weatherstate.equals("01n")) {
                        canvas.drawBitmap(scalednight1, shx, shy, scaledmFilterPaint);


                    } else if (weatherstate.equals("04d") || weatherstate.equals("04n")) {
                        canvas.drawBitmap(scaledbroken_cloud1, shx, shy, scaledmFilterPaint);
                    }
                }
            }
        }



        /*
         * Requests today's step total from Google Fit
         */
        private void getTotalSteps() {
            if (Log.isLoggable("StepCountWatchFace", Log.DEBUG)) {
                Log.d("StepCountWatchFace", "getTotalSteps()");
            }
            if (googleClient != null && googleClient.isConnected()) {
                if (!mStepsRequested) {


                    // The flag is set before the request so that repeated calls while the result
                    // is pending do not queue another daily-total read; onResult and onConnected
                    // clear it.
                    mStepsRequested = true;

                    Fitness.HistoryApi.readDailyTotal(googleClient, DataType.TYPE_STEP_COUNT_DELTA).setResultCallback(this);
                }
            }


        }

        @Override
        public void onConnected(Bundle connectionHint) {
            if (Log.isLoggable("StepCountWatchFace", Log.DEBUG)) {
                Log.d("StepCountWatchFace", "mGoogleApiAndFitCallbacks.onConnected: " + connectionHint);
            }
            // A fresh connection clears the flag so a request lost with the old connection does
            // not block new ones.
            mStepsRequested = false;


        }

        @Override
        public void onConnectionSuspended(int cause) {
            if (Log.isLoggable("StepCountWatchFace", Log.DEBUG)) {
                Log.d("StepCountWatchFace", "mGoogleApiAndFitCallbacks.onConnectionSuspended: " + cause);
            }
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            if (Log.isLoggable("StepCountWatchFace", Log.DEBUG)) {
                Log.d("StepCountWatchFace", "mGoogleApiAndFitCallbacks.onConnectionFailed: " + result);
            }
        }

        @Override
        public void onResult(DailyTotalResult result) {
            if (Log.isLoggable("StepCountWatchFace", Log.DEBUG)) {
                Log.d("StepCountWatchFace", "mGoogleApiAndFitCallbacks.onResult(): " + result);
            }
            // The flag is cleared whether the read succeeded or failed, so the next getTotalSteps
            // call can try again.
            mStepsRequested = false;
            if (result.getStatus().isSuccess()) {
                List<DataPoint> points = result.getTotal().getDataPoints();
                // An empty total leaves mStepsTotal at its previous value instead of resetting it
                // to 0.
                if (!points.isEmpty()) {
                    mStepsTotal = points.get(0).getValue(Field.FIELD_STEPS).asInt();
                    Log.d("StepCountWatchFace", "steps updated: " + mStepsTotal);
                }
            } else {
                Log.e("StepCountWatchFace", "onResult() failed! " + result.getStatus().getStatusMessage());
            }
        }

        private void subscribeToSteps() {
            // Subscribing makes the platform keep recording step deltas so readDailyTotal has
            // data; an existing subscription is reported as success with its own status code.
            Fitness.RecordingApi.subscribe(googleClient, DataType.TYPE_STEP_COUNT_DELTA)
                    .setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            if (status.isSuccess()) {
                                if (status.getStatusCode()
                                        == FitnessStatusCodes.SUCCESS_ALREADY_SUBSCRIBED) {
                                    Log.i("StepCountWatchFace", "Existing subscription for activity detected.");
                                } else {
                                    Log.i("StepCountWatchFace", "Successfully subscribed!");
                                }
                            } else {
                                Log.i("StepCountWatchFace", "There was a problem subscribing.");
                            }
                        }
                    });
        }

        /*
        * Touch interactive functions
        * */
        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {

            if (Log.isLoggable("StepCountWatchFace", Log.DEBUG)) {
                Log.d("StepCountWatchFace", "Tap Command: " + tapType);
            }
            // The coordinates are kept in fields because TouchFunction reads them after the tap
            // completes instead of taking them as arguments.
            mTouchCoordinateX = x;
            mTouchCoordinateY = y;

            switch (tapType) {
                case TAP_TYPE_TOUCH:
                    // The user has started touching the screen.
                    if (Minimal_watch_face_Button != 0)
                    {
                        startTapHighlight(x, y);
                    }
                    break;
                case TAP_TYPE_TOUCH_CANCEL:
                    // The user has started a different gesture or otherwise cancelled the tap.
                    hideTapHighlight();
                    break;
                case TAP_TYPE_TAP:
                    // The user has completed the tap gesture.
                    hideTapHighlight();

                    // Tap actions only run when intractiveswitcher2 is 2, its initial value;
                    // nothing here changes it.
                    if (intractiveswitcher2 == 2) {
                        TouchFunction();
                    }
                    break;
            }
            invalidate();
        }

        private void startTapHighlight(int x, int y) {

            touchX = x;
            touchY = y;
            showTouchCircle = true;
            invalidate();
            updateTimer();

            if (weatherswitcher == 1) {

                // customwidth and customheight are only set inside drawWeatherForcast_day4, so
                // before that runs they are 0 and every scaled coordinate here and in
                // TouchFunction is 0.
                int TounchX1 = customwidth * 160 / 320;
                // The y coordinate is also derived from customwidth, which assumes a square face;
                // it centres the highlight at 160,160 on a 320 face instead of at the touch point.
                int TounchY1 = customwidth * 160 / 320;
                touchX = TounchX1;
                touchY = TounchY1;
                showTouchCircle = true;

                invalidate();
                updateTimer();
            } else if (pedometerswitcher == 1) {

                int TounchX1 = customwidth * 160 / 320;
                int TounchY1 = customwidth * 160 / 320;
                touchX = TounchX1;
                touchY = TounchY1;
                showTouchCircle = true;

                invalidate();
                updateTimer();

            } else if (stopwatchswitcher == 1) {

                // In stopwatch mode the highlight stays at the touched point, which the
                // assignments above already did.
                float touchX1 = x;
                float touchY1 = y;
                touchX = touchX1;
                touchY = touchY1;
                showTouchCircle = true;

                invalidate();
                updateTimer();
            }
        }

        private void hideTapHighlight() {

            showTouchCircle = false;
            invalidate();
            updateTimer();
        }

        private void TouchFunction() {

            // The toggle area only responds when no mode panel is open, so taps inside an open
            // stopwatch, launcher, agenda, weather or pedometer view cannot change the setting.
            if (stopwatchswitcher != 1 && appaluncher != 1 && agendaswitcher != 1 && weatherswitcher != 1 && pedometerswitcher != 1) {
                if (mTouchCoordinateY > customwidth * 220 / 320 && mTouchCoordinateY < customwidth * 265 / 320)
                    if (mTouchCoordinateX > customwidth * 48 / 320 && mTouchCoordinateX < customwidth * 97 / 320) {
                        // Touchintractiveswitcher counts 1, 2 and then resets to 0, so successive
                        // taps set intractiveswitcher to 1, then 2, then 1 again.
                        Touchintractiveswitcher = Touchintractiveswitcher + 1;

                        if (Touchintractiveswitcher == 1) {

                            intractiveswitcher = 1;
                        } else if (Touchintractiveswitcher == 2) {

                            intractiveswitcher = 2;
                            Touchintractiveswitcher = 0;
                        }

                        // The setting is saved with apply, which writes asynchronously, and is
                        // read back below; the in-memory value read right after is already
                        // updated.
                        SharedPreferences.Editor editor = sharedpreferencesSettings.edit();
                        editor.putInt("intractive", intractiveswitcher);
                        editor.apply();

                    }

            }

            // Reloading from preferences makes the stored value, default 2, the one used below,
            // even when the toggle area was not hit.
            intractiveswitcher = sharedpreferencesSettings.getInt("intractive", 2);


            // Sound and vibration fire on every completed tap that reaches this point, whether or
            // not any button area was hit.
            if (canPlayAudio()) {
                if (TouchSoundSwitcher == 0) {

                    touch_sound.start();

                }
            }
            if (TouchVibrationSwitcher == 0) {
                Touchvibration();
            }


            // Stopwatch buttons only respond when the interactive setting is 2, the face is not in
            // ambient mode and the minimal button flag is non-zero.
            if (intractiveswitcher == 2) {
                if (!isInAmbientMode()) {

                    if (Minimal_watch_face_Button != 0) {
                        switch (stopwatchswitcher) {
                            case 1:
                                //start / stop area
                                if (mTouchCoordinateY > customwidth * 183 / 320 && mTouchCoordinateY < customwidth * 231 / 320)
                                    if (mTouchCoordinateX > customwidth * 40 / 320 && mTouchCoordinateX < customwidth * 149 / 320) {

                                        // Tapping start/stop only records a request in
                                        // startstopreset (0 stop, 1 start, 2 reset); isRunning is
                                        // not changed here.
                                        if (isRunning) {
                                            startstopreset = 0;
                                        } else if (!isRunning) {
                                            startstopreset = 1;
                                            // uptimeMillis does not advance in deep sleep, so
                                            // elapsed stopwatch time measured from this excludes
                                            // time the device slept.
                                            startTime = SystemClock.uptimeMillis();
                                        }

                                    }


                                //reset area
                                if (mTouchCoordinateY > customwidth * 178 / 320 && mTouchCoordinateY < customwidth * 231 / 320)
                                    if (mTouchCoordinateX > customwidth * 184 / 320 && mTouchCoordinateX < customwidth * 289 / 320) {
                                        startstopreset = 2;
                                    }

                                break;
                        }
                    }

                }
            }

        }
        private void weather_fire1() {
            // The message sent to the handheld on weatherdatapath carries an empty DataMap; the
            // path alone is the weather request.
            DataMap dataMap = new DataMap();
            new SendThreadWeather(weatherdatapath, dataMap).start();
        }


    }


}
