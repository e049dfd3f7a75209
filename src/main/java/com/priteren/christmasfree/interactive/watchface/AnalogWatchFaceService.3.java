package com.priteren.christmasfree.interactive.watchface;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Wearable;
import com.priteren.christmasfree.interactive.watchface.weather.LocationActivity;
import java.text.DecimalFormat;
import java.util.Calendar;

public class AnalogWatchFaceService extends CanvasWatchFaceService {

    private class Engine extends CanvasWatchFaceService.Engine implements GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener, ResultCallback<DailyTotalResult>, MessageApi.MessageListener {

        final TextPaint mTimeTextPaint = new TextPaint();
        final TextPaint mHeaderTextPaint = new TextPaint();
        final TextPaint mDetailTextPaint = new TextPaint();
        Paint hourovel, minovel;
        Paint Paintcolorred;
        SharedPreferences weathersharedpreferences;
        int Background_switcher;
        Paint mPaintOvel;
        Paint mPaintPhone;
        int second_meter_switcher;
        int third_meter_switcher;
        Paint mPaintWeather_sun_Details;
        Paint mPaintWeather_wind_speed;
        Paint mPaintBattery;
        Paint mPaintWeather_Temp, mPaintWatch_Battery_level;
        Paint mPaintWeather_Temp_Digree;
        Paint mPaintWeather_Max_Low_temp;
        Paint mPaintWeather_Max_Low_temp_digree, mPaintWeather_Max_Low_Sign;
        Paint mPaintWeather_Atmos_Text;
        Paint mPaintDate;
        Paint mPaintDate1;
        Paint mPaintDigital_time_Hour;
        Paint mPaint0, mPaint100;
        Paint mPaintDigital_time_AM_PM;
        Paint mPaintDigital_time_Seconds;
        Paint mPaintStopwatch_Milliseconds;
        private Paint scaledmFilterPaint;
        private Paint mFilterPaint;
        Paint mPaintStopwatch_Start_Pause_Reset;
        Paint mPaintStopwatch_Time;
        Paint mPaintPedometer_Details;
        Paint mPaintPedometer_Steps;
        Paint mPaintPedometer_Steps1;
        Paint mPaintAgenda_text;
        Paint mPaintAgenda_No_Event_Found;
        Paint mPaintAgenda_Events;
        Paint mPaintAgenda_Events1;
        Paint mPaintDetailovel;
        Paint mPaintCompass_Text;
        Paint mTouchTapPaint;
        Paint name;
        Paint whiteovel;
        private Paint lowbitfilerpaint;
        Paint ColorFilterRGB1;
        Paint ColorFilterRGB;
        Paint mPaintDigital_time_Min;
        Paint ColorFilterRGB1_ambient;
        int colrset1;
        int Red1, Green1, blue1, Red1_ambient, Green1_ambient, blue1_ambient;
        int celsiusswitcher = 0;
        int distanceswitcher = 0;
        private int mTouchCoordinateX;
        ColorFilter colorfilter_rgb1, colorfilter_rgb1_ambient, colorfilter_rgb;
        private String Watch_Fit_Distance;
        Calendar mCalendar;
        PendingIntent mWeatherPendingIntent;
        PendingIntent mChimePendingIntent;
        SharedPreferences sharedpreferencesName;
        SharedPreferences sharedpreferencesSettings;
        Bitmap background, night1, background1, sun1, partly_cloudy1, cloudy1, broken_cloud1, showers1, thunderstorm1, snow1, background2, background3, background4, background5, background6, background7, lock_open_img, lock_close_img, Watch_Icon, Phone_icon, steps_img;
        Bitmap wind1, cloudy_night1;
        AlarmManager mWeatherAlarmManager;
        AlarmManager mChimeAlarmManager;
        // Interactive Edits
        int Screen_Time_Switcher;
        protected PowerManager.WakeLock wl;
        int digiclockswitcher = 1, hidepeekcardinambientmode, shortpeekcard, transparentpeekcard, leadingzero,
                HideTapIndicator, TapColorChange, NumberRing, HideGlowLines, fullcolorambientmode = 1, stopwatchanimation;
        // Minimal watch face switcher
        int Minimal_watch_face_Button = 1;
        // Transparent Bar switcher
        int transparentbar;
        // Pedometer
        private final DecimalFormat df = new DecimalFormat("0.00");
        private int mStepsTotal = 0;
        private int Phone_Fit_Steps = 0;
        private String Phone_Fit_Distance = "";
        private String Phone_Fit_Calories = "";
        int secondhandswitcher = 1;
        int ampmhidden = 1;
        String distanceunit = " m";
        int mIntractiveDateDigitColor = DigitalWatchFaceUtil.date_color_value;
        GoogleApiClient googleClient;
        volatile boolean stop = false;
        MediaPlayer touch_sound;
        MediaPlayer hourly_sound;
        int TouchSoundSwitcher = 0;
        int TouchVibrationSwitcher = 0;
        int HourlySoundSwitcher = 0;
        int HourlyVibrationSwitcher = 0;
        int paidwatchfaceswitcher = 2;

        @Override
        public void onCreate(SurfaceHolder holder) {

            if (Log.isLoggable("StepCountWatchFace", Log.DEBUG)) {
                Log.d("StepCountWatchFace", "onCreate");
            }

            new InitBatteryMonitorTask().execute();

            super.onCreate(holder);


            weathersharedpreferences = AnalogWatchFaceService.this.getSharedPreferences("weather", MODE_PRIVATE);
            sharedpreferencesSettings = AnalogWatchFaceService.this.getSharedPreferences("settings",
                    Context.MODE_PRIVATE);
            sharedpreferencesName = AnalogWatchFaceService.this.getSharedPreferences("Name", Context.MODE_PRIVATE);
            {
                // start the hourly chime alarm
                mChimeAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                Calendar calendar = Calendar.getInstance();
                // Adding one to HOUR_OF_DAY lets Calendar roll over on its own, so at 23:40 the
                // first chime lands at 00:00 of the next day rather than failing on hour 24.
                calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);

                // Minute and second are zeroed so the first chime falls on the top of the coming
                // hour; milliseconds are left as they are, so it can be up to a second past.
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);

                String Alarm_Hourly_Chime_Receiver = "packagename.HOURLY_CHIME";
                Intent chimeIntent = new Intent(Alarm_Hourly_Chime_Receiver);
                // Request code 0 and FLAG_UPDATE_CURRENT mean a later call with an equal intent
                // reuses this PendingIntent, so re-creating the engine replaces the alarm rather
                // than adding a second one.
                mChimePendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, chimeIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                // The receiver is registered before the alarm is set, so the first broadcast
                // already has a listener.
                AnalogWatchFaceService.this.registerReceiver(chimeReceiver,
                        new IntentFilter(Alarm_Hourly_Chime_Receiver));

                // The alarm is inexact and RTC_WAKEUP, so the system may batch it and fire some
                // time after each hour; chimeReceiver must not expect exact on-the-hour timing.
                mChimeAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                        AlarmManager.INTERVAL_HOUR, mChimePendingIntent);

                // start weather refresh alarm
                mWeatherAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // The weather alarm starts from the current time, so the first refresh can fire at
                // once and then roughly every hour.
                Calendar calendar1 = Calendar.getInstance();
                String Alarm_Weather_Refresh_Receiver = "packagename.WEATHER_REFRESH";
                Intent weatherIntent = new Intent(Alarm_Weather_Refresh_Receiver);
                // Both PendingIntents use request code 0 but carry different actions, so they stay
                // distinct and cancelling one leaves the other running.
                mWeatherPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, weatherIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                AnalogWatchFaceService.this.registerReceiver(weatherReceiver,
                        new IntentFilter(Alarm_Weather_Refresh_Receiver));

                mWeatherAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(),
                        AlarmManager.INTERVAL_HOUR, mWeatherPendingIntent);
            }

            touch_sound = MediaPlayer.create(getApplicationContext(), R.raw.touch_sound);

            // The hourly chime player is created only once per engine, even if this block runs
            // again with a player already present.
            if (hourly_sound == null) {
                hourly_sound = MediaPlayer.create(getApplicationContext(), R.raw.hour_chime);
            }

            Handler handler = new Handler();

            // The location screen is opened one second after creation, on the handler of the
            // thread that runs onCreate.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Intent intent = new Intent(getApplicationContext(), LocationActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // service context, not from another activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);

                }
            }, 1000);

            // refresh the weather of a manually chosen city every 30 minutes
            new Thread() {
                @Override
                public void run() {
                    // This loop runs until stop is set; stop is volatile so a write from another
                    // thread is seen here.
                    while (!stop) {
                        try {
                            // The thread sleeps 30 minutes (1,800,000 ms) before each check, so
                            // the first manual-city refresh happens only after half an hour.
                            Thread.sleep(1_800_000);

                            SharedPreferences sharedpreferencesSettings = AnalogWatchFaceService.this
                                    .getSharedPreferences("settings", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferencesSettings.edit();
                            String userlocation = sharedpreferencesSettings.getString("location", "Automatic");
                            editor.apply();
                            // Only a city chosen by hand is refreshed here; the default value
                            // "Automatic" is left to the hourly weather alarm.
                            if (!userlocation.equals("Automatic")) {
                                getWeatherForManualCity(userlocation);
                            }

                        } catch (InterruptedException ignored) {
                        }
                    }
                }
            }.start();

            {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
                // The wake lock is only created here; it is acquired with a timeout later, when a
                // settings broadcast arrives outside ambient mode.
                wl = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyApp:MyTag");

                if (wl.isHeld()) {
                    wl.release();
                }
            }
            // Tap events are accepted so the face can react to touches; system time is hidden
            // because the face draws its own.
            setWatchFaceStyle(new WatchFaceStyle.Builder(AnalogWatchFaceService.this)
                    .setCardPeekMode(0)
                    .setBackgroundVisibility(0).setShowSystemUiTime(false)
                    .setAcceptsTapEvents(true).setViewProtectionMode(1)
                    .setStatusBarGravity(Gravity.TOP).setHotwordIndicatorGravity(Gravity.TOP).build());

            // One client serves both the Wearable message API and the Fitness history and
            // recording APIs; this engine receives its connection callbacks and failures.
            googleClient = new GoogleApiClient.Builder(AnalogWatchFaceService.this).addApi(Wearable.API)
                    .addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Fitness.HISTORY_API)
                    .addApi(Fitness.RECORDING_API)
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.read"))
                    .useDefaultAccount().build();

            // connect() returns at once; results arrive later through this engine's
            // ConnectionCallbacks or OnConnectionFailedListener.
            googleClient.connect();
            // Settings are read once here and read again when the settings broadcasts below
            // arrive, so the defaults here should match those in the receivers.
            Screen_Time_Switcher = sharedpreferencesSettings.getInt("Screentime_switcher", 0);
            paidwatchfaceswitcher = sharedpreferencesSettings.getInt("paidwatchface", 1);
            Background_switcher = sharedpreferencesSettings.getInt("Background_switcher", 0);
            secondhandswitcher = sharedpreferencesSettings.getInt("SecondhandSwitch", 1);
            distanceswitcher = sharedpreferencesSettings.getInt("distanceswitcher", 0);
            HideTapIndicator = sharedpreferencesSettings.getInt("hidetapindicatorlta", 0);
            TapColorChange = sharedpreferencesSettings.getInt("tapcolorchangelta", 0);
            NumberRing = sharedpreferencesSettings.getInt("numberRinglta", 0);
            HideGlowLines = sharedpreferencesSettings.getInt("hideglowlineslta", 0);
            TouchSoundSwitcher = sharedpreferencesSettings.getInt("touch_sound_switch", 1);
            TouchVibrationSwitcher = sharedpreferencesSettings.getInt("touch_vibration_switch", 1);
            HourlySoundSwitcher = sharedpreferencesSettings.getInt("hourly_sound_switch", 1);
            HourlyVibrationSwitcher = sharedpreferencesSettings.getInt("hourly_vibration_switch", 1);

            TouchSoundSwitcher = sharedpreferencesSettings.getInt("touch_sound_switch", 1);
            TouchVibrationSwitcher = sharedpreferencesSettings.getInt("touch_vibration_switch", 1);
            HourlySoundSwitcher = sharedpreferencesSettings.getInt("hourly_sound_switch", 1);
            HourlyVibrationSwitcher = sharedpreferencesSettings.getInt("hourly_vibration_switch", 1);
            fullcolorambientmode = sharedpreferencesSettings.getInt("fullcolorambientmodelta", 1);
            Minimal_watch_face_Button = sharedpreferencesSettings.getInt("Minimal_watch_face_SwitcherPTA", 1);
            second_meter_switcher = sharedpreferencesSettings.getInt("Second_Meter_Switcher", 0);
            third_meter_switcher = sharedpreferencesSettings.getInt("Third_Meter_Switcher", 0);
            transparentbar = sharedpreferencesSettings.getInt("transparentbar", 1);
            digiclockswitcher = sharedpreferencesSettings.getInt("digitalclocklta", 1);
            hidepeekcardinambientmode = sharedpreferencesSettings.getInt("hidepeekcardinambientmodelta", 0);
            shortpeekcard = sharedpreferencesSettings.getInt("shortpeekcardlta", 0);
            transparentpeekcard = sharedpreferencesSettings.getInt("transparentpeekcardlta", 0);
            ampmhidden = sharedpreferencesSettings.getInt("ampmhiddenlta", 0);
            stopwatchanimation = sharedpreferencesSettings.getInt("stopwatchanimationlta", 1);
            celsiusswitcher = sharedpreferencesSettings.getInt("TempSwitch", 0);

            // This receiver reloads most settings when the settings screen broadcasts an update
            // with UpdateActivator set to "True".
            LocalBroadcastManager.getInstance(AnalogWatchFaceService.this).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        // A missing UpdateActivator extra makes getStringExtra return null; the
                        // NullPointerException is caught below and the broadcast is ignored.
                        if (intent.getStringExtra("UpdateActivator").equals("True")) {
                            updateTimer();

                            // Interactive Edits
                            paidwatchfaceswitcher = sharedpreferencesSettings.getInt("paidwatchface", 1);
                            Screen_Time_Switcher = sharedpreferencesSettings.getInt("Screentime_switcher", 0);
                            Background_switcher = sharedpreferencesSettings.getInt("Background_switcher", 0);
                            digiclockswitcher = sharedpreferencesSettings.getInt("digitalclocklta", 1);
                            fullcolorambientmode = sharedpreferencesSettings.getInt("fullcolorambientmodelta", 1);
                            leadingzero = sharedpreferencesSettings.getInt("leadingzerolta", 0);
                            HideTapIndicator = sharedpreferencesSettings.getInt("hidetapindicatorlta", 0);
                            NumberRing = sharedpreferencesSettings.getInt("numberRinglta", 0);
                            HideGlowLines = sharedpreferencesSettings.getInt("hideglowlineslta", 0);
                            celsiusswitcher = sharedpreferencesSettings.getInt("TempSwitch", 0);
                            TouchSoundSwitcher = sharedpreferencesSettings.getInt("touch_sound_switch", 1);
                            TouchVibrationSwitcher = sharedpreferencesSettings.getInt("touch_vibration_switch", 1);
                            HourlySoundSwitcher = sharedpreferencesSettings.getInt("hourly_sound_switch", 1);
                            HourlyVibrationSwitcher = sharedpreferencesSettings.getInt("hourly_vibration_switch", 1);
                            second_meter_switcher = sharedpreferencesSettings.getInt("Second_Meter_Switcher", 0);
                            third_meter_switcher = sharedpreferencesSettings.getInt("Third_Meter_Switcher", 0);
                            transparentbar = sharedpreferencesSettings.getInt("transparentbar", 1);
                            hidepeekcardinambientmode = sharedpreferencesSettings.getInt("hidepeekcardinambientmodelta", 0);
                            shortpeekcard = sharedpreferencesSettings.getInt("shortpeekcardlta", 0);
                            transparentpeekcard = sharedpreferencesSettings.getInt("transparentpeekcardlta", 0);
                            ampmhidden = sharedpreferencesSettings.getInt("ampmhiddenlta", 0);
                            stopwatchanimation = sharedpreferencesSettings.getInt("stopwatchanimationlta", 1);
                            {
                                // The screen is kept on only while interactive; in ambient mode
                                // any held lock is released instead.
                                if (!isInAmbientMode()) {
                                    // Screen_Time_Switcher maps to a timeout: 0 to 5 give 5 to 30
                                    // seconds in 5-second steps, 6 to 8 give 40, 50 and 60
                                    // seconds, and 9 to 11 give 2, 4 and 6 minutes. Any other
                                    // value acquires nothing.
                                    if (Screen_Time_Switcher == 0) {
                                        // A lock already held keeps its earlier timeout; a new
                                        // setting only applies after that lock expires or is
                                        // released.
                                        if (!wl.isHeld()) {
                                            wl.acquire(5000);
                                        }
                                    } else if (Screen_Time_Switcher == 1) {
                                        if (!wl.isHeld()) {
                                            wl.acquire(10000);
                                        }
                                    } else if (Screen_Time_Switcher == 2) {
                                        if (!wl.isHeld()) {
                                            wl.acquire(15000);
                                        }
                                    } else if (Screen_Time_Switcher == 3) {
                                        if (!wl.isHeld()) {
                                            wl.acquire(20000);
                                        }
                                    } else if (Screen_Time_Switcher == 4) {
                                        if (!wl.isHeld()) {
                                            wl.acquire(25000);
                                        }
                                    } else if (Screen_Time_Switcher == 5) {
                                        if (!wl.isHeld()) {
                                            wl.acquire(30000);
                                        }
                                    } else if (Screen_Time_Switcher == 6) {
                                        if (!wl.isHeld()) {
                                            wl.acquire(40000);
                                        }
                                    } else if (Screen_Time_Switcher == 7) {
                                        if (!wl.isHeld()) {
                                            wl.acquire(50000);
                                        }
                                    } else if (Screen_Time_Switcher == 8) {
                                        if (!wl.isHeld()) {
                                            wl.acquire(60000);
                                        }
                                    } else if (Screen_Time_Switcher == 9) {
                                        if (!wl.isHeld()) {
                                            wl.acquire(120000);
                                        }
                                    } else if (Screen_Time_Switcher == 10) {
                                        if (!wl.isHeld()) {
                                            wl.acquire(240000);
                                        }
                                    } else if (Screen_Time_Switcher == 11) {
                                        if (!wl.isHeld()) {
                                            wl.acquire(360000);
                                        }
                                    }
                                } else {
                                    if (wl.isHeld()) {
                                        wl.release();
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }

                }
            }, new IntentFilter("com.example.digitalswag.watchface.AnalogWatchFaceService"));

            // This receiver handles the second settings screen and reloads only the hand, tap,
            // ring and minimal-face options.
            LocalBroadcastManager.getInstance(AnalogWatchFaceService.this).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (intent.getStringExtra("UpdateActivator").equals("True")) {
                            updateTimer();

                            // Interactive Edits
                            secondhandswitcher = sharedpreferencesSettings.getInt("SecondhandSwitch", 1);
                            digiclockswitcher = sharedpreferencesSettings.getInt("digitalclocklta", 1);
                            HideTapIndicator = sharedpreferencesSettings.getInt("hidetapindicatorlta", 0);
                            TapColorChange = sharedpreferencesSettings.getInt("tapcolorchangelta", 0);
                            fullcolorambientmode = sharedpreferencesSettings.getInt("fullcolorambientmodelta", 1);
                            HideGlowLines = sharedpreferencesSettings.getInt("hideglowlineslta", 0);
                            leadingzero = sharedpreferencesSettings.getInt("leadingzerolta", 0);
                            NumberRing = sharedpreferencesSettings.getInt("numberRinglta", 0);
                            Minimal_watch_face_Button = sharedpreferencesSettings.getInt("Minimal_watch_face_SwitcherPTA",
                                    1);
                        }
                    } catch (Exception ignored) {
                    }

                }
            }, new IntentFilter("com.example.digitalswag.watchface.AnalogWatchFaceServiceSettings"));

            // This receiver reloads the custom colours; until it first fires, Red1, Green1, blue1
            // and their ambient versions stay at 0.
            LocalBroadcastManager.getInstance(AnalogWatchFaceService.this).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if (intent.getStringExtra("UpdateActivator").equals("True")) {
                            updateTimer();

                            // Customize Color
                            Red1 = sharedpreferencesSettings.getInt("RED1", 251);
                            Green1 = sharedpreferencesSettings.getInt("GREEN1", 6);
                            blue1 = sharedpreferencesSettings.getInt("BLUE1", 1);
                            // colr1 is read with its own default and is not used to build the
                            // filters below.
                            colrset1 = sharedpreferencesSettings.getInt("colr1", 1310464);
                            Red1_ambient = sharedpreferencesSettings.getInt("RED1_ambient", 47);
                            Green1_ambient = sharedpreferencesSettings.getInt("GREEN1_ambient", 208);
                            blue1_ambient = sharedpreferencesSettings.getInt("BLUE1_ambient", 121);
                        }
                    } catch (Exception ignored) {
                    }

                }
            }, new IntentFilter("com.example.digitalswag.watchface.AnalogWatchFaceService2"));

            // Step and distance values come from the last phone sync stored in settings, so the
            // face shows them before Fitness answers.
            mCalendar = Calendar.getInstance();
            Phone_Fit_Steps = sharedpreferencesSettings.getInt("Phone_Fit_Steps", 0);
            // Distance is stored as a string; the default "00" still parses as a number in the
            // miles branch.
            Phone_Fit_Distance = sharedpreferencesSettings.getString("Phone_Fit_Distance", "00");
            Phone_Fit_Calories = sharedpreferencesSettings.getString("Phone_Fit_Calories", "00");
            mStepsTotal = Phone_Fit_Steps;
            try {
                // distanceswitcher 0 shows the stored value in kilometres; 1 converts it to miles,
                // for example "5.00" km times 0.621371 gives "3.11" Mi.
                if (distanceswitcher == 0) {
                    Watch_Fit_Distance = Phone_Fit_Distance;
                    distanceunit = " KM";
                } else if (distanceswitcher == 1) {
                    distanceunit = " Mi";
                    // A value that does not parse as a double throws here and is ignored, so
                    // Watch_Fit_Distance stays null and the unit is already " Mi".
                    double unitdistance = Double.parseDouble(Phone_Fit_Distance) * 0.621371;
                    // DecimalFormat "0.00" always gives two decimals and at least one integer
                    // digit, so 0.5 shows as "0.50".
                    Watch_Fit_Distance = df.format(unitdistance);
                }
            } catch (Exception ignored) {
            }
            Resources resources = AnalogWatchFaceService.this.getResources();

            // Interactive
            background = ((BitmapDrawable) resources.getDrawable(R.drawable.bg, null)).getBitmap();
            background1 = ((BitmapDrawable) resources.getDrawable(R.drawable.bg1, null)).getBitmap();
            background2 = ((BitmapDrawable) resources.getDrawable(R.drawable.bg2, null)).getBitmap();
            background3 = ((BitmapDrawable) resources.getDrawable(R.drawable.bg3, null)).getBitmap();
            background4 = ((BitmapDrawable) resources.getDrawable(R.drawable.bg4, null)).getBitmap();
            background5 = ((BitmapDrawable) resources.getDrawable(R.drawable.bg5, null)).getBitmap();
            background6 = ((BitmapDrawable) resources.getDrawable(R.drawable.bg6, null)).getBitmap();
            background7 = ((BitmapDrawable) resources.getDrawable(R.drawable.bg7, null)).getBitmap();
            lock_open_img = ((BitmapDrawable) resources.getDrawable(R.drawable.lock_open, null)).getBitmap();
            lock_close_img = ((BitmapDrawable) resources.getDrawable(R.drawable.lock_close, null)).getBitmap();
            Watch_Icon = ((BitmapDrawable) resources.getDrawable(R.drawable.watch_white, null)).getBitmap();
            Phone_icon = ((BitmapDrawable) resources.getDrawable(R.drawable.smartphone_white, null)).getBitmap();
            steps_img = ((BitmapDrawable) resources.getDrawable(R.drawable.run_icon, null)).getBitmap();
            sun1 = ((BitmapDrawable) resources.getDrawable(R.drawable.sun, null)).getBitmap();
            partly_cloudy1 = ((BitmapDrawable) resources.getDrawable(R.drawable.partlycloud, null)).getBitmap();
            cloudy1 = ((BitmapDrawable) resources.getDrawable(R.drawable.cloud, null)).getBitmap();
            cloudy_night1 = ((BitmapDrawable) resources.getDrawable(R.drawable.cloud_night, null)).getBitmap();
            broken_cloud1 = ((BitmapDrawable) resources.getDrawable(R.drawable.broken_cloud, null)).getBitmap();
            showers1 = ((BitmapDrawable) resources.getDrawable(R.drawable.showrs, null)).getBitmap();
            thunderstorm1 = ((BitmapDrawable) resources.getDrawable(R.drawable.thunderstorm, null)).getBitmap();
            snow1 = ((BitmapDrawable) resources.getDrawable(R.drawable.snow, null)).getBitmap();
            night1 = ((BitmapDrawable) resources.getDrawable(R.drawable.night, null)).getBitmap();
            wind1 = ((BitmapDrawable) resources.getDrawable(R.drawable.mist, null)).getBitmap();

            mTouchTapPaint = new Paint();
            mTouchTapPaint.setAntiAlias(true);
            // 0x80 alpha draws the tap marker at about half opacity over the face.
            mTouchTapPaint.setColor(0x80fefefe);

            mTimeTextPaint.setShadowLayer(18, 0, 7, Color.BLACK);

            mHeaderTextPaint.setColor(Color.WHITE);
            mHeaderTextPaint.setTextSize(22);
            mDetailTextPaint.setColor(Color.GRAY);
            mDetailTextPaint.setTextSize(22);

            // createTextPaint sets an initial colour, which the setARGB call right after replaces.
            mPaintOvel = createTextPaint(mIntractiveDateDigitColor);
            mPaintOvel.setARGB(250, 35, 199, 191);
            mPaintOvel.setFakeBoldText(true);
            mPaintOvel.setTypeface(Typeface.createFromAsset(getAssets(), "euro.ttf"));
            mPaintOvel.setTextSize(20);
            mPaintOvel.setTextAlign(Paint.Align.CENTER);

            mPaintDetailovel = createTextPaint(mIntractiveDateDigitColor);
            mPaintDetailovel.setARGB(250, 35, 199, 191);
            mPaintDetailovel.setTypeface(Typeface.createFromAsset(getAssets(), "DIN Condensed Bold.ttf"));
            mPaintDetailovel.setTextSize(20);
            mPaintDetailovel.setTextAlign(Paint.Align.CENTER);

            mPaintPhone = createTextPaint(mIntractiveDateDigitColor);
            mPaintPhone.setARGB(250, 255, 0, 2);
            mPaintPhone.setTypeface(Typeface.createFromAsset(getAssets(), "euro.ttf"));
            mPaintPhone.setTextSize(20);
            mPaintPhone.setTextAlign(Paint.Align.CENTER);
            mPaintPhone.setFakeBoldText(true);

            mPaintBattery = createTextPaint(mIntractiveDateDigitColor);
            mPaintBattery.setARGB(250, 255, 255, 255);
            mPaintBattery.setTypeface(Typeface.createFromAsset(getAssets(), "christmas-on-crack.regular.ttf"));
            mPaintBattery.setTextSize(20);
            mPaintBattery.setTextAlign(Paint.Align.CENTER);
            mPaintBattery.setShadowLayer(1.5f, 0, 0, Color.BLACK);

            mPaint0 = createTextPaint(mIntractiveDateDigitColor);
            mPaint0.setARGB(250, 255, 0, 2);
            mPaint0.setTypeface(Typeface.createFromAsset(getAssets(), "euro.ttf"));
            mPaint0.setTextSize(20);
            mPaint0.setTextAlign(Paint.Align.CENTER);
            mPaint0.setFakeBoldText(true);

            mPaint100 = createTextPaint(mIntractiveDateDigitColor);
            mPaint100.setARGB(250, 35, 199, 191);
            mPaint100.setTypeface(Typeface.createFromAsset(getAssets(), "euro.ttf"));
            mPaint100.setTextSize(20);
            mPaint100.setTextAlign(Paint.Align.CENTER);
            mPaint100.setFakeBoldText(true);

            mPaintDate = createTextPaint(mIntractiveDateDigitColor);
            mPaintDate.setARGB(250, 255, 255, 255);
            mPaintDate.setTypeface(Typeface.createFromAsset(getAssets(), "octinStencil.ttf"));
            mPaintDate.setTextSize(20);
            mPaintDate.setTextAlign(Paint.Align.CENTER);

            mPaintDate1 = createTextPaint(mIntractiveDateDigitColor);
            mPaintDate1.setARGB(250, 255, 255, 255);
            mPaintDate1.setTypeface(Typeface.createFromAsset(getAssets(), "octinStencil.ttf"));
            mPaintDate1.setTextSize(20);
            mPaintDate1.setTextAlign(Paint.Align.CENTER);

            mPaintWeather_sun_Details = createTextPaint(mIntractiveDateDigitColor);
            mPaintWeather_sun_Details.setARGB(250, 250, 250, 250);
            mPaintWeather_sun_Details.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Bold.ttf"));
            mPaintWeather_sun_Details.setTextSize(15);
            mPaintWeather_sun_Details.setTextAlign(Paint.Align.CENTER);

            mPaintWeather_wind_speed = createTextPaint(mIntractiveDateDigitColor);
            mPaintWeather_wind_speed.setARGB(250, 8, 8, 8);
            mPaintWeather_wind_speed.setTypeface(Typeface.createFromAsset(getAssets(), "DS-DIGIB.TTF"));
            mPaintWeather_wind_speed.setTextSize(10);
            mPaintWeather_wind_speed.setTextAlign(Paint.Align.CENTER);

            mPaintWeather_Atmos_Text = createTextPaint(mIntractiveDateDigitColor);
            mPaintWeather_Atmos_Text.setARGB(250, 250, 250, 250);
            mPaintWeather_Atmos_Text.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf"));
            mPaintWeather_Atmos_Text.setTextSize(15);
            mPaintWeather_Atmos_Text.setTextAlign(Paint.Align.CENTER);

            mPaintWeather_Temp = createTextPaint(mIntractiveDateDigitColor);
            mPaintWeather_Temp.setARGB(250, 255, 255, 255);
            mPaintWeather_Temp.setTypeface(Typeface.createFromAsset(getAssets(), "christmas-on-crack.regular.ttf"));
            mPaintWeather_Temp.setTextSize(25);
            mPaintWeather_Temp.setShadowLayer(1.5f, 0, 0, Color.BLACK);
            mPaintWeather_Temp.setTextAlign(Paint.Align.CENTER);

            mPaintWeather_Temp_Digree = createTextPaint(mIntractiveDateDigitColor);
            mPaintWeather_Temp_Digree.setARGB(250, 250, 250, 250);
            mPaintWeather_Temp_Digree.setTypeface(Typeface.createFromAsset(getAssets(), "trans2.ttf"));
            mPaintWeather_Temp_Digree.setTextSize(10);
            mPaintWeather_Temp_Digree.setShadowLayer(1.5f, -1, 1, Color.BLACK);
            mPaintWeather_Temp_Digree.setTextAlign(Paint.Align.CENTER);

            mPaintWeather_Max_Low_temp = createTextPaint(mIntractiveDateDigitColor);
            mPaintWeather_Max_Low_temp.setARGB(250, 250, 250, 250);
            mPaintWeather_Max_Low_temp.setTypeface(Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf"));
            mPaintWeather_Max_Low_temp.setTextSize(15);
            mPaintWeather_Max_Low_temp.setTextAlign(Paint.Align.CENTER);

            mPaintWeather_Max_Low_Sign = createTextPaint(mIntractiveDateDigitColor);
            mPaintWeather_Max_Low_Sign.setARGB(250, 254, 254, 254);
            mPaintWeather_Max_Low_Sign.setTypeface(Typeface.createFromAsset(getAssets(), "DSDIGI.TTF"));
            mPaintWeather_Max_Low_Sign.setTextSize(15);
            mPaintWeather_Max_Low_Sign.setTextAlign(Paint.Align.CENTER);

            mPaintWeather_Max_Low_temp_digree = createTextPaint(mIntractiveDateDigitColor);
            mPaintWeather_Max_Low_temp_digree.setARGB(250, 8, 8, 8);
            mPaintWeather_Max_Low_temp_digree.setTypeface(Typeface.createFromAsset(getAssets(), "DSDIGI.TTF"));
            mPaintWeather_Max_Low_temp_digree.setTextSize(8);
            mPaintWeather_Max_Low_temp_digree.setTextAlign(Paint.Align.CENTER);

            mPaintWatch_Battery_level = createTextPaint(mIntractiveDateDigitColor);
            mPaintWatch_Battery_level.setARGB(250, 250, 250, 250);
            mPaintWatch_Battery_level.setTypeface(Typeface.createFromAsset(getAssets(), "octinStencil.ttf"));
            mPaintWatch_Battery_level.setTextSize(10);
            mPaintWatch_Battery_level.setTextAlign(Paint.Align.CENTER);

            mPaintPedometer_Details = createTextPaint(mIntractiveDateDigitColor);
            mPaintPedometer_Details.setARGB(255, 255, 255, 255);
            mPaintPedometer_Details.setTypeface(Typeface.createFromAsset(getAssets(), "octinStencil.ttf"));
            mPaintPedometer_Details.setTextSize(15);
            mPaintPedometer_Details.setTextAlign(Paint.Align.CENTER);

            mPaintPedometer_Steps = createTextPaint(mIntractiveDateDigitColor);
            mPaintPedometer_Steps.setARGB(250, 250, 250, 250);
            mPaintPedometer_Steps.setTypeface(Typeface.createFromAsset(getAssets(), "christmas-on-crack.regular.ttf"));
            mPaintPedometer_Steps.setTextSize(20);
            mPaintPedometer_Steps.setShadowLayer(1.5f, 0, 0, Color.BLACK);
            mPaintPedometer_Steps.setTextAlign(Paint.Align.CENTER);

            mPaintPedometer_Steps1 = createTextPaint(mIntractiveDateDigitColor);
            mPaintPedometer_Steps1.setARGB(250, 250, 250, 250);
            mPaintPedometer_Steps1.setTypeface(Typeface.createFromAsset(getAssets(), "octinStencil.ttf"));
            mPaintPedometer_Steps1.setTextSize(20);
            mPaintPedometer_Steps1.setTextAlign(Paint.Align.LEFT);

            mPaintStopwatch_Start_Pause_Reset = createTextPaint(mIntractiveDateDigitColor);
            mPaintStopwatch_Start_Pause_Reset.setARGB(250, 35, 199, 191);
            mPaintStopwatch_Start_Pause_Reset.setTypeface(Typeface.createFromAsset(getAssets(), "euro.ttf"));
            mPaintStopwatch_Start_Pause_Reset.setTextSize(20);
            mPaintStopwatch_Start_Pause_Reset.setTextAlign(Paint.Align.CENTER);

            mPaintStopwatch_Time = createTextPaint(mIntractiveDateDigitColor);
            mPaintStopwatch_Time.setARGB(250, 35, 199, 191);
            mPaintStopwatch_Time.setTypeface(Typeface.createFromAsset(getAssets(), "euro.ttf"));
            mPaintStopwatch_Time.setTextSize(40);
            mPaintStopwatch_Time.setTextAlign(Paint.Align.CENTER);

            mPaintStopwatch_Milliseconds = createTextPaint(mIntractiveDateDigitColor);
            mPaintStopwatch_Milliseconds.setARGB(250, 35, 199, 191);
            mPaintStopwatch_Milliseconds.setTypeface(Typeface.createFromAsset(getAssets(), "euro.ttf"));
            mPaintStopwatch_Milliseconds.setTextSize(10);
            mPaintStopwatch_Milliseconds.setTextAlign(Paint.Align.CENTER);

            mPaintAgenda_text = createTextPaint(mIntractiveDateDigitColor);
            mPaintAgenda_text.setARGB(250, 36, 36, 36);
            mPaintAgenda_text.setTypeface(Typeface.createFromAsset(getAssets(), "DSDIGI.TTF"));
            mPaintAgenda_text.setTextSize(10);
            mPaintAgenda_text.setTextAlign(Paint.Align.CENTER);

            mPaintAgenda_No_Event_Found = createTextPaint(mIntractiveDateDigitColor);
            mPaintAgenda_No_Event_Found.setARGB(250, 250, 250, 250);
            mPaintAgenda_No_Event_Found.setTypeface(Typeface.createFromAsset(getAssets(), "transRoboticsExtendedBoldItalic.ttf"));
            mPaintAgenda_No_Event_Found.setTextSize(20);
            mPaintAgenda_No_Event_Found.setShadowLayer(1.5f, -1, 1, Color.BLACK);
            mPaintAgenda_No_Event_Found.setTextAlign(Paint.Align.CENTER);

            mPaintAgenda_Events = createTextPaint(mIntractiveDateDigitColor);
            mPaintAgenda_Events.setARGB(250, 140, 140, 138);
            mPaintAgenda_Events.setTypeface(Typeface.createFromAsset(getAssets(), "DIN Condensed Bold.ttf"));
            mPaintAgenda_Events.setTextSize(15);
            mPaintAgenda_Events.setTextAlign(Paint.Align.CENTER);

            mPaintAgenda_Events1 = createTextPaint(mIntractiveDateDigitColor);
            mPaintAgenda_Events1.setARGB(250, 208, 208, 208);
            mPaintAgenda_Events1.setTypeface(Typeface.createFromAsset(getAssets(), "DIN Condensed Bold.ttf"));
            mPaintAgenda_Events1.setTextSize(15);
            mPaintAgenda_Events1.setTextAlign(Paint.Align.CENTER);

            mPaintDigital_time_Min = createTextPaint(mIntractiveDateDigitColor);
            mPaintDigital_time_Min.setARGB(250, 255, 255, 255);
            mPaintDigital_time_Min.setTypeface(Typeface.createFromAsset(getAssets(), "christmas-on-crack.regular.ttf"));
            mPaintDigital_time_Min.setShadowLayer(1.5f, 0, 0, Color.BLACK);
            mPaintDigital_time_Min.setTextAlign(Paint.Align.CENTER);

            mPaintDigital_time_Hour = createTextPaint(mIntractiveDateDigitColor);
            mPaintDigital_time_Hour.setARGB(255, 255, 255, 255);
            mPaintDigital_time_Hour.setTypeface(Typeface.createFromAsset(getAssets(), "octinStencil.ttf"));
            mPaintDigital_time_Hour.setTextAlign(Paint.Align.CENTER);

            mPaintDigital_time_Seconds = createTextPaint(mIntractiveDateDigitColor);
            mPaintDigital_time_Seconds.setARGB(250, 240, 240, 240);
            mPaintDigital_time_Seconds.setTypeface(Typeface.createFromAsset(getAssets(), "transRoboticsExtendedBoldItalic.ttf"));
            mPaintDigital_time_Seconds.setTextSize(15);
            mPaintDigital_time_Seconds.setShadowLayer(1.5f, -1, 1, Color.BLACK);
            mPaintDigital_time_Seconds.setTextAlign(Paint.Align.CENTER);

            mPaintDigital_time_AM_PM = createTextPaint(mIntractiveDateDigitColor);
            mPaintDigital_time_AM_PM.setARGB(250, 255, 255, 255);
            mPaintDigital_time_AM_PM.setTypeface(Typeface.createFromAsset(getAssets(), "christmas-on-crack.regular.ttf"));
            mPaintDigital_time_AM_PM.setShadowLayer(1.5f, 0, 0, Color.BLACK);
            mPaintDigital_time_AM_PM.setTextAlign(Paint.Align.CENTER);

            mPaintCompass_Text = createTextPaint(mIntractiveDateDigitColor);
            mPaintCompass_Text.setARGB(250, 5, 199, 191);
            mPaintCompass_Text.setFakeBoldText(true);
            mPaintCompass_Text.setTypeface(Typeface.createFromAsset(getAssets(), "octinStencil.ttf"));
            mPaintCompass_Text.setTextAlign(Paint.Align.CENTER);

            // These filters are built while Red1, Green1, blue1 and the ambient values are still
            // 0, since they are set only in the colour broadcast; the filters therefore start as
            // black.
            colorfilter_rgb1 = new PorterDuffColorFilter(Color.rgb(Red1, Green1, blue1), PorterDuff.Mode.SRC_ATOP);
            colorfilter_rgb1_ambient = new PorterDuffColorFilter(Color.rgb(Red1_ambient, Green1_ambient, blue1_ambient), PorterDuff.Mode.SRC_ATOP);
            colorfilter_rgb = new PorterDuffColorFilter(Color.rgb(140, 140, 138), PorterDuff.Mode.SRC_ATOP);
            ColorFilterRGB1 = new Paint();
            // Bitmap filtering smooths bitmaps that are scaled while drawing.
            ColorFilterRGB1.setFilterBitmap(true);
            ColorFilterRGB1.setColorFilter(colorfilter_rgb1);
            ColorFilterRGB = new Paint();
            ColorFilterRGB.setFilterBitmap(true);
            ColorFilterRGB.setColorFilter(colorfilter_rgb1);
            ColorFilterRGB1_ambient = new Paint();
            ColorFilterRGB1_ambient.setFilterBitmap(true);
            ColorFilterRGB1_ambient.setColorFilter(colorfilter_rgb1_ambient);

            name = createTextPaint(mIntractiveDateDigitColor);
            name.setARGB(200, 255, 255, 80);
            name.setTypeface(Typeface.createFromAsset(getAssets(), "euro.ttf"));
            name.setTextSize(29);
            name.setFakeBoldText(true);
            name.setTextAlign(Paint.Align.CENTER);

            whiteovel = new Paint();
            // These paints have a 40 px stroke width, which only takes effect when they are used
            // with a stroke style.
            whiteovel.setStrokeWidth(40);
            whiteovel.setAntiAlias(true);

            hourovel = new Paint();
            hourovel.setStrokeWidth(40);
            hourovel.setAntiAlias(true);

            minovel = new Paint();
            minovel.setStrokeWidth(40);
            minovel.setAntiAlias(true);

            Paintcolorred = new Paint();
            Paintcolorred.setARGB(255, 255, 0, 2);
            Paintcolorred.setStrokeWidth(10);
            Paintcolorred.setAntiAlias(true);

            // Paint filter on
            mFilterPaint = new Paint();
            // mFilterPaint and scaledmFilterPaint smooth scaled bitmaps for the interactive
            // screen.
            mFilterPaint.setFilterBitmap(true);
            scaledmFilterPaint = new Paint();
            scaledmFilterPaint.setFilterBitmap(true);

            // Paint filter off
            lowbitfilerpaint = new Paint();
            // Filtering is turned off here so low-bit ambient screens get hard pixel edges and no
            // blended grey shades.
            lowbitfilerpaint.setFilterBitmap(false);

            //Touch Coordinate
            {
                mTouchCoordinateX = 0;

                mTouchCoordinateX = 0;
            }
        }

    }

}
