/*
 * Draws a watch face: each frame paints one of eight backgrounds chosen by a stored index, then
 * the date, time, watch and phone battery, steps and weather, placed on a 320-pixel design scaled
 * by width. onDraw rereads two SharedPreferences files every frame, and local broadcasts reload
 * the engine's other settings. Phone battery arrives as JSON replies to a polling AsyncTask over
 * the Wearable message API, and watch battery comes from the battery broadcast. Weather is
 * requested from the phone hourly, or fetched over HTTP every 30 minutes for a manual city and
 * saved by sendweather. onCreate loads the bitmaps that onSurfaceChanged and onDraw need.
 */
package com.priteren.christmasfree.interactive.watchface;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.AlarmClock;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.rendering.ComplicationDrawable;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.text.TextPaint;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.WindowInsets;
import android.widget.Button;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessStatusCodes;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.priteren.christmasfree.interactive.watchface.settings.ConfigMainActivity;
import com.priteren.christmasfree.interactive.watchface.settings.WeatherActivity;
import com.priteren.christmasfree.interactive.watchface.weather.LocationActivity;
import com.priteren.christmasfree.interactive.watchface.weather.ManualLocation;
import cz.msebera.android.httpclient.Header;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state that every Engine it creates shares. The static weather strings below are
 * overwritten from the weather preferences on each onDraw. The two static battery strings are
 * written by the engine's message handler and battery receiver and read when drawing.
 * onApplyWindowInsets fills in isRound and mChinSize.
 */
public class AnalogWatchFaceService extends CanvasWatchFaceService {
    private static final String TAG = "AnalogWatchFaceService";
    private static final Typeface NORMAL_TYPEFACE = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);

    protected boolean isRound;
    int mChinSize;
    int b = 0;
    /**
     * Temp3 and its siblings start at "0", but onDraw replaces them from the weather preferences
     * before it draws, using "00" when a key is missing. onDraw and the forecast methods treat a
     * Temp3 of "00" or "290" as no data: they skip the icon and draw "- -" where the temperature
     * would go.
     */
    static String Temp3 = "0";
    static String fTemp3= "0";
    static String Text3 = "0";
    static String fLowTemp3= "0";
    static String LowTemp3= "0";
    static String fMaxTemp3= "0";
    static String MaxTemp3= "0";
    static String windspeed3= "0";
    static String AtmosText= "Null";
    /**
     * gettingCurrentWeather assigns SunSet, SunRise and Humidity from the HTTP response, and
     * sendweather then saves them. Each onDraw reloads them from preferences with its own
     * defaults, so a value assigned directly lasts only until the next frame.
     */
    static String SunSet= "?";
    static String SunRise= "?";
    static String Humidity= "?";

    /**
     * Update rate in milliseconds for interactive mode.
     */
    private static final long INTERACTIVE_UPDATE_RATE_MS_NORAML = 1000;

    private static final long INTERACTIVE_UPDATE_RATE_MS_SMOOTH_SECONDS = 30;

    /**
     * Period of the interactive redraw Handler in milliseconds. Each next message is timed to the
     * next whole multiple of this period on the epoch clock, so 60000 gives one redraw at the
     * start of every minute. It is public, static and not final, and the Handler reads it afresh
     * on every tick.
     */
    public static long INTERACTIVE_UPDATE_RATE_MS = 60000 ;

    private static final int TOUCH_CIRCLE_RADIUS = 40;

    /**
     * Phone and watch battery percentages as text, drawn by onDraw as "P: n%" and "W: n%". Both
     * start at "50", so the first frames show 50% until drawScreen stores the phone's "capacity"
     * and the battery receiver added in registerReceiver stores the watch level. Because they are
     * static, every engine of this service shares them.
     */
    public static String mSmartphoneLevel = "50";
    public static String mWatchLevel = "50";
    @Override
    public Engine onCreateEngine() {
        return new Engine();

    }
    /**
     * Does all drawing and input handling, and is its own callback for three sources. It gets
     * connection events from the fitness client built in onCreate and DailyTotalResult replies to
     * the step query in getTotalSteps. It also gets Wearable messages carrying the phone battery
     * JSON, which reach onMessageReceived once setupBatteryInfo or onAmbientModeChanged has added
     * it as a listener.
     */
    private class Engine extends CanvasWatchFaceService.Engine implements GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener,
            ResultCallback<DailyTotalResult>,
            MessageApi.MessageListener {
        /* Polls the battery info until cancelled. */
        private class BatteryMonitorTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... params) {
                // Each pass asks the chosen phone node for its battery info and then sleeps for
                // REFRESH_PERIOD. cancel(true) from onAmbientModeChanged interrupts the sleep, so
                // the task leaves through the catch at once rather than waiting out the period.
                while (!isCancelled()) {
                    requestBatteryInfo();
                    try {
                        Thread.sleep(REFRESH_PERIOD);
                    } catch (InterruptedException e) {
                        return null;
                    }
                }
                Log.d(TAG, "Monitor canceled");
                return null;
            }
        }

        private static final String TAG = "StepCountWatchFace";
        private static final boolean MSG_DEBUG = false;
        /**
         * 160 * 1000 = 160000 ms, so while the poller runs it asks the phone about once every 2
         * minutes 40 seconds.
         */
        private static final int REFRESH_PERIOD = 160 * 1000;



        /* Handler message id for updating the time periodically. */
        static final int MSG_UPDATE_TIME = 0;
        static final int MSG_LOAD_MEETINGS = 0;
        /**
         * Calendar instance referred to when possitioning current time.
         */
        Calendar mCalendar;
        int minutes;
        /**
         * Hand angles worked out by Calendar_data. secondss is the seconds with the millisecond
         * fraction. minutess is the minute times 6 degrees. hourss is the 12-hour value times 30
         * plus half a degree per minute. At 3:30:15.5 they are 15.5, 180 and 105.
         */
        float secondss;
        float minutess;
        float hourss;
        int t24hours;
        /**
         * used24hours1 keeps the plain 24-hour value, zero-padded when leadingzero is 0, and
         * onDraw prints it in 24-hour mode. used24hours starts out equal, but Calendar_data
         * replaces it with "12" whenever the 12-hour value is 0.
         */
        String used24hours1;
        String used24hours;
        String used12hours;
        String usedminutes;
        int milesforif = 0;
        int second_meter_switcher = 0;
        int second_meter_switcher2 = 0;
        int first_meter_switcher = 0;
        int first_meter_switcher2 = 0;
        int third_meter_switcher = 0;
        int third_meter_switcher2 = 0;
        /**
         * Stopwatch command set by TouchFunction. It becomes 1 when the start area is tapped while
         * stopped, 0 when that area is tapped while running, and 2 when the reset area is tapped.
         */
        int startstopreset = 0;
        int stopwatchanimation = 0;
        int stopwatchanimation2 = 0;
        int leadingzero = 0;
        int leadingzero2 = 0;
        int fontswitcher = 0;
        int fontswitcher2 = 0;
        int millisecondstopwatch = 0;
        int millisecondstopwatch2 = 0;
        int peekcardmode = 0;
        int peekcardinambientmode = 0;
        int hidepeekcardinambientmode = 0;
        int peekcardPeekOpacityMode = 0;
        int hidepeekcardinambientmode2 = 0;
        // Transparent Bar switcher
        int transparentbar = 0;
        int transparentpeekcard = 0;
        int transparentpeekcard2 = 0;
        int fullcolorambientmode2 = 0;
        int batteryswitcher = 0;
        // Interactive Edits
        int Screen_Time_Switcher;
        /**
         * Index of the chosen background, 0 to 7, loaded from the "Background_switcher"
         * preference. It selects the bitmap and the positions of the date, time, battery, step and
         * weather items in onDraw. Any other value draws no background and leaves those position
         * variables at 0 or at their last value.
         */
        int Background_switcher = 0;
        int Detail_Switcher = 0;
        int pedometerswitcher = 0;
        int phonebatteryshow = 0;
        int phonebatteryshow2 = 0;
        int watchbatteryshow = 0;
        int watchbatteryshow2 = 0;
        int shortpeekcard = 0;
        int shortpeekcard2 = 0;
        int stopwatchon = 0;
        int featureswitcher = 0;
        /**
         * Calendar_data fills these from Calendar fields. weekday is DAY_OF_WEEK, with 1 for
         * Sunday; month is zero-based; dates is the day of the month.
         */
        int weekday = 0;
        int month = 0;
        int dates = 0;
        int colrset1 = 0;
        int compasson;
        int Touchdistanceswitcher;
        /**
         * Counts taps on the mode toggle area in TouchFunction. It cycles 1, 2 and back to 0, so
         * successive taps store intractiveswitcher values 1 and 2 alternately.
         */
        int Touchintractiveswitcher;
        int Touchpedometerswitcher;
        Bitmap Back_button;
        Paint mPaint0;
        Paint mPaint100;
        String day0day;
        String day0hightemp;
        String day0lowtemp;

        String day1hightemp;
        String day2hightemp;
        String day3hightemp;
        String day4hightemp;

        String day1lowtemp;
        String day2lowtemp;
        String day3lowtemp;
        String day4lowtemp;

        String day1text;
        String day2text;
        String day3text;
        String day4text;

        /**
         * Variables For Weather Forcast
         */
        String day1day;
        String day2day;
        String day3day;
        String day4day;

        String day1date;
        String day2date;
        String day3date;
        String day4date;

        String day1code;
        String day2code;
        String day3code;
        //Forecast data for day 4
        String day4code;

        String day1hightempf;
        String day2hightempf;
        String day3hightempf;
        String day4hightempf;
        String day1lowtempf;
        String day2lowtempf;
        String day3lowtempf;
        String day4lowtempf;


        // 0 = 24h, 1= 12
        String city3;


        String fTemp;
        String Icon;
        String Temp;
        String LowTemp;
        String fLowTemp;
        String fMaxTemp;
        String MaxTemp;

        private String Watch_Fit_Distance;
        String Calorie_Goal;
        String Distance_Goal;
        String Steps_Goal;
        String windspeed;
        String shumidity;
        String ssunrise;
        String ssunset;

        String one;
        String two;
        String three;
        String four;

        Paint mPaintOvel;
        Paint minovel;
        Paint mPaintDigital_time_Seconds;




        Paint mPaintDate;
        Paint mPaintDate1;
        Paint mPaintDate2;
        final TextPaint mDateTextPaint = new TextPaint();
        /**
         * These two paints, like the header and detail paints below, are touched only by the setup
         * in onCreate and by setTextLowBitMode. The drawing in onDraw uses the separately created
         * Paint fields.
         */
        final TextPaint mTimeTextPaint = new TextPaint();




        float Digital_time_Hours_X_offset;
        float Digital_time_Hours_Y_offset;
        float Digital_time_AM_PM_X_offset;
        float Digital_time_AM_PM_Y_offset;
        protected float mTimeXOffset;
        protected float mTimeYOffset;
        protected float mAMXOffset;
        protected float mAMYOffset;

        Bitmap steps_img;
        Bitmap calorie_img;
        Bitmap distance_img;
        Bitmap Scaledsteps_img;
        Bitmap Scaled_calorie_img;
        Bitmap Scaled_distance_img;
        Bitmap Steps;
        Bitmap Steps_circle;
        Bitmap Steps_circle_indicator;
        Bitmap Steps_circle_indicator_shadow;


        MediaPlayer touch_sound;
        MediaPlayer hourly_sound;

        Bitmap Middle_lines;
        Bitmap Middle_lines_Ambient;
        Bitmap Scaled_Middle_lines;
        Bitmap Scaled_Middle_lines_Ambient;

        Bitmap background;
        Bitmap background1;
        Bitmap background2;
        Bitmap background3;
        Bitmap background4;
        Bitmap background5;
        Bitmap background6;
        Bitmap background7;
        Bitmap background8;
        Bitmap background9;
        Bitmap background10;
        Bitmap background11;
        Bitmap background12;
        Bitmap background13;
        Bitmap background14;

        Bitmap scaledbackground;
        Bitmap scaledbackground1;
        Bitmap scaledbackground2;
        Bitmap scaledbackground3;
        Bitmap scaledbackground4;
        Bitmap scaledbackground5;
        Bitmap scaledbackground6;
        Bitmap scaledbackground7;
        Bitmap scaledbackground8;
        Bitmap scaledbackground9;
        Bitmap scaledbackground10;
        Bitmap scaledbackground11;
        Bitmap scaledbackground12;
        Bitmap scaledbackground13;
        Bitmap scaledbackground14;

        Bitmap hourhand;
        Bitmap mintuehand;
        Bitmap secondhand;
        Bitmap secondhand_shadow;

        Bitmap hourhand2;
        Bitmap mintuehand2;
        Bitmap hourhand2_ambient;
        Bitmap mintuehand2_ambient;


        Bitmap hourhand3;
        Bitmap mintuehand3;

        Bitmap hourhand3_ambient;
        Bitmap mintuehand3_ambient;


        Bitmap hourhand4;
        Bitmap mintuehand4;
        Bitmap secondhand4;
        Bitmap secondhand4_shadow;


        Bitmap hourhand4_ambient;
        Bitmap mintuehand4_ambient;

        Bitmap hourhand4_upper;
        Bitmap mintuehand4_upper;
        Bitmap secondhand4_upper_center;



        Bitmap hourhand_ambient;

        Bitmap mintuehand_ambient;


        Bitmap hourhand_upper;

        Bitmap mintuehand_upper;


        Bitmap Marker_back;
        Bitmap Marker_agenda;
        Bitmap ScaledMarker_back;
        Bitmap ScaledMarker_agenda;
        Bitmap ScaledMarker_Square_back;

        Bitmap Marker;
        Bitmap ScaledMarker;

        Bitmap Marker_Square;
        Bitmap ScaledMarker_Square;

        Bitmap Marker_Square_Agenda;
        Bitmap ScaledMarker_Square_Agenda;

        Bitmap Marker_Ambient;
        Bitmap ScaledMarker_Ambient;

        Bitmap Marker_Square_Ambient;
        Bitmap ScaledMarker_Square_Ambient;

        Bitmap Marker_Drawer;
        Bitmap ScaledMarker_Drawer;

        Bitmap Marker_Square_Drawer;
        Bitmap ScaledMarker_Square_Drawer;

        Bitmap Marker_No_Detail;
        Bitmap ScaledMarker_No_Detail;

        Bitmap Marker_Square_No_Detail;
        Bitmap ScaledMarker_Square_No_Detail;

        Bitmap Marker_No_Detail_ambient;
        Bitmap ScaledMarker_No_Detail_ambient;

        Bitmap Marker_Square_No_Detail_ambient;
        Bitmap ScaledMarker_Square_No_Detail_ambient;

        Bitmap Marker_Square_back;



        Bitmap Gear3;
        Bitmap Watch_Icon;
        Bitmap Scaled_Watch_Icon;

        Bitmap Gear3_normal;

        Bitmap lock_open_img;
        Bitmap lock_close_img;

        Bitmap Center_round_dot;
        Bitmap Center_round_dot_amnient;

        Bitmap menu_icon;
        Bitmap scaled_menu_icon;

        /* Weather icons */
        Bitmap broken_cloud1;
        /**
         * Weather Icons
         */
        Bitmap cloudy1;
        Bitmap cloudy_night1;
        Bitmap night1;
        Bitmap partly_cloudy1;
        Bitmap showers1;
        Bitmap snow1;
        //Weather icons
        Bitmap sun1;
        Bitmap thunderstorm1;
        Bitmap wind1;
        Bitmap wind_icon;
        Bitmap humidity;
        Bitmap humidityicon;
        Bitmap sunrise;
        Bitmap sunriseicon;
        Bitmap sunriseicon_big;
        Bitmap sunset;
        Bitmap sunseticon;
        Bitmap sunseticon_big;
        Bitmap scaledbroken_cloud1;
        Bitmap scaledcloudy1;
        Bitmap scaledcloudy_night1;
        Bitmap scalednight1;
        Bitmap scaledpartly_cloudy1;
        Bitmap scaledshowers1;
        Bitmap scaledsnow1;
        Bitmap scaledsun1;
        Bitmap scaledthunderstorm1;
        Bitmap scaledwind1;
        Bitmap scaledwind_icon;

        int Colors;
        int Red;
        int Green;
        int blue;

        int Colors_ambient;
        int Red_ambient;
        int Green_ambient;
        int blue_ambient;

        int Colors1;
        /**
         * Custom tint channels loaded from the RED1, GREEN1 and BLUE1 preferences, which default
         * to 251, 6 and 1. onCreate and the colour broadcast turn them into colorfilter_rgb1,
         * which ColorFilterRGB1 applies to tinted icons. The _ambient set builds
         * colorfilter_rgb1_ambient in the same way.
         */
        int Red1;
        int Green1;
        int blue1;

        int Colors1_ambient;
        int Red1_ambient;
        int Green1_ambient;
        int blue1_ambient;


        /**
         * 12-hour value from Calendar.HOUR, 0 to 11. Calendar_data shows 0 as "12", so both noon
         * and midnight read 12.
         */
        int t12hours;
        /**
         * Status bar gravity passed to setWatchFaceStyle, chosen on each interactive frame from
         * second_meter_switcher.
         */
        int gravity;

        float customsize;
        int customwidth;
        int customheight;


        /* Watch Design */
        int dig;
        int dig1;
        float xoffset;
        float yoffset;
        Paint hourovel;
        float digitaltimetextsize;
        Bitmap compassbitmap;
        Bitmap compassbitmap1;

        Bitmap scaledcompass1;
        Bitmap scaledhourhand;
        Bitmap scaledmintuehand;
        Bitmap scaledsecondhand;
        Bitmap scaledsecondhand_shadow;
        /* Paint objects */
        Paint mPaintCompass_Text;
        Paint mPaintWatch_Battery_level;

        Paint mPaintPedometer_Steps;
        Paint mPaintPedometer_Steps1;
        Paint mPaintPedometer_Details;


        Paint mPaintWeather_Max_Low_temp;
        Paint mPaintWeather_Temp_Digree;
        Paint mPaintWeather_Max_Low_temp_digree;
        Paint mPaintWeather_Max_Low_Sign;
        Paint mPaintWeather_Temp;
        /**
         * Weather ForCast
         */
        Paint mPaintWeather_Atmos_Text;
        Paint mPaintWeather_wind_speed;
        Paint mPaintWeather_sun_Details;



        Paint mPaintAgenda_Events;
        Paint mPaintAgenda_Events1;
        Paint mPaintAgenda_No_Event_Found;
        Paint mPaintAgenda_text;


        Paint mPaintDetailovel;
        float weather_radius;
        float weather_radius2;
        float weather_radius3;
        Paint watch_btry_Used_color_paint;
        Paint watch_btry_seconderycolor_paint;
        Paint watch_btry_primarycolor_paint;

        Paint phone_btry_Used_color_paint;
        Paint phone_btry_seconderycolor_paint;
        Paint phone_btry_primarycolor_paint;

        Paint mPaintPhone;

        Paint mPaintStopwatch_Time;
        Paint mPaintStopwatch_Milliseconds;
        Paint mPaintStopwatch_Start_Pause_Reset;

        Paint mPaintDigital_time_Hour;
        Paint mPaintDigital_time_Min;
        Paint mPaintDigital_time_AM_PM;

        Paint mPaintBattery;

        Paint Paintcolorred;
        Paint ColorFilterRGB;
        Paint ColorFilterRGB_ambient;
        Paint ColorFilterRGB1;
        Paint ColorFilterRGB1_ambient;


        ColorFilter colorfilter_White;
        /**
         * The colour filters use SRC_ATOP, which keeps a bitmap's alpha and replaces its colour.
         * An icon drawn with one of the ColorFilterRGB paints therefore keeps its shape but takes
         * a flat tint. colorfilter_rgb is a fixed grey, while the rgb1 pair follows the stored
         * custom colours.
         */
        ColorFilter colorfilter_rgb;
        ColorFilter colorfilter_rgb1_ambient;
        ColorFilter colorfilter_rgb_ambient;
        ColorFilter colorfilter_rgb1;



        Paint whiteovel;
        Paint date;
        Paint date_low;
        Paint name;

        /**
         * These offsets are fields, not locals. When Background_switcher is outside 0 to 7, onDraw
         * draws the temperature wherever it was placed last, either by an earlier frame or by
         * drawDetailweather.
         */
        float Weather_Temp_X_offset;
        float Weather_Temp_Y_offset;
        float customcenterx;
        float customcentery;

        /* Handy boolean for setting whether we are in ambient mode. */
        private boolean mAmbient;

        /**
         * True while the interruption filter is INTERRUPTION_FILTER_NONE.
         * onInterruptionFilterChanged redraws only when this value flips.
         */
        boolean mMute;

        /**
         * Watch battery receiver. It is created anew each time registerReceiver runs and cleared
         * to null by unregisterReceiver, so the null check there keeps it from being unregistered
         * twice.
         */
        private BroadcastReceiver mBatteryLevelReceiver;
        /**
         * Last JSON object parsed from a phone message. onAmbientModeChanged passes it to
         * drawScreen again on every mode change, so the phone level shown comes from the most
         * recent reply.
         */
        private JSONObject mLastBatteryInfo;
        /**
         * Battery poller. InitBatteryMonitorTask starts the first one after setup. Entering
         * ambient cancels it, and leaving ambient starts a fresh one only when the old one reports
         * cancelled, so a running poller is not duplicated.
         */
        private BatteryMonitorTask mMonitorTask;

        /**
         * Each alarm keeps its AlarmManager and PendingIntent so that onDestroy can cancel the
         * repeating alarm set up in onCreate. The receivers reschedule through the same
         * PendingIntent, which replaces the existing alarm rather than adding another.
         */
        AlarmManager mWeatherAlarmManager;
        PendingIntent mWeatherPendingIntent;
        AlarmManager mChimeAlarmManager;
        PendingIntent mChimePendingIntent;


        private AsyncTask<Void, Void, Boolean> mLoadMeetingsTask;




        static final int HEADER_TEXT_SIZE = 22;
        static final int DETAIL_TEXT_SIZE = 22;
        static final int DETAIL_TEXT_PADDING = 24;
        static final int HEADER_TITLE_INDENT = 64;


        static final int EVENT_START_CUTOFF = 1200000;


        /**
         * The three bitmap paints differ by filtering: mFilterPaint and scaledmFilterPaint smooth
         * scaled bitmaps and lowbitfilerpaint does not. onDraw draws nearly every background and
         * icon with scaledmFilterPaint, and onAmbientModeChanged turns its filtering off in
         * low-bit ambient mode.
         */
        private Paint lowbitfilerpaint;
        //Used for Touch Event
        private Paint scaledmFilterPaint;

        private Path mArc;
        private Paint mFilterPaint;
        Bitmap Dual_battery;
        Bitmap batteryhand;
        Bitmap batteryhandshadow;
        Bitmap batteryhandcenter;
        Bitmap scaledbatteryhand;
        Bitmap Phone_icon;
        Bitmap Scaled_Phone_Icon;
        Paint Battery;
        Bitmap Sat, Sund, Mon, Tue, Wed, Thu, Fri;
        Bitmap Alarm, Hangout, Settings, Agenda, Google_Keep;
        Bitmap Google_Map, Goolge_Fit, Google_Music, Translate;
        Bitmap Scaled_Alarm, Scaled_Hangout, Scaled_Settings, Scaled_Agenda, Scaled_Google_Keep;
        Bitmap Scaled_Google_Map, Scaled_Goolge_Fit, Scaled_Google_Music, Scaled_Translate;
        Bitmap Shortcut_one, Shortcut_two, Shortcut_three, Shortcut_four, Shortcut_five, Shortcut_six, Shortcut_seven;
        String Shortcut_one_name, Shortcut_two_name, Shortcut_three_name, Shortcut_four_name, Shortcut_five_name, Shortcut_six_name, Shortcut_seven_name;
        String Shortcut_package_name_one, Shortcut_package_name_two, Shortcut_package_name_three, Shortcut_package_name_four, Shortcut_package_name_five;
        String Shortcut_package_name_six, Shortcut_package_name_seven;
        Bitmap Pause_Icon, Start_Icon, Stop_Icon;
        Bitmap Stopwatch, Timer;
        Bitmap Scaled_Stop_Icon, Scaled_Start_Icon, Scaled_Pause_Icon;
        Bitmap Scaled_Find_My_Phone;
        Bitmap Scaled_Flash_light;
        Bitmap Scaled_sunriseicon_big;
        Bitmap Scaled_sunseticon_big;
        Bitmap Flash_light;
        Bitmap Moto_Body;
        Bitmap Scaled_Moto_Body;
        private float touchY_top;
        private float touchX_top;
        private float touchY_right;
        private float touchX_right;
        private float touchY_left;
        private float touchX_left;
        private float touchY_bottom;
        private float touchX_bottom;
        private float touchX_stopwatch;
        private float touchY_stopwatch;
        private float touchX_lock;
        private float touchY_lock;
        /**
         * Hotword indicator gravity, taken from third_meter_switcher with the same 0 to 6 mapping
         * used for gravity.
         */
        int okgooglegravity;
        /**
         * A {@link Paint} used to mark the location of the user's touch.
         */
        Paint mTouchTapPaint;

        /**
         * Holds the user's most recent touch x coordinate.
         */
        private int mTouchCoordinateX;

        /**
         * Holds the user's most recent touch y coordinate.
         */
        private int mTouchCoordinateY;

        /**
         * The most recent x coordinate the user touched on their touchscreen.
         */
        private float touchX;
        /**
         * The most recent y coordinate the user touched on their touchscreen.
         */
        private float touchY;
        /**
         * True from a touch-down until that gesture ends or is cancelled. While it is set, onDraw
         * draws a translucent circle at touchX, touchY. onVisibilityChanged clears it so that no
         * stale circle survives a visibility change.
         */
        private boolean showTouchCircle;
        //Google Fit
        GoogleApiClient googleClient;
        /**
         * Second client, with the Wearable API only. buildGoogleApiClient builds it on a
         * background thread for the battery capability lookup and the message listener.
         * googleClient above is a separate client that also carries the fitness APIs and this
         * engine's connection callbacks.
         */
        private GoogleApiClient mGoogleApiClient;
        /**
         * Guards getTotalSteps so that only one daily-total query is outstanding. onResult clears
         * it when the answer arrives. onConnected clears it after a reconnect, so a query lost
         * with the old connection cannot block later ones.
         */
        private boolean mStepsRequested;
        private boolean mDistanceRequested;
        /**
         * Refreshed from the coarse location permission check each time the face becomes visible.
         */
        private boolean mLocationPermissionApproved;
        private Button startButton;
        private Button pauseButton;
        private Runnable timerUpdater;
        Runnable updateTimerMethod;
        boolean UpdateActivator;
        // Phone To Watch Comunication


        private static final String BATTERY_INFO_CAPABILITY_NAME = "battery_info";
        /**
         * BATTERY_INFO_CAPABILITY_NAME decides which connected nodes can answer. Requests go to
         * the chosen node on this message path, and the replies come back through
         * onMessageReceived.
         */
        private static final String BATTERY_INFO_MESSAGE_PATH = "/battery_info";


        static final float TWO_PI = (float) Math.PI * 2f;
        // shared preferences
        SharedPreferences sharedpreferencesSettings;

        SharedPreferences sharedpreferencesName;
        public static final String MyPREFERENCESName = "Name";
        /**
         * Name of the main settings preferences file. onCreate, the three local broadcast
         * receivers, onDraw and TouchFunction all read it, and keys such as "Background_switcher"
         * and "intractive" live here.
         */
        public static final String MyPREFERENCES = "settings";


        /**
         * Shared Preferences Buffer for Weather ForCast and its sub layer
         */
        SharedPreferences weathersharedpreferences;
        /**
         * Name of the weather preferences file. sendweather writes the current values and the four
         * forecast days here, and onDraw and the forecast methods read them back, which connects
         * the HTTP callbacks to drawing.
         */
        public static final String WeatherPREFERENCES = "weather";



        private SparseArray<ComplicationData> mActiveComplicationDataSparseArray;
        private SparseArray<ComplicationDrawable> mComplicationDrawableSparseArray;
        protected PowerManager.WakeLock mWakeLock;
        final static int MUTE_ALPHA = 100;
        final static int NORMAL_ALPHA = 255;
        /**
         * Screen wake lock created in onCreate. When the face is interactive, the settings
         * broadcast and onAmbientModeChanged acquire it with a timeout chosen by
         * Screen_Time_Switcher. It is released on entering ambient, and onDestroy releases it if
         * it is still held.
         */
        protected PowerManager.WakeLock wl;
        final static int BACKGROUND_COLOR = Color.BLACK;
        final static int HEADER_TEXT_COLOR = Color.WHITE;
        final static int DETAIL_TEXT_COLOR = Color.GRAY;
        /**
         * Low-bit ambient flag set by onPropertiesChanged. When it is true, onAmbientModeChanged
         * turns anti-aliasing off for the face's text paints in ambient mode and back on when
         * leaving it.
         */
        boolean mLowBitAmbient;

        private boolean mIsAmbient = false;

        private Boolean mPropLowBitAmbient = false;

        private Boolean mIsRound = mPropLowBitAmbient;

        //Settings
        int TouchSoundSwitcher=0;

        /**
         * For the touch and hourly sound and vibration switches, 0 turns the effect on:
         * hourlyChime and TouchFunction act only when the value is 0. onCreate and the settings
         * broadcast read them with a default of 1, so a missing key means off.
         */
        int TouchVibrationSwitcher=0;

        int HourlySoundSwitcher=0;

        int HourlyVibrationSwitcher=0;

        int Touchbackgroundswitcher=1;

        /**
         * Layout variant. A value of 2 places the date at a per-background spot and draws the step
         * counter; any other value puts the date at one fixed spot and draws no steps. onCreate
         * replaces the initial 2 with the stored value, which defaults to 1.
         */
        int paidwatchfaceswitcher=2;

        /**
         * Decodes the payload as UTF-8 JSON. A payload that is not a JSON object throws, is
         * ignored, and leaves mLastBatteryInfo at its previous value. A valid one is stored first,
         * so later mode changes can reuse it, and is then handed to drawScreen.
         */
        @Override
        public void onMessageReceived(MessageEvent messageEvent)
        {
            String message = new String(messageEvent.getData(), StandardCharsets.UTF_8);
            JSONObject dataJson = null;

            try
            {
                dataJson = new JSONObject(message);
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
                // getInt also accepts a numeric string, so "capacity" may be 57 or "57". A missing
                // or non-numeric value throws, is logged, and leaves the previous percentage in
                // place. Nothing is drawn here; onDraw shows the stored value on its next frame.
                mSmartphoneLevel =  String.valueOf(dataJson.getInt("capacity"));
            }
            catch (JSONException e)
            {
                Log.e(TAG, e.getLocalizedMessage());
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

        //Stopwatch state
        private boolean isRunning = false;

        /**
         * Start of the current stopwatch run, taken from SystemClock.uptimeMillis when the start
         * area is tapped. uptimeMillis is unaffected by wall-clock changes but does not advance
         * while the device is in deep sleep.
         */
        private long startTime = 0;

        private long timeSwap = 0;

        private long updatedTime = 0;

        private long timeInMilliseconds = 0;

        //handler
        private Handler handler = new Handler();

        String Name="MARINE DIGITAL";

        int Touchfeatureswitcher = 1;

        //used for switch between modes
        int stopwatchswitcher =0;

        /**
         * Overlay modes. While weatherswitcher, stopwatchswitcher, pedometerswitcher or
         * agendaswitcher is 1, onDraw skips the main block of date, time, battery and steps, and
         * taps use overlay-specific areas. In ambient mode onDraw forces the first three back to
         * 0.
         */
        int weatherswitcher=0;

        /**
         * When this is 1, TouchFunction ignores the mode toggle area, as it does for each overlay
         * mode.
         */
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

        /**
         * 0 keeps the stored distance in kilometres; 1 makes onCreate convert it to miles.
         */
        int  distanceswitcher=0;

        int colorback=0;

        int colorback2=0;

        int Touchcolorback=1;

        /**
         * Temperature unit. 0 and 2 both show Celsius and 1 shows Fahrenheit. For Fahrenheit,
         * onDraw uses the stored fTemp2 value, while the forecast methods convert the stored
         * Celsius figures themselves. Any other value draws no temperature.
         */
        int celsiusswitcher = 0;

        int celsiusswitcher2=0;

        int clockhandswitcher=0;

        /**
         * 1 draws the 12-hour time and 0 the 24-hour time; with any other value onDraw draws no
         * time at all.
         */
        int digiclockswitcher=1;

        /**
         * intractiveswitcher is stored under "intractive" and must be 2 for the stopwatch taps in
         * TouchFunction to act. intractiveswitcher2 is read on each frame from "intractive2" with
         * a default of 1, and must be 2 for taps to reach TouchFunction and for hourlyChime to
         * sound.
         */
        int intractiveswitcher =2;

        int intractiveswitcher2=2;

        int secondhandswitcher=1;

        int ampmhidden2=1;

        int boldtext2=1;

        int ampmhidden=1;

        int boldtext=1;

        /**
         * 1 enables full-colour ambient. In ambient mode, onDraw then drops the background, the
         * main block and the weather, and instead draws a large centred time with the weekday and
         * date.
         */
        int fullcolorambientmode=1;

        //0 = Disable , 1 = Enable
        int HideTapIndicator=0;

        int TapColorChange=0;

        // 0 = Disable , 1 = Enable
        int HideGlowLines=0;

        // 0 = Disable , 1 = Enable
        int NumberRing=0;

        // Minimal watch face switcher
        int Minimal_watch_face_Button=1;

        int calories = 0;

        String miles = "0";

        String miles2 = "0";

        double valusefordistance= 0.762;

        /**
         * Unit suffix. onCreate sets " KM" or " Mi" from distanceswitcher, so " m" remains only
         * when that setting is neither 0 nor 1.
         */
        String distanceunit= " m";

        /**
         * Initial values seen before the first Calendar_data run; Calendar_data recomputes
         * usedweekday, useddate and usedmonth at the start of every onDraw.
         */
        String usedweekday = "DD";

        String useddate = "";

        String usedmonth = "MM";

        String am = "Am";

        int Screen_time = 0;

        /**
         * Starting colour for every createTextPaint call. Most paints then override it with
         * setARGB in onCreate.
         */
        int mIntractiveDateDigitColor = DigitalWatchFaceUtil.date_color_value;

        /**
         * Reused by drawTime so that measuring the font does not allocate a new FontMetrics on
         * each call.
         */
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
                    case MSG_UPDATE_TIME:
                        if (Log.isLoggable(TAG, Log.VERBOSE))
                        {
                            Log.v(TAG, "updating time");
                        }
                        // invalidate queues onDraw. The next message is scheduled only while
                        // shouldTimerBeRunning holds, so in ambient mode or when hidden the chain
                        // stops until updateTimer restarts it.
                        invalidate();
                        doTimeTickStuff();

                        if (shouldTimerBeRunning())
                        {
                            long timeMs = System.currentTimeMillis();
                            // Delay to the next period boundary. With the 60000 ms period, a tick
                            // at 10:15:42.250 leaves a remainder of 42250, so the delay is 60000 -
                            // 42250 = 17750 ms and the next tick lands on 10:16:00.000. Boundaries
                            // fall on epoch minutes, which match local minutes in zones offset by
                            // whole minutes.
                            long delayMs = INTERACTIVE_UPDATE_RATE_MS
                                    - (timeMs % INTERACTIVE_UPDATE_RATE_MS);
                            mUpdateTimeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, delayMs);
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
                // Adopts the new default zone after a time zone change. The get call makes the
                // calendar recompute its fields before the redraw.
                mCalendar.setTimeZone(TimeZone.getDefault());
                mCalendar.get(Calendar.DATE);
                invalidate();
            }
        };

        /**
         * Guards the whole group that registerReceiver adds: the chime receiver, the time zone
         * receiver and the battery receiver. Because of it, repeated visibility changes neither
         * register nor unregister them twice.
         */
        boolean mRegisteredTimeZoneReceiver = false;

        // Pedometer
        private final DecimalFormat df = new DecimalFormat("0.00");

        /**
         * Step count drawn on the face. onCreate and every onDraw copy it from the
         * "Phone_Fit_Steps" preference before drawing, so the stored preference value is what
         * appears even after onResult writes here.
         */
        private int mStepsTotal= 0;

        private int mStepsTotalWatch = 0;

        private int Phone_Fit_Steps=0;

        private String Phone_Fit_Distance="";

        private String Phone_Fit_Calories="";

        private double mDistanceTotal = 0;

        /**
         * volatile so that the write in onDestroy is seen by the 30-minute weather thread, which
         * checks it at the top of each loop.
         */
        volatile boolean stop = false;

        //Message path used to request weather data from the handheld device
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

        /**
         * Pool of twenty API key strings. getRandomKey reorders the pool in place and takes the
         * first entry, so each manual-city fetch uses one of them chosen at random.
         */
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
            if(array == null)
                return getRandomKey();
            // Arrays.asList is a view backed by the array, so the shuffle reorders the array
            // itself, and toArray copies back into that same array because it is large enough. A
            // null argument falls back to the field pool.
            List<String> list= Arrays.asList(array);
            Collections.shuffle(list);
            array =list.toArray(array);
            return array[0];
        }

        private String getRandomKey()
        {
            // The same in-place shuffle on apiArray. The field keeps its new order between calls,
            // so each shuffle starts from the order the previous one left.
            List<String> list= Arrays.asList(apiArray);
            Collections.shuffle(list);
            apiArray =list.toArray(apiArray);
            return apiArray[0];
        }

        final int REQUEST_CODE = 123;

        /**
         * The HTTP calls build their URLs from the "weather_server" preference with these paths
         * appended, defaulting to the same host. Changing these two fields therefore does not
         * change the requests.
         */
        final String WEATHER_CURRENT_URL = "http://api.openweathermap.org/data/2.5/weather";

        final String WEATHER_FORECAST_URL = "http://api.openweathermap.org/data/2.5/forecast/daily";

        /**
         * getWeatherForManualCity replaces this with a random key from the pool before each fetch.
         */
        String APP_ID = "";

        /**
         * getWeatherForManualCity passes "metric" itself, so responses carry Celsius and metres
         * per second. That is why sendweather works out Fahrenheit from the Celsius values.
         */
        final String UNITS = "metric";

        final long MIN_TIME = 5000;

        final float MIN_DISTANCE = 1000;

        protected synchronized void buildGoogleApiClient()
        {

            // Wearable-only client for the battery path. connect starts the connection and returns
            // without waiting. This runs on InitBatteryMonitorTask's background thread just before
            // setupBatteryInfo uses the client.
            mGoogleApiClient = new GoogleApiClient.Builder(AnalogWatchFaceService.this)
                    .addApi(Wearable.API)
                    .build();

            mGoogleApiClient.connect();


        }

        /**
         * Id of the phone node that battery requests go to. It is null until a node with the
         * capability is found, and requestBatteryInfo sends nothing while it is null.
         */
        private String batteryInfoNodeId = null;

        /**
         * Whether this engine is registered as a MessageApi listener, so that onAmbientModeChanged
         * adds and removes it only once per mode change.
         */
        private boolean mListeningForMessages = false;

        private void setupBatteryInfo() {

            // await blocks the calling thread until the capability lookup returns, so this method
            // must run off the main thread; it is called from
            // InitBatteryMonitorTask.doInBackground. FILTER_REACHABLE limits the answer to nodes
            // that can be reached now.
            CapabilityInfo info =
                    Wearable.CapabilityApi.getCapability(
                            mGoogleApiClient, BATTERY_INFO_CAPABILITY_NAME,
                            CapabilityApi.FILTER_REACHABLE).await().getCapability();

            updateBatteryInfoCapability(info);

            // Keep the chosen node current when the capability changes
            CapabilityApi.CapabilityListener capabilityListener = new CapabilityApi.CapabilityListener() {
                @Override
                public void onCapabilityChanged(CapabilityInfo capabilityInfo) {
                    updateBatteryInfoCapability(capabilityInfo);
                }
            };
            Wearable.CapabilityApi.addCapabilityListener(mGoogleApiClient, capabilityListener, BATTERY_INFO_CAPABILITY_NAME);
            // From here on, onMessageReceived receives the phone's replies. The flag lets
            // onAmbientModeChanged remove and re-add the listener later.
            Wearable.MessageApi.addListener(mGoogleApiClient, this);
            mListeningForMessages = true;
        }

        private void updateBatteryInfoCapability(CapabilityInfo capabilityInfo) {
            Set<Node> connectedNodes = capabilityInfo.getNodes();
            // An empty node set yields null, which pauses battery requests until the capability
            // reappears.
            batteryInfoNodeId = pickBestNodeId(connectedNodes);
        }

        /**
         * The first nearby node is returned at once. If none is nearby, the last node iterated is
         * used, and an empty set returns null. The log line runs for every node examined, not only
         * for the one returned.
         */
        private String pickBestNodeId(Set<Node> nodes) {
            String bestNodeId = null;
            // Find a nearby node or pick one arbitrarily
            for (Node node : nodes) {
                Log.i(TAG, "Chosen " + node.getDisplayName() + " as node");
                if (node.isNearby()) {
                    return node.getId();
                }
                bestNodeId = node.getId();
            }
            return bestNodeId;
        }

        private void requestBatteryInfo() {
            if (batteryInfoNodeId != null) {
                // Sends a fixed three-byte payload on the battery path. Only a failed send is
                // logged here; the phone's answer comes back separately through onMessageReceived.
                Wearable.MessageApi.sendMessage(mGoogleApiClient, batteryInfoNodeId, BATTERY_INFO_MESSAGE_PATH,"sup".getBytes()).setResultCallback(
                        new ResultCallback<MessageApi.SendMessageResult>() {
                            @Override
                            public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                                if (!sendMessageResult.getStatus().isSuccess()) {
                                    Log.e(TAG, "Send unsuccessful to node " + batteryInfoNodeId);
                                }
                            }
                        }
                );
            }
        }

        private BroadcastReceiver weatherReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Sends an empty DataMap to every connected node on a background thread. This
                // receiver does not handle the weather reply itself.
                requestWeatherFromPhone();
                Calendar now = Calendar.getInstance();
                // The next trigger is an hour after this one, so the hourly weather alarm stays
                // anchored to when it last fired, not to clock hours.
                mWeatherAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                        now.getTimeInMillis() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR,
                        mWeatherPendingIntent);
            }
        };

        private BroadcastReceiver chimeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                hourlyChime();
                Calendar now = Calendar.getInstance();
                int hour = now.get(Calendar.HOUR_OF_DAY);
                // Adding 1 to HOUR_OF_DAY and zeroing minutes and seconds gives the next top of
                // the hour; the lenient Calendar rolls 23 + 1 into 0:00 of the next day. A chime
                // received at 14:00:03 schedules the next one for 15:00:00.
                now.set(Calendar.HOUR_OF_DAY, hour + 1);
                now.set(Calendar.MINUTE, 0);
                now.set(Calendar.SECOND, 0);
                mChimeAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                        now.getTimeInMillis(), AlarmManager.INTERVAL_HOUR, mChimePendingIntent);
            }
        };

        private Engine() {
            super();
        }

        @Override
        public void onCreate(SurfaceHolder holder) {

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onCreate");
            }

            // Started before super.onCreate so that building the Wearable client and looking up
            // the capability run on a background thread. Its onPostExecute then starts the battery
            // poller.
            new InitBatteryMonitorTask().execute();

            super.onCreate(holder);


            // Most methods below use these three preference handles, so they are set before
            // anything reads settings.
            weathersharedpreferences = AnalogWatchFaceService.this.getSharedPreferences(WeatherPREFERENCES, MODE_PRIVATE);
            sharedpreferencesSettings = AnalogWatchFaceService.this.getSharedPreferences(MyPREFERENCES,
                    Context.MODE_PRIVATE);
            sharedpreferencesName = AnalogWatchFaceService.this.getSharedPreferences(MyPREFERENCESName, Context.MODE_PRIVATE);
            {
                // start the hourly chime alarm
                mChimeAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                Calendar calendar = Calendar.getInstance();
                // Next top of the hour for the first chime: at 09:41:27 this gives 10:00:00, with
                // milliseconds left as they were.
                calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);

                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);

                String Alarm_Hourly_Chime_Receiver = "packagename.HOURLY_CHIME";
                Intent chimeIntent = new Intent(Alarm_Hourly_Chime_Receiver);
                // Both PendingIntents use request code 0, but their actions differ, so they stay
                // distinct and onDestroy can cancel each alarm on its own.
                mChimePendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, chimeIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                AnalogWatchFaceService.this.registerReceiver(chimeReceiver,
                        new IntentFilter(Alarm_Hourly_Chime_Receiver));

                // The system may batch inexact repeating alarms, so chimes come near each hour
                // rather than exactly on it.
                mChimeAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                        AlarmManager.INTERVAL_HOUR, mChimePendingIntent);

                // start weather refresh alarm
                mWeatherAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Calendar calendar1 = Calendar.getInstance();
                String Alarm_Weather_Refresh_Receiver = "packagename.WEATHER_REFRESH";
                Intent weatherIntent = new Intent(Alarm_Weather_Refresh_Receiver);
                mWeatherPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, weatherIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                AnalogWatchFaceService.this.registerReceiver(weatherReceiver,
                        new IntentFilter(Alarm_Weather_Refresh_Receiver));

                // The first weather refresh is due at once and then hourly. weatherReceiver
                // re-arms the alarm an hour after each delivery.
                mWeatherAlarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(),
                        AlarmManager.INTERVAL_HOUR, mWeatherPendingIntent);
            }

            touch_sound = MediaPlayer.create(getApplicationContext(), R.raw.touch_sound);

            // hourly_sound is created only while it is still null, whereas touch_sound is created
            // on every onCreate.
            if (hourly_sound == null) {
                hourly_sound = MediaPlayer.create(getApplicationContext(), R.raw.hour_chime);
            }

            Handler handler = new Handler();

            // A second after creation this opens LocationActivity. FLAG_ACTIVITY_NEW_TASK is
            // needed to start an activity from the service's context.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    Intent intent = new Intent(getApplicationContext(), LocationActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);

                }
            }, 1000);

            // refresh the weather of a manually chosen city every 30 minutes
            new Thread() {
                @Override
                public void run() {
                    while (!stop) {
                        try {
                            // 1_800_000 ms is 30 minutes, so the first manual-city fetch comes 30
                            // minutes after onCreate.
                            Thread.sleep(1_800_000);

                            // The preferences are read on each pass, so a city chosen later takes
                            // effect at the next wake. "Automatic", which is also the default,
                            // leaves weather to the phone path.
                            SharedPreferences sharedpreferencesSettings = AnalogWatchFaceService.this
                                    .getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                            String userlocation = sharedpreferencesSettings.getString("location", "Automatic");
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
                // Created once per engine with SCREEN_BRIGHT_WAKE_LOCK, which keeps the screen on
                // and bright while held. Later code acquires it only with timeouts, so it releases
                // itself when each timeout ends.
                wl = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MyApp:MyTag");

                if (wl.isHeld()) {
                    wl.release();
                }
            }
            // Initial style only. onDraw builds and sets a new style on each interactive frame
            // from the stored peek card, bar and gravity settings.
            setWatchFaceStyle(new WatchFaceStyle.Builder(AnalogWatchFaceService.this)
                    .setCardPeekMode(0)
                    .setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE).setShowSystemUiTime(false)
                    .setAcceptsTapEvents(true).setViewProtectionMode(WatchFaceStyle.PROTECT_STATUS_BAR)
                    .setStatusBarGravity(Gravity.TOP).setHotwordIndicatorGravity(Gravity.TOP).build());

            // Client for step data: Wearable plus the fitness history and recording APIs under the
            // location-read scope. It reports to this engine's onConnected, onConnectionSuspended
            // and onConnectionFailed. onVisibilityChanged reconnects it each time the face becomes
            // visible and disconnects it when hidden.
            googleClient = new GoogleApiClient.Builder(AnalogWatchFaceService.this).addApi(Wearable.API)
                    .addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(Fitness.HISTORY_API)
                    .addApi(Fitness.RECORDING_API)
                    .addScope(new Scope("https://www.googleapis.com/auth/fitness.location.read"))
                    .useDefaultAccount().build();

            googleClient.connect();
            // Cached settings. The defaults here can differ from the field initialisers above:
            // ampmhidden, for example, starts at 1 but loads 0 when the key is missing.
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
            Red1 = sharedpreferencesSettings.getInt("RED1", 251);
            Green1 = sharedpreferencesSettings.getInt("GREEN1", 6);
            blue1 = sharedpreferencesSettings.getInt("BLUE1", 1);
            Red1_ambient = sharedpreferencesSettings.getInt("RED1_ambient", 47);
            Green1_ambient = sharedpreferencesSettings.getInt("GREEN1_ambient", 208);
            blue1_ambient = sharedpreferencesSettings.getInt("BLUE1_ambient", 121);

            LocalBroadcastManager.getInstance(AnalogWatchFaceService.this).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        // Each of the three receivers acts only when the "UpdateActivator" extra
                        // is "True". A missing extra makes equals throw on null, which the catch
                        // swallows, so such a broadcast is ignored.
                        if (intent.getStringExtra("UpdateActivator").equals("True")) {
                            // updateTimer restarts the redraw chain so that the reloaded settings
                            // appear at once.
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
                                // Screen-on times for interactive mode: values 0 to 11 map to 5,
                                // 10, 15, 20, 25, 30, 40, 50, 60, 120, 240 and 360 seconds, so a
                                // setting of 6 holds the lock for 40000 ms. Other values acquire
                                // nothing, and the isHeld check avoids stacking a second timeout
                                // on a lock already held.
                                if (!isInAmbientMode()) {
                                    if (Screen_Time_Switcher == 0) {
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
            }, new IntentFilter("com.sandhu.digitalswag.watchface.AnalogWatchFaceService"));

            // Reloads the second hand, clock, tap, glow line, ring and minimal-face settings. It
            // listens on its own action, so settings screens can update these without touching the
            // other groups.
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
            }, new IntentFilter("com.sandhu.digitalswag.watchface.AnalogWatchFaceServiceSettings"));

            // This receiver reloads the custom colours and rebuilds their filters.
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
                            colrset1 = sharedpreferencesSettings.getInt("colr1", 1310464);
                            Red1_ambient = sharedpreferencesSettings.getInt("RED1_ambient", 47);
                            Green1_ambient = sharedpreferencesSettings.getInt("GREEN1_ambient", 208);
                            blue1_ambient = sharedpreferencesSettings.getInt("BLUE1_ambient", 121);
                            // Only the filters are replaced here. onDraw hands colorfilter_rgb1 to
                            // ColorFilterRGB1 again on frames with no overlay mode active, and
                            // that is when the new colour appears on tinted icons.
                            colorfilter_rgb1 = new PorterDuffColorFilter(Color.rgb(Red1, Green1, blue1), PorterDuff.Mode.SRC_ATOP);
                            colorfilter_rgb1_ambient = new PorterDuffColorFilter(Color.rgb(Red1_ambient, Green1_ambient, blue1_ambient), PorterDuff.Mode.SRC_ATOP);
                        }
                    } catch (Exception ignored) {
                    }

                }
            }, new IntentFilter("com.sandhu.digitalswag.watchface.AnalogWatchFaceService2"));

            // mCalendar must exist before the time zone receiver or onVisibilityChanged can use
            // it.
            mCalendar = Calendar.getInstance();
            Phone_Fit_Steps = sharedpreferencesSettings.getInt("Phone_Fit_Steps", 0);
            Phone_Fit_Distance = sharedpreferencesSettings.getString("Phone_Fit_Distance", "00");
            Phone_Fit_Calories = sharedpreferencesSettings.getString("Phone_Fit_Calories", "00");
            mStepsTotal = Phone_Fit_Steps;
            try {
                // Distance is stored as text. With 0 it is copied unchanged and given " KM". With
                // 1 it is parsed and converted to miles: "5.00" gives 5 * 0.621371 = 3.106855,
                // shown as "3.11". A non-numeric string throws inside the try, and
                // Watch_Fit_Distance stays unset.
                if (distanceswitcher == 0) {
                    Watch_Fit_Distance = Phone_Fit_Distance;
                    distanceunit = " KM";
                } else if (distanceswitcher == 1) {
                    distanceunit = " Mi";
                    double unitdistance = Double.parseDouble(Phone_Fit_Distance) * 0.621371;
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
            // The weather icons stay at resource size here; onDraw and the forecast methods scale
            // them to their own sizes.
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
            // ARGB with alpha 0x80, so the tap circle is a half-transparent, near-white disc.
            mTouchTapPaint.setColor(0x80fefefe);

            mTimeTextPaint.setShadowLayer(18, 0, 7, Color.BLACK);

            mHeaderTextPaint.setColor(HEADER_TEXT_COLOR);
            mHeaderTextPaint.setTextSize(HEADER_TEXT_SIZE);
            mDetailTextPaint.setColor(DETAIL_TEXT_COLOR);
            mDetailTextPaint.setTextSize(DETAIL_TEXT_SIZE);

            // createTextPaint sets colour, typeface and anti-aliasing; setARGB and setTypeface
            // then replace the first two, so only its anti-aliasing survives. Each createFromAsset
            // call loads the font file anew.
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

            // The sizes given to the weather paints here are starting values only. onDraw and the
            // forecast and detail methods set their text sizes again from the canvas width each
            // time they draw.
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

            // No text size is set here. onDraw sets it on each frame from the canvas width, larger
            // in full-colour ambient.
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

            // These filters start from the stored Red1, Green1, blue1 and ambient values; the
            // colour broadcast rebuilds them from the stored colour.
            colorfilter_rgb1 = new PorterDuffColorFilter(Color.rgb(Red1, Green1, blue1), PorterDuff.Mode.SRC_ATOP);
            colorfilter_rgb1_ambient = new PorterDuffColorFilter(Color.rgb(Red1_ambient, Green1_ambient, blue1_ambient), PorterDuff.Mode.SRC_ATOP);
            // Fixed grey tint used by ColorFilterRGB, independent of the custom colour settings.
            colorfilter_rgb = new PorterDuffColorFilter(Color.rgb(140, 140, 138), PorterDuff.Mode.SRC_ATOP);
            ColorFilterRGB1 = new Paint();
            ColorFilterRGB1.setFilterBitmap(true);
            ColorFilterRGB1.setColorFilter(colorfilter_rgb1);
            ColorFilterRGB = new Paint();
            ColorFilterRGB.setFilterBitmap(true);
            ColorFilterRGB.setColorFilter(colorfilter_rgb);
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
            mFilterPaint.setFilterBitmap(true);
            scaledmFilterPaint = new Paint();
            scaledmFilterPaint.setFilterBitmap(true);

            // Paint filter off
            lowbitfilerpaint = new Paint();
            lowbitfilerpaint.setFilterBitmap(false);

            //Touch Coordinate
            {
                // The tap coordinates start at 0 until onTapCommand stores a real touch.
                mTouchCoordinateX = 0;
            }
        }

        /**
         * True only on API 23 or later, with audio output declared, and with a built-in speaker
         * among the output devices. Connected headsets alone do not count.
         */
        public boolean canPlayAudio() {
            PackageManager pm = AnalogWatchFaceService.this.getPackageManager();
            AudioManager am = (AudioManager) AnalogWatchFaceService.this.getSystemService(Context.AUDIO_SERVICE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return false;
            }
            if (!pm.hasSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT)) {
                return false;
            }
            // getDevices and AudioDeviceInfo exist only from API 23, so the SDK check has to come
            // before this loop.
            for (AudioDeviceInfo adi : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                if (adi.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                    return true;
                }
            }
            return false;
        }

        private void hourlyChime() {
            // 0 means the sound is on. intractiveswitcher2 holds the value onDraw last read from
            // "intractive2", so the chime follows that setting as of the latest frame. Calling
            // start on a MediaPlayer that has finished plays it again from the beginning.
            if (this.HourlySoundSwitcher == 0 && this.intractiveswitcher2 == 2) {
                this.hourly_sound.start();
            }
            if (this.HourlyVibrationSwitcher == 0 && this.intractiveswitcher2 == 2) {
                vibration();
            }
        }

        private void vibration() {
            Vibrator vibrator = (Vibrator) AnalogWatchFaceService.this.getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator.hasVibrator()) {
                // 300 ms for the hourly chime, against 50 ms for taps in Touchvibration.
                vibrator.vibrate(300);
            } else {
                Log.e("No vibrator", "");
            }
        }

        private void Touchvibration() {
            Vibrator vibrator = (Vibrator) AnalogWatchFaceService.this.getBaseContext().getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(50);
            } else {
                Log.e("No vibrator", "");
            }
        }

        /**
         * Stops the timer handler and both sounds, releases the weather receiver, cancels both
         * repeating alarms and releases the wake lock before calling super. Every one of these
         * fields must be non-null by now.
         */
        public void onDestroy() {
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            hourly_sound.stop();
            touch_sound.stop();
            AnalogWatchFaceService.this.unregisterReceiver(weatherReceiver);
            mChimeAlarmManager.cancel(mChimePendingIntent);
            mWeatherAlarmManager.cancel(mWeatherPendingIntent);
            if (wl.isHeld()) {
                wl.release();
            }
            // Ends the manual-city weather thread's loop the next time it checks the flag.
            this.stop = true;
            AnalogWatchFaceService.this.stopService(new Intent(AnalogWatchFaceService.this, WearMessageService.class));
            super.onDestroy();
        }

        public void onPeekCardPositionUpdate(Rect bounds) {
            // Redraws so that the face reflects the new card position.
            super.onPeekCardPositionUpdate(bounds);
            invalidate();
        }

        protected void onStop() {
            // Disconnects the fitness client when it is connected; a null or already disconnected
            // client is left alone.
            if (this.googleClient != null && this.googleClient.isConnected()) {
                this.googleClient.disconnect();
            }
        }

        private Paint createTextPaint(int textColor) {
            // Loads the DSDIGI font from assets on each call, then delegates to the two-argument
            // version.
            return createTextPaint(textColor, Typeface.createFromAsset(AnalogWatchFaceService.this.getAssets(), "DSDIGI.TTF"));
        }

        private Paint createTextPaint(int textColor, Typeface typeface) {
            Paint paint = new Paint();
            paint.setColor(textColor);
            paint.setTypeface(typeface);
            paint.setAntiAlias(true);
            return paint;
        }

        public void onApplyWindowInsets(WindowInsets insets) {
            super.onApplyWindowInsets(insets);
            AnalogWatchFaceService.this.isRound = insets.isRound();
            // Bottom system inset of the window. isRound picks between the round and square
            // resource sets for the time and AM offsets read below.
            AnalogWatchFaceService.this.mChinSize = insets.getSystemWindowInsetBottom();
            Log.e("mchin", "" + AnalogWatchFaceService.this.mChinSize);
            Resources resources = AnalogWatchFaceService.this.getResources();
            this.mTimeXOffset = resources.getInteger(AnalogWatchFaceService.this.isRound ? R.integer.digtal_time_x_offset_round : R.integer.digtal_time_x_offset);
            this.mTimeYOffset = resources.getInteger(AnalogWatchFaceService.this.isRound ? R.integer.digital_time_y_offset_round : R.integer.digital_time_y_offset);
            resources.getDimension(AnalogWatchFaceService.this.isRound ? R.dimen.DigitalTimeSize_Round : R.dimen.DigitalTimeSize);
            this.mAMXOffset = resources.getInteger(AnalogWatchFaceService.this.isRound ? R.integer.am_text_x_offset_round : R.integer.am_text_x_offset);
            this.mAMYOffset = resources.getInteger(AnalogWatchFaceService.this.isRound ? R.integer.am_text_y_offset_round : R.integer.am_text_y_offset);
            resources.getDimension(AnalogWatchFaceService.this.isRound ? R.dimen.AMTextSize_Round : R.dimen.AMTextSize);
        }

        public void onPropertiesChanged(Bundle properties) {
            super.onPropertiesChanged(properties);
            // Reads the low-bit flag under its key, false when absent; onAmbientModeChanged uses
            // it when switching modes.
            this.mLowBitAmbient = properties.getBoolean("low_bit_ambient", false);
            properties.getBoolean("burn_in_protection", false);
        }

        public void onTimeTick() {
            super.onTimeTick();
            // The system calls this about once a minute in ambient mode, when the Handler chain is
            // stopped, so this invalidate is what advances the ambient time.
            invalidate();
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onAmbientModeChanged: " + inAmbientMode);
            }
            this.mAmbient = inAmbientMode;
            if (!isInAmbientMode()) {
                // Re-adds the message listener on leaving ambient, but only when a Wearable client
                // exists and the listener is not already registered.
                if (!(this.mGoogleApiClient == null || this.mListeningForMessages)) {
                    Wearable.MessageApi.addListener(this.mGoogleApiClient, this);
                    this.mListeningForMessages = true;
                }
                if (this.mLastBatteryInfo != null) {
                    // Replays the last phone reply so the stored percentage is current even before
                    // the poller's next request.
                    drawScreen(this.mLastBatteryInfo);
                }
                // A null task means initialisation has not finished, and InitBatteryMonitorTask
                // will start the poller itself, so only a cancelled poller is replaced here.
                if (this.mMonitorTask != null && this.mMonitorTask.isCancelled()) {
                    this.mMonitorTask = new BatteryMonitorTask();
                    this.mMonitorTask.execute();
                }
            } else {
                if (this.mMonitorTask != null) {
                    // Cancelling with true interrupts the poller's sleep, so it ends at once.
                    this.mMonitorTask.cancel(true);
                }
                if (this.mListeningForMessages) {
                    Wearable.MessageApi.removeListener(this.mGoogleApiClient, this);
                    this.mListeningForMessages = false;
                }
                if (this.mLastBatteryInfo != null) {
                    drawScreen(this.mLastBatteryInfo);
                }
            }
            // Keep the screen awake for the user-selected duration when leaving ambient mode
            if (!isInAmbientMode()) {
                // The same 0 to 11 table as in the settings receiver, from 5 seconds up to 360
                // seconds.
                if (this.Screen_Time_Switcher == 0) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(5000);
                    }
                } else if (this.Screen_Time_Switcher == 1) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(10000);
                    }
                } else if (this.Screen_Time_Switcher == 2) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(15000);
                    }
                } else if (this.Screen_Time_Switcher == 3) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(20000);
                    }
                } else if (this.Screen_Time_Switcher == 4) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(25000);
                    }
                } else if (this.Screen_Time_Switcher == 5) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(30000);
                    }
                } else if (this.Screen_Time_Switcher == 6) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(40000);
                    }
                } else if (this.Screen_Time_Switcher == 7) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(50000);
                    }
                } else if (this.Screen_Time_Switcher == 8) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(60000);
                    }
                } else if (this.Screen_Time_Switcher == 9) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(120000);
                    }
                } else if (this.Screen_Time_Switcher == 10) {
                    if (!this.wl.isHeld()) {
                        this.wl.acquire(240000);
                    }
                } else if (this.Screen_Time_Switcher == 11 && !this.wl.isHeld()) {
                    this.wl.acquire(360000);
                }
            } else if (this.wl.isHeld()) {
                this.wl.release();
            }
            if (this.mLowBitAmbient) {
                // On low-bit ambient displays, anti-aliasing is off while ambient and on again
                // when interactive. scaledmFilterPaint loses bitmap filtering for the same period.
                boolean antiAlias = !inAmbientMode;
                this.name.setAntiAlias(antiAlias);
                this.scaledmFilterPaint.setFilterBitmap(antiAlias);
                this.mPaintOvel.setAntiAlias(antiAlias);
                this.mPaintDetailovel.setAntiAlias(antiAlias);
                this.mPaintBattery.setAntiAlias(antiAlias);
                this.mPaintPhone.setAntiAlias(antiAlias);
                this.mPaint0.setAntiAlias(antiAlias);
                this.mPaint100.setAntiAlias(antiAlias);
                this.mPaintDate.setAntiAlias(antiAlias);
                this.mPaintDate1.setAntiAlias(antiAlias);
                this.mPaintWeather_sun_Details.setAntiAlias(antiAlias);
                this.mPaintWeather_wind_speed.setAntiAlias(antiAlias);
                this.mPaintWeather_Atmos_Text.setAntiAlias(antiAlias);
                this.mPaintWeather_Temp.setAntiAlias(antiAlias);
                this.mPaintWeather_Temp_Digree.setAntiAlias(antiAlias);
                this.mPaintWeather_Max_Low_temp.setAntiAlias(antiAlias);
                this.mPaintWeather_Max_Low_Sign.setAntiAlias(antiAlias);
                this.mPaintWeather_Max_Low_temp_digree.setAntiAlias(antiAlias);
                this.mPaintWatch_Battery_level.setAntiAlias(antiAlias);
                this.mPaintPedometer_Details.setAntiAlias(antiAlias);
                this.mPaintPedometer_Steps.setAntiAlias(antiAlias);
                this.mPaintPedometer_Steps1.setAntiAlias(antiAlias);
                this.mPaintStopwatch_Start_Pause_Reset.setAntiAlias(antiAlias);
                this.mPaintStopwatch_Time.setAntiAlias(antiAlias);
                this.mPaintStopwatch_Milliseconds.setAntiAlias(antiAlias);
                this.mPaintAgenda_text.setAntiAlias(antiAlias);
                this.mPaintAgenda_No_Event_Found.setAntiAlias(antiAlias);
                this.mPaintAgenda_Events.setAntiAlias(antiAlias);
                this.mPaintDigital_time_Min.setAntiAlias(antiAlias);
                this.mPaintDigital_time_Hour.setAntiAlias(antiAlias);
                this.mPaintDigital_time_Seconds.setAntiAlias(antiAlias);
                this.mPaintDigital_time_AM_PM.setAntiAlias(antiAlias);
                this.mPaintCompass_Text.setAntiAlias(antiAlias);
            }
            // updateTimer then restarts or stops the minute Handler to suit the new mode.
            invalidate();
            updateTimer();
        }

        private void adjustPaintColorToCurrentMode(Paint paint, int interactiveColor, int ambientColor) {
            // Chooses between the two colours by the current mode.
            paint.setColor(isInAmbientMode() ? ambientColor : interactiveColor);
        }

        public void onInterruptionFilterChanged(int interruptionFilter) {
            super.onInterruptionFilterChanged(interruptionFilter);
            // INTERRUPTION_FILTER_NONE means the device is in total silence. The face is only
            // redrawn when the mute state actually flips.
            boolean inMuteMode = interruptionFilter == NotificationManager.INTERRUPTION_FILTER_NONE;
            if (this.mMute != inMuteMode) {
                this.mMute = inMuteMode;
                invalidate();
            }
        }

        private void updatePaintIfInteractive(Paint paint, int interactiveColor) {
            // Skips null paints and leaves ambient colours untouched.
            if (!isInAmbientMode() && paint != null) {
                paint.setColor(interactiveColor);
            }
        }

        private void setmIntractiveDateDigitColor(int value) {
            // Stores the colour and recolours the date paint when interactive.
            this.mIntractiveDateDigitColor = value;
            updatePaintIfInteractive(this.date, value);
        }

        private void setTextLowBitMode() {
            // Anti-aliasing goes off only when the low-bit property is set and the face is in
            // ambient mode.
            boolean lowBitAmbient = this.mPropLowBitAmbient && isInAmbientMode();
            this.mDateTextPaint.setAntiAlias(!lowBitAmbient);
            this.mTimeTextPaint.setAntiAlias(!lowBitAmbient);
            this.mHeaderTextPaint.setAntiAlias(!lowBitAmbient);
            this.mDetailTextPaint.setAntiAlias(!lowBitAmbient);
        }

        /**
         * Returns degrees with 0 at twelve o'clock after the -90 shift, as canvas angles count
         * from three o'clock. For example, 3:30 gives 90 + 15 - 90 = 15. Hours past noon give
         * values above 270, up to 360 + 330 - 90 at 23:59; these are the same directions modulo
         * 360.
         */
        private int getClockAngleForTime(Date d) {
            GregorianCalendar c = new GregorianCalendar();
            c.setTimeInMillis(d.getTime());
            return ((c.get(Calendar.HOUR_OF_DAY) * 30) + (c.get(Calendar.MINUTE) / 2)) - 90;
        }

        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // customwidth is the basis of every touch region in TouchFunction; onDraw refreshes it
            // from the bounds on each frame as well.
            this.customwidth = width;
            this.customheight = height;
            // Each background is rescaled only when it is missing or the wrong size, so repeated
            // surface changes at the same size reuse the cached copies. The true flag asks for
            // filtered, smooth scaling.
            if (this.scaledbackground == null || this.scaledbackground.getWidth() != width || this.scaledbackground.getHeight() != height) {
                this.scaledbackground = Bitmap.createScaledBitmap(this.background, width, height, true);
            }
            if (this.scaledbackground1 == null || this.scaledbackground1.getWidth() != width || this.scaledbackground1.getHeight() != height) {
                this.scaledbackground1 = Bitmap.createScaledBitmap(this.background1, width, height, true);
            }
            if (this.scaledbackground2 == null || this.scaledbackground2.getWidth() != width || this.scaledbackground2.getHeight() != height) {
                this.scaledbackground2 = Bitmap.createScaledBitmap(this.background2, width, height, true);
            }
            if (this.scaledbackground3 == null || this.scaledbackground3.getWidth() != width || this.scaledbackground3.getHeight() != height) {
                this.scaledbackground3 = Bitmap.createScaledBitmap(this.background3, width, height, true);
            }
            if (this.scaledbackground4 == null || this.scaledbackground4.getWidth() != width || this.scaledbackground4.getHeight() != height) {
                this.scaledbackground4 = Bitmap.createScaledBitmap(this.background4, width, height, true);
            }
            if (this.scaledbackground5 == null || this.scaledbackground5.getWidth() != width || this.scaledbackground5.getHeight() != height) {
                this.scaledbackground5 = Bitmap.createScaledBitmap(this.background5, width, height, true);
            }
            if (this.scaledbackground6 == null || this.scaledbackground6.getWidth() != width || this.scaledbackground6.getHeight() != height) {
                this.scaledbackground6 = Bitmap.createScaledBitmap(this.background6, width, height, true);
            }
            if (this.scaledbackground7 == null || this.scaledbackground7.getWidth() != width || this.scaledbackground7.getHeight() != height) {
                this.scaledbackground7 = Bitmap.createScaledBitmap(this.background7, width, height, true);
            }
            super.onSurfaceChanged(holder, format, width, height);
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            long now = System.currentTimeMillis();
            mCalendar.setTimeInMillis(now);

            // Runs first so that the date and time strings drawn below match this frame.
            Calendar_data(canvas);


            if (isInAmbientMode()) {
                // Overlay modes do not carry into ambient mode; clearing them lets the main block
                // draw.
                weatherswitcher = 0;
                stopwatchswitcher = 0;
                pedometerswitcher = 0;
            }

            setTextLowBitMode();

            canvas.drawColor(BACKGROUND_COLOR);

            // Weather comes from the preferences on every frame. "00" is the no-data value that
            // the temperature checks below look for.
            Temp3 = weathersharedpreferences.getString("Temp2", "00");
            fTemp3 = weathersharedpreferences.getString("fTemp2", "00");
            MaxTemp3 = weathersharedpreferences.getString("MaxTemp2", "00");
            fMaxTemp3 = weathersharedpreferences.getString("fMaxTemp2", "00");
            LowTemp3 = weathersharedpreferences.getString("LowTemp2", "00");
            fLowTemp3 = weathersharedpreferences.getString("fLowTemp2", "00");
            windspeed3 = weathersharedpreferences.getString("windspeed2", "20");
            AtmosText = weathersharedpreferences.getString("AtmosText2", "Null");
            SunSet = weathersharedpreferences.getString("SunSet2", "6.78 pm");
            SunRise = weathersharedpreferences.getString("SunRise2", "6.78 am");
            Humidity = weathersharedpreferences.getString("Humidity", "12");

            Phone_Fit_Steps = sharedpreferencesSettings.getInt("Phone_Fit_Steps",0);

            Phone_Fit_Distance = sharedpreferencesSettings.getString("Phone_Fit_Distance", "00");

            Phone_Fit_Calories = sharedpreferencesSettings.getString("Phone_Fit_Calories", "00");

            // The displayed step count is the stored phone value, which replaces anything onResult
            // wrote.
            mStepsTotal = Phone_Fit_Steps;

            int width = bounds.width();
            int height = bounds.height();

            // Stored so that tap hit-testing and highlight placement use the same width as this
            // frame.
            customwidth = width;
            customheight = height;
            // Refreshed on every frame with a default of 1; TouchFunction and hourlyChime act only
            // when it is 2.
            intractiveswitcher2 = sharedpreferencesSettings.getInt("intractive2", 1);

            // The background is drawn in interactive mode, and in ambient mode unless full-colour
            // ambient is on.
            if(!isInAmbientMode() || fullcolorambientmode != 1) {
                if (Background_switcher == 0) {
                    canvas.drawBitmap(scaledbackground, 0, 0, scaledmFilterPaint);
                } else if (Background_switcher == 1) {
                    canvas.drawBitmap(scaledbackground1, 0, 0, scaledmFilterPaint);
                } else if (Background_switcher == 2) {
                    canvas.drawBitmap(scaledbackground2, 0, 0, scaledmFilterPaint);
                } else if (Background_switcher == 3) {
                    canvas.drawBitmap(scaledbackground3, 0, 0, scaledmFilterPaint);
                } else if (Background_switcher == 4) {
                    canvas.drawBitmap(scaledbackground4, 0, 0, scaledmFilterPaint);
                } else if (Background_switcher == 5) {
                    canvas.drawBitmap(scaledbackground5, 0, 0, scaledmFilterPaint);
                }else if (Background_switcher == 6) {
                    canvas.drawBitmap(scaledbackground6, 0, 0, scaledmFilterPaint);
                }
                else if (Background_switcher == 7) {
                    canvas.drawBitmap(scaledbackground7, 0, 0, scaledmFilterPaint);
                }
            }

            if (!isInAmbientMode()) {
                // 0 is top, 1 centre, 2 bottom, and 3 to 6 the four corners. Adding TOP or BOTTOM
                // to START or END works like OR because their bits do not overlap. A value above 6
                // keeps the previous gravity.
                if (second_meter_switcher == 0) {
                    gravity = Gravity.TOP;
                } else if ((second_meter_switcher == 1)) {
                    gravity = Gravity.CENTER;
                } else if ((second_meter_switcher == 2)) {
                    gravity = Gravity.BOTTOM;
                } else if ((second_meter_switcher == 3)) {
                    gravity = Gravity.TOP+Gravity.START;
                } else if ((second_meter_switcher == 4)) {
                    gravity = Gravity.TOP+Gravity.END;
                } else if ((second_meter_switcher == 5)) {
                    gravity = Gravity.BOTTOM+Gravity.START;
                } else if ((second_meter_switcher == 6)) {
                    gravity = Gravity.BOTTOM+Gravity.END;
                }

                if (third_meter_switcher == 0) {
                    okgooglegravity = Gravity.TOP;
                } else if (third_meter_switcher == 1) {
                    okgooglegravity = Gravity.CENTER;
                } else if (third_meter_switcher == 2) {
                    okgooglegravity = Gravity.BOTTOM;
                } else if ((third_meter_switcher == 3)) {
                    okgooglegravity = Gravity.TOP+Gravity.START;
                } else if ((third_meter_switcher == 4)) {
                    okgooglegravity = Gravity.TOP+Gravity.END;
                } else if ((third_meter_switcher == 5)) {
                    okgooglegravity = Gravity.BOTTOM+Gravity.START;
                } else if ((third_meter_switcher == 6)) {
                    okgooglegravity = Gravity.BOTTOM+Gravity.END;
                }

                // The three stored peek settings are inverted: a stored 0 gives style value 1 and
                // a stored 1 gives 0. Other stored values keep the previous style value.
                if (shortpeekcard == 0) {
                    peekcardmode = 1;
                } else if (shortpeekcard == 1) {
                    peekcardmode = 0;
                }

                if (transparentpeekcard == 0) {
                    peekcardPeekOpacityMode = 1;
                } else if (transparentpeekcard == 1) {
                    peekcardPeekOpacityMode = 0;
                }

                if (hidepeekcardinambientmode == 0) {
                    peekcardinambientmode = 1;
                } else if (hidepeekcardinambientmode == 1) {
                    peekcardinambientmode = 0;
                }


                // transparentbar 1 adds protection behind the status bar and the hotword
                // indicator; 0 builds the same style without it. setWatchFaceStyle runs on every
                // interactive frame.
                if (transparentbar == 1) {
                    setWatchFaceStyle(new WatchFaceStyle.Builder(AnalogWatchFaceService.this)
                            .setCardPeekMode(peekcardmode)
                            .setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE)
                            .setPeekOpacityMode(peekcardPeekOpacityMode)
                            .setAmbientPeekMode(peekcardinambientmode)
                            .setShowSystemUiTime(false)
                            .setAcceptsTapEvents(true)
                            .setViewProtectionMode(WatchFaceStyle.PROTECT_STATUS_BAR | WatchFaceStyle.PROTECT_HOTWORD_INDICATOR)
                            .setStatusBarGravity(gravity)
                            .setHotwordIndicatorGravity(okgooglegravity)
                            .build());
                } else {
                    setWatchFaceStyle(new WatchFaceStyle.Builder(AnalogWatchFaceService.this)
                            .setCardPeekMode(peekcardmode)
                            .setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE)
                            .setPeekOpacityMode(peekcardPeekOpacityMode)
                            .setAmbientPeekMode(peekcardinambientmode)
                            .setShowSystemUiTime(false)
                            .setAcceptsTapEvents(true)
                            .setStatusBarGravity(gravity)
                            .setHotwordIndicatorGravity(okgooglegravity)
                            .build());
                }
            }

            //============================================================== Draw Set Font Sizes ==============================================================

            int digital_time_font_10 = 0, digital_time_AM_PM_font_10 = 0, digital_time_seconds_10 = 0;

            if (isInAmbientMode() && fullcolorambientmode == 1){
                // Sizes scale from a 320-pixel design with integer division. At width 400 the time
                // is 65 * 400 / 320 = 81 (81.25 truncated), or 118 * 400 / 320 = 147 in
                // full-colour ambient.
                digital_time_font_10  = 118 * bounds.width() / 320;
            }else{
                digital_time_font_10  = 65 * bounds.width() / 320;
            }

            digital_time_AM_PM_font_10  = 28 * bounds.width() / 320;

            digital_time_seconds_10  = 20 * bounds.width() / 320;

            mPaintDigital_time_Min.setTextSize(digital_time_font_10);
            mPaintDigital_time_AM_PM.setTextSize(digital_time_AM_PM_font_10);
            mPaintDigital_time_Seconds.setTextSize(digital_time_seconds_10);

            //============================================================== Draw Set Font Sizes ==============================================================

            if (pedometerswitcher == 1 || weatherswitcher == 1 || stopwatchswitcher == 1 ||
                    agendaswitcher == 1) {

            } else {
                // Reached only when no overlay mode is on; reapplying colorfilter_rgb1 picks up a
                // colour changed by the broadcast.
                ColorFilterRGB1.setFilterBitmap(true);
                ColorFilterRGB1.setColorFilter(colorfilter_rgb1);

                //============================================================== Draw Date Here ==============================================================

                if (!isInAmbientMode() || fullcolorambientmode != 1) {

                    if(paidwatchfaceswitcher == 2){

                        if(Background_switcher == 0){
                            // Coordinates are design pixels scaled by width, and the y values use
                            // the width too, so a non-square canvas is laid out by its width
                            // alone. At width 454 this date sits at x = 105 * 454 / 320 = 148.
                            canvas.drawText(useddate+" "+usedmonth, 105 * bounds.width() / 320, 287 * bounds.width() /320, mPaintDigital_time_AM_PM);
                        }
                        else if(Background_switcher == 1){
                            canvas.drawText(useddate+" "+usedmonth, 272 * bounds.width() / 320, 166 * bounds.width() /320, mPaintDigital_time_AM_PM);
                        }
                        else if(Background_switcher == 2){
                            canvas.drawText(useddate+" "+usedmonth, 164 * bounds.width() / 320, 70 * bounds.width() /320, mPaintDigital_time_AM_PM);
                        }
                        else if(Background_switcher == 3){
                            canvas.drawText(useddate+" "+usedmonth, 160 * bounds.width() / 320, 26 * bounds.width() /320, mPaintDigital_time_AM_PM);
                        }
                        else if(Background_switcher == 4){
                            canvas.drawText(useddate+" "+usedmonth, 70 * bounds.width() / 320, 80 * bounds.width() /320, mPaintDigital_time_AM_PM);
                        }
                        else if(Background_switcher == 5){
                            canvas.drawText(useddate+" "+usedmonth, 225 * bounds.width() / 320, 68 * bounds.width() /320, mPaintDigital_time_AM_PM);
                        }
                        else if(Background_switcher == 6){
                            canvas.drawText(useddate+" "+usedmonth, 158 * bounds.width() / 320, 107 * bounds.width() /320, mPaintDigital_time_AM_PM);
                        }
                        else if(Background_switcher == 7){
                            canvas.drawText(useddate+" "+usedmonth, 200 * bounds.width() / 320, 45 * bounds.width() /320, mPaintDigital_time_AM_PM);
                        }

                    }
                    else{
                        canvas.drawText(useddate+" "+usedmonth, 272 * bounds.width() / 320, 215 * bounds.width() /320, mPaintDigital_time_AM_PM);
                    }

                    //============================================================== Draw Time Here ==============================================================

                    float CenterX = 0, CenterY = 0;

                    // Centre of the time text for each background; CenterX and CenterY stay 0 for
                    // an index outside 0 to 7.
                    if(Background_switcher == 0){
                        CenterX = 154 * bounds.width() / 320;
                        CenterY = 52 * bounds.width() /320;
                    }
                    else if(Background_switcher == 1){
                        CenterX = 272 * bounds.width() / 320;
                        CenterY = 140 * bounds.width() /320;
                    }
                    else if(Background_switcher == 2) {
                        CenterX = 162 * bounds.width() / 320;
                        CenterY = 45 * bounds.width() /320;
                    }
                    else if(Background_switcher == 3) {
                        CenterX = 160 * bounds.width() / 320;
                        CenterY = 69 * bounds.width() /320;
                    }
                    else if(Background_switcher == 4) {
                        CenterX = 166 * bounds.width() / 320;
                        CenterY = 72 * bounds.width() /320;
                    }
                    else if(Background_switcher == 5){
                        CenterX = 166 * bounds.width() / 320;
                        CenterY = 55 * bounds.width() /320;
                    }
                    else if(Background_switcher == 6){
                        CenterX = 158 * bounds.width() / 320;
                        CenterY = 43 * bounds.width() /320;
                    }
                    else if(Background_switcher == 7){
                        CenterX = 154 * bounds.width() / 320;
                        CenterY = 179 * bounds.width() /320;
                    }

                    if(digiclockswitcher == 1){
                        canvas.drawText(used12hours+":"+usedminutes, CenterX, CenterY, mPaintDigital_time_Min);
                    }else if(digiclockswitcher == 0){
                        canvas.drawText(used24hours1+":"+usedminutes, CenterX, CenterY, mPaintDigital_time_Min);
                    }

                    //============================================================== Draw Time Here ==============================================================

                    int battery_level_text_size =  28 * bounds.width() / 320;
                    mPaintBattery.setTextSize(battery_level_text_size);

                    float battery_logo_height = 20 * bounds.width() / 320;
                    int phone_icon_height = Phone_icon.getHeight();
                    int phone_icon_width = Phone_icon.getWidth();

                    // NumberRing 1 hides both battery labels; any other value shows them at the
                    // background's spots.
                    if (NumberRing != 1) {
                        if (Background_switcher == 0) {

                            canvas.drawText("W: " + mWatchLevel + "%", 44 * bounds.width() /320, 115 * bounds.width() /320, mPaintBattery);
                            canvas.drawText("P: " + mSmartphoneLevel + "%", 36 * bounds.width() /320, 210 * bounds.width() /320, mPaintBattery);

                        }else if (Background_switcher == 1) {

                            canvas.drawText("W: " + mWatchLevel + "%", 110 * bounds.width() /320, 280 * bounds.width() /320, mPaintBattery);
                            canvas.drawText("P: " + mSmartphoneLevel + "%", 211 * bounds.width() /320, 280 * bounds.width() /320, mPaintBattery);

                        }else if (Background_switcher == 2) {

                            canvas.drawText("W: " + mWatchLevel + "%", 35 * bounds.width() /320, 165 * bounds.width() /320, mPaintBattery);
                            canvas.drawText("P: " + mSmartphoneLevel + "%", 294 * bounds.width() /320, 165 * bounds.width() /320, mPaintBattery);

                        }
                        else if (Background_switcher == 3) {

                            canvas.drawText("W: " + mWatchLevel + "%", 31 * bounds.width() /320, 165 * bounds.width() /320, mPaintBattery);
                            canvas.drawText("P: " + mSmartphoneLevel + "%", 291 * bounds.width() /320, 165 * bounds.width() /320, mPaintBattery);
                        }
                        else if (Background_switcher == 4) {

                            canvas.drawText("W: " + mWatchLevel + "%", 35 * bounds.width() /320, 165 * bounds.width() /320, mPaintBattery);
                            canvas.drawText("P: " + mSmartphoneLevel + "%", 294 * bounds.width() /320, 165 * bounds.width() /320, mPaintBattery);
                        }
                        else if (Background_switcher == 5) {

                            canvas.drawText("W: " + mWatchLevel + "%", 112 * bounds.width() /320, 286 * bounds.width() /320, mPaintBattery);
                            canvas.drawText("P: " + mSmartphoneLevel + "%", 218 * bounds.width() /320, 286 * bounds.width() /320, mPaintBattery);
                        }
                        else if (Background_switcher == 6) {

                            canvas.drawText("W: " + mWatchLevel + "%", 110 * bounds.width() /320, 280 * bounds.width() /320, mPaintBattery);
                            canvas.drawText("P: " + mSmartphoneLevel + "%", 218 * bounds.width() /320, 280 * bounds.width() /320, mPaintBattery);

                        }
                        else if (Background_switcher == 7) {

                            canvas.drawText("W: " + mWatchLevel + "%", 285 * bounds.width() / 320, 145 * bounds.width() / 320, mPaintBattery);
                            canvas.drawText("P: " + mSmartphoneLevel + "%", 30 * bounds.width() / 320, 171 * bounds.width() / 320, mPaintBattery);



                        }
                    }
                    //============================================================== Draw Pedometer Here ==============================================================

                    if(Background_switcher == 4){
                        // Background 4 gets black step text; the others get near-white.
                        mPaintPedometer_Steps.setARGB(255,0,0,0);
                    }else{
                        mPaintPedometer_Steps.setARGB(255,250,250,250);
                    }


                    // Steps are drawn only in layout variant 2, and both branches below give the
                    // same size.
                    if(paidwatchfaceswitcher == 2) {

                        int S_text_size;

                        if (isInAmbientMode() && fullcolorambientmode == 1) {

                            S_text_size = 28 * bounds.width() / 320;
                        } else {
                            S_text_size = 28 * bounds.width() / 320;
                        }

                        mPaintPedometer_Steps.setTextSize(S_text_size);

                        // The step icon is scaled to 32/320 of the width, keeping its aspect
                        // ratio. At width 360 with a 64-pixel icon, the factor is 36 / 64 =
                        // 0.5625, giving a 36-pixel-wide copy. A new copy is made on every frame.
                        int scaled_cal_icon_width = (32 * bounds.width() / 320);
                        float resize_steps_icon;
                        resize_steps_icon = ((float) scaled_cal_icon_width / steps_img.getWidth());

                        Scaledsteps_img = Bitmap.createScaledBitmap(steps_img, (int) (steps_img.getWidth() * resize_steps_icon), (int) (steps_img.getHeight() * resize_steps_icon), true);

                        float PedometerX, PedometerY, pedo_textX, pedo_textY;

                        // Each background places the icon at its top-left corner and centres the
                        // count text below or beside it.
                        if (Background_switcher == 0) {

                            PedometerY = 183 * bounds.width() / 320;
                            PedometerX = 260 * bounds.width() / 320;
                            pedo_textX = 274 * bounds.width() / 320;
                            pedo_textY = 227 * bounds.width() / 320;

                            canvas.drawBitmap(Scaledsteps_img, PedometerX, PedometerY, scaledmFilterPaint);
                            canvas.drawText("" + mStepsTotal, pedo_textX, pedo_textY, mPaintPedometer_Steps);
                        }
                        else if(Background_switcher == 1){

                            PedometerY = 106 * bounds.width() / 320;
                            PedometerX = 19 * bounds.width() / 320;
                            pedo_textX = 37 * bounds.width() / 320;
                            pedo_textY = 153 * bounds.width() / 320;

                            canvas.drawBitmap(Scaledsteps_img, PedometerX, PedometerY, scaledmFilterPaint);
                            canvas.drawText("" + mStepsTotal, pedo_textX, pedo_textY, mPaintPedometer_Steps);
                        }
                        else if(Background_switcher == 2){

                            PedometerY = 262 * bounds.width() / 320;
                            PedometerX = 80 * bounds.width() / 320;
                            pedo_textX = 130 * bounds.width() / 320;
                            pedo_textY = 285 * bounds.width() / 320;

                            canvas.drawBitmap(Scaledsteps_img, PedometerX, PedometerY, scaledmFilterPaint);
                            canvas.drawText("" + mStepsTotal, pedo_textX, pedo_textY, mPaintPedometer_Steps);
                        }
                        else if(Background_switcher == 3){

                            PedometerY = 262 * bounds.width() / 320;
                            PedometerX = 80 * bounds.width() / 320;
                            pedo_textX = 130 * bounds.width() / 320;
                            pedo_textY = 285 * bounds.width() / 320;

                            canvas.drawBitmap(Scaledsteps_img, PedometerX, PedometerY, scaledmFilterPaint);
                            canvas.drawText("" + mStepsTotal, pedo_textX, pedo_textY, mPaintPedometer_Steps);
                        }
                        else if(Background_switcher == 4){

                            PedometerY = 243 * bounds.width() / 320;
                            PedometerX = 124 * bounds.width() / 320;
                            pedo_textX = 173 * bounds.width() / 320;
                            pedo_textY = 267 * bounds.width() / 320;

                            // Only background 4 tints the step icon with the custom colour through
                            // ColorFilterRGB1.
                            canvas.drawBitmap(Scaledsteps_img, PedometerX, PedometerY, ColorFilterRGB1);
                            canvas.drawText("" + mStepsTotal, pedo_textX, pedo_textY, mPaintPedometer_Steps);
                        }
                        else if(Background_switcher == 5){

                            PedometerY = 106 * bounds.width() / 320;
                            PedometerX = 19 * bounds.width() / 320;
                            pedo_textX = 37 * bounds.width() / 320;
                            pedo_textY = 153 * bounds.width() / 320;

                            canvas.drawBitmap(Scaledsteps_img, PedometerX, PedometerY, scaledmFilterPaint);
                            canvas.drawText("" + mStepsTotal, pedo_textX, pedo_textY, mPaintPedometer_Steps);
                        }
                        else if(Background_switcher == 6){

                            PedometerY = 106 * bounds.width() / 320;
                            PedometerX = 19 * bounds.width() / 320;
                            pedo_textX = 37 * bounds.width() / 320;
                            pedo_textY = 153 * bounds.width() / 320;

                            canvas.drawBitmap(Scaledsteps_img, PedometerX, PedometerY, scaledmFilterPaint);
                            canvas.drawText("" + mStepsTotal, pedo_textX, pedo_textY, mPaintPedometer_Steps);
                        }
                        else if(Background_switcher == 7){

                            PedometerY = 259 * bounds.width() / 320;
                            PedometerX = 95 * bounds.width() / 320;
                            pedo_textX = 145 * bounds.width() / 320;
                            pedo_textY = 282 * bounds.width() / 320;

                            canvas.drawBitmap(Scaledsteps_img, PedometerX, PedometerY, scaledmFilterPaint);
                            canvas.drawText("" + mStepsTotal, pedo_textX, pedo_textY, mPaintPedometer_Steps);
                        }
                    }
                }
            }

            // Full-colour ambient draws a large time at the centre and a line such as "MON, 05
            // JAN" above it.
            if (isInAmbientMode() && (fullcolorambientmode == 1)) {
                float dateX = 0, dateY = 0, timeX = 0, timeY = 0;

                dateX = 160 * bounds.width() / 320;
                dateY = 110 * bounds.width() / 320;
                timeX = 160 * bounds.width() / 320;
                timeY = 200 * bounds.width() / 320;

                if(digiclockswitcher == 1){
                    canvas.drawText(used12hours + ":" + usedminutes, timeX, timeY, mPaintDigital_time_Min);
                }else if(digiclockswitcher == 0){
                    canvas.drawText(used24hours1 + ":" + usedminutes, timeX, timeY, mPaintDigital_time_Min);
                }

                canvas.drawText(usedweekday+", "+useddate +" "+usedmonth, dateX, dateY, mPaintDigital_time_AM_PM);
            }

            // Weather is drawn wherever the background is drawn, unless HideGlowLines is 1.
            if ((!isInAmbientMode() || (fullcolorambientmode != 1)) && (HideGlowLines != 1)) {

                // 28 * width / 320 is worked out in ints before it becomes a float, so at width
                // 390 the target is 34.
                float weather_im_size = 28 * bounds.width() / 320;

                float  scaleWidth_snow1 = weather_im_size / snow1.getWidth();
                float  scaleWidth_sun1 = weather_im_size / sun1.getWidth();
                float  scaleWidth_cloudy1 = weather_im_size / cloudy1.getWidth();
                float  scaleWidth_cloudy1night = weather_im_size / cloudy_night1.getWidth();
                float  scaleWidth_brokencloud1 = weather_im_size / broken_cloud1.getWidth();
                float  scaleWidth_partly_cloudy1 = weather_im_size / partly_cloudy1.getWidth();
                float  scaleWidth_showers1 = weather_im_size / showers1.getWidth();
                float  scaleWidth_thunderstorm1 = weather_im_size / thunderstorm1.getWidth();
                float  scaleWidth_wind1 = weather_im_size / wind1.getWidth();
                float  scaleWidth_night1 = weather_im_size / night1.getWidth();

                // Each icon field is replaced by a copy sized to 28/320 of the width, keeping its
                // aspect ratio; the forecast methods scale from whatever these fields hold.
                sun1 = Bitmap.createScaledBitmap(sun1, (int) (sun1.getWidth() * scaleWidth_sun1), (int) (sun1.getHeight() * scaleWidth_sun1), true);
                thunderstorm1 = Bitmap.createScaledBitmap(thunderstorm1, (int) (thunderstorm1.getWidth() * scaleWidth_thunderstorm1), (int) (thunderstorm1.getHeight() * scaleWidth_thunderstorm1), true);

                cloudy1 = Bitmap.createScaledBitmap(cloudy1, (int) (cloudy1.getWidth() * scaleWidth_cloudy1), (int) (cloudy1.getHeight() * scaleWidth_cloudy1), true);
                partly_cloudy1 = Bitmap.createScaledBitmap(partly_cloudy1, (int) (partly_cloudy1.getWidth() * scaleWidth_partly_cloudy1), (int) (partly_cloudy1.getHeight() * scaleWidth_partly_cloudy1), true);

                cloudy_night1 = Bitmap.createScaledBitmap(cloudy_night1, (int) (cloudy_night1.getWidth() * scaleWidth_cloudy1night), (int) (cloudy_night1.getHeight() * scaleWidth_cloudy1night), true);
                broken_cloud1 = Bitmap.createScaledBitmap(broken_cloud1, (int) (broken_cloud1.getWidth() * scaleWidth_brokencloud1), (int) (broken_cloud1.getHeight() * scaleWidth_brokencloud1), true);

                wind1 = Bitmap.createScaledBitmap(wind1, (int) (wind1.getWidth() * scaleWidth_wind1), (int) (wind1.getHeight() * scaleWidth_wind1), true);
                showers1 = Bitmap.createScaledBitmap(showers1, (int) (showers1.getWidth() * scaleWidth_showers1), (int) (showers1.getHeight() * scaleWidth_showers1), true);

                snow1 = Bitmap.createScaledBitmap(snow1, (int) (snow1.getWidth() * scaleWidth_snow1), (int) (snow1.getHeight() * scaleWidth_snow1), true);

                night1 = Bitmap.createScaledBitmap(night1, (int)(night1.getWidth() * scaleWidth_night1 ), (int)(night1.getHeight() * scaleWidth_night1), true);

                // Stored icon code, defaulting to "32", which the chain below maps to the sun
                // icon.
                Text3 = weathersharedpreferences.getString("mainIcon", "32");

                // No icon is drawn while the temperature holds either no-data value.
                if (!Temp3.equals("00") && !Temp3.equals("290")) {
                    {
                        float temp_x = 0, temp_y = 0;

                        if(Background_switcher == 0){
                            temp_x = 266 * bounds.width() / 320;
                            temp_y = 115 * bounds.width() /320;
                        }
                        else if(Background_switcher == 1){
                            temp_x = 124 * bounds.width() / 320;
                            temp_y = 6 * bounds.width() /320;
                        }
                        else if(Background_switcher == 2) {
                            temp_x = 174 * bounds.width() / 320;
                            temp_y = 266 * bounds.width() /320;
                        }
                        else if(Background_switcher == 3) {
                            temp_x = 174 * bounds.width() / 320;
                            temp_y = 266 * bounds.width() /320;
                        }
                        else if(Background_switcher == 4) {
                            temp_x = 244 * bounds.width() / 320;
                            temp_y = 77 * bounds.width() /320;
                        }
                        else if(Background_switcher == 5){
                            temp_x = 274 * bounds.width() / 320;
                            temp_y = 106 * bounds.width() /320;
                        }
                        else if(Background_switcher == 6){
                            temp_x = 264 * bounds.width() / 320;
                            temp_y = 106 * bounds.width() /320;
                        }
                        else if(Background_switcher == 7){
                            temp_x = 176 * bounds.width() / 320;
                            temp_y = 261 * bounds.width() /320;
                        }

                        // Both numeric codes and codes like "01d" are matched. The first matching
                        // group draws, and an unmatched code draws no icon.
                        if (Text3.equals("32") || Text3.equals("34") || Text3.equals("36") || Text3.equals("01d")) {
                            canvas.drawBitmap(sun1, temp_x, temp_y, scaledmFilterPaint);
                        } else if (Text3.equals("19") || Text3.equals("20") || Text3.equals("21") || Text3.equals("22") || Text3.equals("23") || Text3.equals("24") || Text3.equals("50d") || Text3.equals("50n")) {
                            canvas.drawBitmap(wind1, temp_x, temp_y, scaledmFilterPaint);
                        } else if (Text3.equals("11") || Text3.equals("12") || Text3.equals("17") || Text3.equals("18") || Text3.equals("35") || Text3.equals("40") || Text3.equals("09d") || Text3.equals("09n") || Text3.equals("10d") || Text3.equals("10n")) {
                            canvas.drawBitmap(showers1, temp_x, temp_y, scaledmFilterPaint);
                        } else if (Text3.equals("5") || Text3.equals("6") || Text3.equals("7") || Text3.equals("8") || Text3.equals("9") || Text3.equals("10") || Text3.equals("13") || Text3.equals("14") || Text3.equals("15") || Text3.equals("16") || Text3.equals("41") || Text3.equals("42") || Text3.equals("43") || Text3.equals("46") || Text3.equals("13d") || Text3.equals("13n")) {
                            canvas.drawBitmap(snow1, temp_x, temp_y, scaledmFilterPaint);
                        } else if (Text3.equals("0") || Text3.equals("1") || Text3.equals("2") || Text3.equals("3") || Text3.equals("4") || Text3.equals("37") || Text3.equals("38") || Text3.equals("39") || Text3.equals("45") || Text3.equals("47") || Text3.equals("11d") || Text3.equals("11n")) {
                            canvas.drawBitmap(thunderstorm1, temp_x, temp_y, scaledmFilterPaint);
                        } else if (Text3.equals("25") || Text3.equals("26") || Text3.equals("27") || Text3.equals("28") || Text3.equals("03d") || Text3.equals("03n")) {
                            canvas.drawBitmap(cloudy1, temp_x, temp_y, scaledmFilterPaint);
                        } else if (Text3.equals("30") || Text3.equals("44") || Text3.equals("02d")) {
                            canvas.drawBitmap(partly_cloudy1, temp_x, temp_y, scaledmFilterPaint);
                        } else if (Text3.equals("29") || Text3.equals("02n")) {
                            canvas.drawBitmap(cloudy_night1, temp_x, temp_y, scaledmFilterPaint);
                        } else if (Text3.equals("31") || Text3.equals("33") || Text3.equals("01n")) {
                            canvas.drawBitmap(night1, temp_x, temp_y, scaledmFilterPaint);
                        } else if (Text3.equals("04d") || Text3.equals("04n")) {
                            canvas.drawBitmap(broken_cloud1, temp_x, temp_y, scaledmFilterPaint);
                        }

                    }
                }

                float t2_text_size = 28 * bounds.width() / 320;

                // Backgrounds 2 and 3 share one temperature position; an index outside 0 to 7
                // keeps the last one.
                if (Background_switcher == 0) {
                    Weather_Temp_X_offset = 278 * bounds.width() / 320;
                    Weather_Temp_Y_offset = 115 * bounds.width() / 320;
                }
                else if (Background_switcher == 1) {
                    Weather_Temp_X_offset = 170 * bounds.width() / 320;
                    Weather_Temp_Y_offset = 27 * bounds.width() / 320;
                }
                else if (Background_switcher == 2 || Background_switcher == 3) {
                    Weather_Temp_X_offset = 220 * bounds.width() / 320;
                    Weather_Temp_Y_offset = 287 * bounds.width() / 320;
                }
                else if (Background_switcher == 4) {
                    Weather_Temp_X_offset = 256 * bounds.width() / 320;
                    Weather_Temp_Y_offset = 77 * bounds.width() / 320;
                }
                else if (Background_switcher == 5) {
                    Weather_Temp_X_offset = 289 * bounds.width() / 320;
                    Weather_Temp_Y_offset = 153 * bounds.width() / 320;
                }
                else if (Background_switcher == 6) {
                    Weather_Temp_X_offset = 279 * bounds.width() / 320;
                    Weather_Temp_Y_offset = 153 * bounds.width() / 320;
                }
                else if (Background_switcher == 7) {
                    Weather_Temp_X_offset = 220 * bounds.width() / 320;
                    Weather_Temp_Y_offset = 282 * bounds.width() / 320;
                }

                mPaintWeather_Temp.setTextSize(t2_text_size);

                // Pad single-digit positive temperatures with a leading zero
                try {
                    // Pads 1 to 9 to two digits, so "7" becomes "07". Zero, negatives and values
                    // of 10 or more are left alone, and a non-integer such as "7.5" throws and is
                    // ignored.
                    int parsedTemp = Integer.parseInt(Temp3);
                    if (((parsedTemp < 10) && (parsedTemp > 0))) {
                        Temp3 = "0" + parsedTemp;
                    }
                } catch (Exception err) {
                }

                if (!Temp3.equals("00") && (!Temp3.equals("290"))) {
                    if(celsiusswitcher == 0){
                        canvas.drawText(Temp3 + "°C", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                    }
                    else if(celsiusswitcher == 1){
                        // Fahrenheit comes precomputed by sendweather, stored under fTemp2.
                        canvas.drawText(fTemp3 + "°F", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                    }
                    else if(celsiusswitcher == 2){
                        canvas.drawText(Temp3 + "°C", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                    }
                }else {
                    // With no data, a larger "- -" marks the temperature position.
                    float Exception_text_size = 34 * bounds.width() / 320;

                    mPaintWeather_Temp.setTextSize(Exception_text_size);

                    canvas.drawText("- -", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                }
            }


            if (showTouchCircle) {
                // Circle radius depends on the mode: 40/320 of the width for the weather or
                // pedometer overlay, 27/320 for the stopwatch, and 32/320 otherwise unless
                // HideTapIndicator is set.
                if(weatherswitcher == 1 || pedometerswitcher == 1){
                    canvas.drawCircle(touchX, touchY, 40 * bounds.width() / 320, mTouchTapPaint);
                }else if (stopwatchswitcher == 1){
                    canvas.drawCircle(touchX, touchY, 27 * bounds.width() / 320, mTouchTapPaint);
                }else{
                    if(HideTapIndicator == 0){
                    canvas.drawCircle(touchX, touchY, 32 * bounds.width() / 320, mTouchTapPaint);}
                }
            }
        }

        private void Calendar_data(Canvas canvas) {



            // A fresh Calendar in the current default zone replaces mCalendar on every frame.
            mCalendar = Calendar.getInstance();

            // Seconds include the fraction, so 15 s and 500 ms give 15.5.
            secondss = mCalendar.get(Calendar.SECOND)
                    + (mCalendar.get(Calendar.MILLISECOND) / 1000f);
            minutess = mCalendar.get(Calendar.MINUTE) * 6f;
            float minuteAngles = (float) mCalendar.get(Calendar.MINUTE) / 2;
            // HOUR runs 0 to 11, so at 3:30 the hour angle is 3 * 30 + 15 = 105 degrees.
            hourss = (mCalendar.get(Calendar.HOUR) * 30) + minuteAngles;


            month = mCalendar.get(Calendar.MONTH);
            dates = mCalendar.get(Calendar.DAY_OF_MONTH);
            weekday = mCalendar.get(Calendar.DAY_OF_WEEK);
            t24hours = mCalendar.get(Calendar.HOUR_OF_DAY);
            used24hours = t24hours + "";
            used24hours1 = t24hours + "";

            // HOUR gives 0 at both midnight and noon; the checks below show that as "12".
            t12hours = mCalendar.get(Calendar.HOUR);
            used12hours = t12hours + "";
            am = "Am";
            minutes = mCalendar.get(Calendar.MINUTE);
            usedminutes = minutes + "";


            // Calendar months are zero-based, from 0 for JAN to 11 for DEC.
            if (month == 0) {
                usedmonth = "JAN";
            } else if (month == 1) {
                usedmonth = "FEB";
            } else if (month == 2) {
                usedmonth = "MAR";
            } else if (month == 3) {
                usedmonth = "APR";
            } else if (month == 4) {
                usedmonth = "MAY";
            } else if (month == 5) {
                usedmonth = "JUN";
            } else if (month == 6) {
                usedmonth = "JUL";
            } else if (month == 7) {
                usedmonth = "AUG";
            } else if (month == 8) {
                usedmonth = "SEP";
            } else if (month == 9) {
                usedmonth = "OCT";
            } else if (month == 10) {
                usedmonth = "NOV";
            } else if (month == 11) {
                usedmonth = "DEC";
            }


            // DAY_OF_WEEK counts from 1 for Sunday to 7 for Saturday.
            if (weekday == 2) {
                usedweekday = "MON";
            } else if (weekday == 3) {
                usedweekday = "TUE";
            } else if (weekday == 4) {
                usedweekday = "WED";
            } else if (weekday == 5) {
                usedweekday = "THU";
            } else if (weekday == 6) {
                usedweekday = "FRI";
            } else if (weekday == 7) {
                usedweekday = "SAT";
            } else if (weekday == 1) {
                usedweekday = "SUN";
            }


            // The day of the month is padded to two digits, so 5 becomes "05".
            if (dates < 10) {
                useddate = "0" + dates;
            } else {
                useddate = dates + "";
            }

            // 12-hour mode. HOUR_OF_DAY runs 0 to 23, so am becomes "PM" from noon and "AM" before
            // it.
            if (digiclockswitcher == 1) {
                if (t12hours == 0) {
                    used24hours = "12";
                }


                if (t24hours == 0) {
                    used24hours = "12";
                }
                if (t24hours >= 12) {
                    am = "PM";
                } else {
                    am = "AM";
                }
                if (t24hours == 24) {
                    am = "AM";
                }
                if (t12hours == 0) {
                    used12hours = "12";
                }
            }


            // leadingzero 0 pads hours to two digits, so 9:05 gives "09:05"; otherwise it gives
            // "9:05". Minutes are padded in both branches, and a 12-hour value of 0 shows "12". At
            // 00:07, used12hours is "12" and used24hours1 is "00".
            if (leadingzero == 0) {

                if (t12hours < 10) {
                    used12hours = "0" + t12hours;
                }

                if (minutes < 10) {
                    usedminutes = "0" + minutes;
                }

                if (t24hours < 10) {
                    used24hours = "0" + t24hours;
                    used24hours1 = "0" + t24hours;
                }

                if (t12hours == 0) {
                    used12hours = "12";
                }

                if (t12hours == 0) {
                    used24hours = "12";
                }
            } else {
                if (t12hours < 10) {
                    used12hours = t12hours + "";
                }

                if (minutes < 10) {
                    usedminutes = "0" + minutes;
                }

                if (t24hours < 10) {
                    used24hours = t24hours + "";
                    used24hours1 = t24hours + "";
                }

                if (t12hours == 0) {
                    used12hours = "12";
                }

                if (t12hours == 0) {
                    used24hours = "12";
                }
            }

        }

        private void getWeatherForManualCity(String NewCityName) {


            // Both requests share one parameter set: city name, a random key and metric units.
            // Each success calls sendweather, which writes all fields as they stand, so the
            // preferences are written once per reply.
            RequestParams params = new RequestParams();

            params.put("q", NewCityName);
            APP_ID = getRandomKey();
            params.put("appid", APP_ID);
            params.put("units", "metric");

            gettingCurrentWeather(params);
            gettingForecastWeather(params);
        }

        private void gettingForecastWeather(RequestParams params) {

            // A new client per call, with the base URL taken from preferences each time.
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(sharedpreferencesSettings.getString("weather_server", "http://api.openweathermap.org")
                    + "/data/2.5/forecast/daily", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {

                        // Needs at least five days in "list". A shorter list throws JSONException,
                        // which is printed, and nothing from this reply is saved.
                        JSONArray list = response.getJSONArray("list");
                        JSONObject day0 = list.getJSONObject(0);
                        JSONObject day1 = list.getJSONObject(1);
                        JSONObject day2 = list.getJSONObject(2);
                        JSONObject day3 = list.getJSONObject(3);
                        JSONObject day4 = list.getJSONObject(4);

                        JSONObject day0temp = day0.getJSONObject("temp");
                        JSONObject day1temp = day1.getJSONObject("temp");
                        JSONObject day2temp = day2.getJSONObject("temp");
                        JSONObject day3temp = day3.getJSONObject("temp");
                        JSONObject day4temp = day4.getJSONObject("temp");

                        // dt is in Unix seconds; convertUnixTimeStamp2 turns it into a short day
                        // name.
                        day0day = convertUnixTimeStamp2(day0.getString("dt"));
                        day0hightemp = day0temp.getString("max");
                        day0lowtemp = day0temp.getString("min");

                        day1day = convertUnixTimeStamp2(day1.getString("dt"));
                        day1hightemp = day1temp.getString("max");
                        day1lowtemp = day1temp.getString("min");

                        JSONArray day1weather = day1.getJSONArray("weather");
                        JSONObject day1weatherFirst = day1weather.getJSONObject(0);
                        // Each forecast day's icon code is the first entry of its "weather" array;
                        // these codes feed the same icon chains that onDraw uses.
                        day1code = day1weatherFirst.getString("icon");

                        day2day = convertUnixTimeStamp2(day2.getString("dt"));
                        day2hightemp = day2temp.getString("max");
                        day2lowtemp = day2temp.getString("min");

                        JSONArray day2weather = day2.getJSONArray("weather");
                        JSONObject day2weatherFirst = day2weather.getJSONObject(0);
                        day2code = day2weatherFirst.getString("icon");

                        day3day = convertUnixTimeStamp2(day3.getString("dt"));
                        day3hightemp = day3temp.getString("max");
                        day3lowtemp = day3temp.getString("min");

                        JSONArray day3weather = day3.getJSONArray("weather");
                        JSONObject day3weatherFirst = day3weather.getJSONObject(0);
                        day3code = day3weatherFirst.getString("icon");

                        day4day = convertUnixTimeStamp2(day4.getString("dt"));
                        day4hightemp = day4temp.getString("max");
                        day4lowtemp = day4temp.getString("min");

                        JSONArray day4weather = day4.getJSONArray("weather");
                        JSONObject day4weatherFirst = day4weather.getJSONObject(0);
                        day4code = day4weatherFirst.getString("icon");

                        // "##" rounds to whole degrees, half to even: 21.5 gives "22", 22.5 gives
                        // "22", and -3.7 gives "-4".
                        DecimalFormat wholeDegrees = new DecimalFormat("##");
                        MaxTemp = wholeDegrees.format(Double.valueOf(day0hightemp));
                        LowTemp = wholeDegrees.format(Double.valueOf(day0lowtemp));

                        day1hightemp = wholeDegrees.format(Double.valueOf(day1hightemp));
                        day1lowtemp = wholeDegrees.format(Double.valueOf(day1lowtemp));

                        day2hightemp = wholeDegrees.format(Double.valueOf(day2hightemp));
                        day2lowtemp = wholeDegrees.format(Double.valueOf(day2lowtemp));

                        day3hightemp = wholeDegrees.format(Double.valueOf(day3hightemp));
                        day3lowtemp = wholeDegrees.format(Double.valueOf(day3lowtemp));

                        day4hightemp = wholeDegrees.format(Double.valueOf(day4hightemp));
                        day4lowtemp = wholeDegrees.format(Double.valueOf(day4lowtemp));

                        // Saves the rounded forecast together with whatever current values the
                        // fields hold.
                        sendweather();


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                    Log.e("Weather", "Fail: " + e.toString());
                    Log.d("Weather", "Status code: " + statusCode);
                }

                @Override
                public boolean getUseSynchronousMode() {
                    // Callbacks are delivered asynchronously rather than on the request thread.
                    return false;
                }
            });
        }

        private void gettingCurrentWeather(RequestParams params) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(sharedpreferencesSettings.getString("weather_server", "http://api.openweathermap.org")
                    + "/data/2.5/weather", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {

                        // Reads the first weather entry's icon code together with temperature,
                        // humidity, wind and sun times. A missing object throws, and nothing is
                        // saved.
                        JSONArray weather = response.getJSONArray("weather");
                        JSONObject weatherFirst = weather.getJSONObject(0);

                        JSONObject main = response.getJSONObject("main");
                        JSONObject wind = response.getJSONObject("wind");
                        JSONObject clouds = response.getJSONObject("clouds");
                        JSONObject sys = response.getJSONObject("sys");

                        // The city name is saved under "CityName" by sendweather.
                        city3 = response.getString("name");
                        Temp = main.getString("temp");
                        Icon = weatherFirst.getString("icon");
                        // Humidity is the static field, so onDraw sees this value until its next
                        // frame reloads it.
                        Humidity = main.getString("humidity");
                        windspeed = wind.getString("speed");
                        // Sunrise and sunset arrive as Unix seconds and are stored as formatted
                        // local times.
                        SunRise = convertUnixTimeStamp(sys.getString("sunrise"));
                        SunSet = convertUnixTimeStamp(sys.getString("sunset"));

                        sendweather();


                    } catch (JSONException e) {
                        Log.e("Weather", e.toString());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                    Log.e("Weather", "Fail: " + e.toString());
                    Log.d("Weather", "Status code: " + statusCode);
                }

                @Override
                public boolean getUseSynchronousMode() {
                    return false;
                }
            });
        }

        String convertUnixTimeStamp(String SunRiseorSet) {

            // Converts seconds to milliseconds, then formats hour, minutes and AM/PM marker in the
            // default zone, giving for example "6:05 AM" in an English locale.
            long timestamp = Long.valueOf(SunRiseorSet) * 1000;

            Date date = new Date(timestamp);

            SimpleDateFormat dfT = new SimpleDateFormat("h:mm aaa"); // the format of your date
            dfT.setTimeZone(TimeZone.getDefault());

            return dfT.format(date);
        }

        String convertUnixTimeStamp2(String SunRiseorSet) {

            long timestamp = Long.valueOf(SunRiseorSet) * 1000;

            Date date = new Date(timestamp);

            // EEE gives the short weekday name in the default locale, such as "Mon".
            SimpleDateFormat dfT2 = new SimpleDateFormat("EEE"); // the format of your date
            dfT2.setTimeZone(TimeZone.getDefault());

            return dfT2.format(date);
        }

        private void sendweather() {

            // close the open settings screens; stops at the first one that is not open
            try {
                ManualLocation.instance.finish();
                WeatherActivity.instance.finish();
                ConfigMainActivity.instance.finish();
            } catch (Exception e) {

            }

            try {
                // Rounds the current temperature to whole degrees, so 21.6 gives "22". A failure
                // at any step in this block, such as MaxTemp still being null before the first
                // forecast arrives, skips the remaining conversions, but the writes below still
                // run.
                Temp = new DecimalFormat("##").format(Double.valueOf(Temp));
                int tempCelsius = Integer.parseInt(Temp);

                int maxTempCelsius = Integer.parseInt(MaxTemp);
                int lowTempCelsius = Integer.parseInt(LowTemp);

                // Rounded to the nearest degree, so 21 °C gives 37.8, rounded 38, plus 32 makes 70.
                fTemp = "" + (Math.round(tempCelsius * 9 / 5f) + 32);
                fMaxTemp = "" + (Math.round(maxTempCelsius * 9 / 5f) + 32);
                fLowTemp = "" + (Math.round(lowTempCelsius * 9 / 5f) + 32);

                // Keeps wind speed to at most two decimals, so 3.456 gives "3.46".
                windspeed = new DecimalFormat("##.##").format(Double.valueOf(windspeed));

            } catch (Exception e) {

            }


            // putString with null removes the key, so a field that was never filled makes readers
            // fall back to their defaults.
            SharedPreferences sharedPref = getSharedPreferences(WeatherPREFERENCES, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("Temp2", Temp);
            editor.putString("fTemp2", fTemp);
            editor.putString("fMaxTemp2", fMaxTemp);
            editor.putString("MaxTemp2", MaxTemp);
            editor.putString("fLowTemp2", fLowTemp);
            editor.putString("LowTemp2", LowTemp);
            editor.putString("windspeed2", windspeed);
            editor.putString("mainIcon", Icon);
            editor.putString("AtmosText2", AtmosText);
            editor.putString("SunRise2", SunRise);
            editor.putString("SunSet2", SunSet);
            editor.putString("Humidity", Humidity);
            editor.putString("CityName", city3);
            editor.putString("day1code", day1code);
            editor.putString("day1day", day1day);
            editor.putString("day1hightemp", day1hightemp);
            editor.putString("day1lowtemp", day1lowtemp);
            editor.putString("day2code", day2code);
            editor.putString("day2day", day2day);
            editor.putString("day2hightemp", day2hightemp);
            editor.putString("day2lowtemp", day2lowtemp);
            editor.putString("day3code", day3code);
            editor.putString("day3day", day3day);
            editor.putString("day3hightemp", day3hightemp);
            editor.putString("day3lowtemp", day3lowtemp);
            editor.putString("day4code", day4code);
            editor.putString("day4day", day4day);
            editor.putString("day4hightemp", day4hightemp);
            editor.putString("day4lowtemp", day4lowtemp);
            // apply writes to disk asynchronously, but the in-memory preferences change at once,
            // so the next onDraw already sees the new values.
            editor.apply();

        }

        private void Steps_shortcut() {
            // Switches to the step overlay; onDraw then skips its main block until ambient mode
            // clears the flag.
            pedometerswitcher = 1;
        }

        private void Stopwatch_shortcut() {
            // Switches to the stopwatch overlay in the same way.
            stopwatchswitcher = 1;
        }

        private void Alarm_shortcut() {

            // Starts the app only when its package is installed; otherwise the null intent is
            // skipped.
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.google.android.deskclock");
            if (launchIntent != null) {
                startActivity(launchIntent);
            }
        }

        private void Translate_shortcut() {

            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.google.android.apps.translate");
            if (launchIntent != null) {
                startActivity(launchIntent);
            }
        }

        private void Maps_shortcut() {

            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.google.android.apps.maps");
            if (launchIntent != null) {
                startActivity(launchIntent);
            }
        }

        private void Flashlight_shortcut() {
            // start flashlight app

            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.google.android.clockwork.flashlight");
            if (launchIntent != null) {
                startActivity(launchIntent);
            }
        }

        private void Google_fit_shortcut() {
            // start google fit app

            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.google.android.apps.fitness");
            if (launchIntent != null) {
                startActivity(launchIntent);
            }
        }

        private void Google_Music_shortcut() {
            Intent g_music = getPackageManager().getLaunchIntentForPackage("com.google.android.music");
            startActivity(g_music);
        }

        private void Motobody_shortcut() {
            Intent hangout = getPackageManager().getLaunchIntentForPackage("com.motorola.omni");
            startActivity(hangout);
        }

        private void Settings_shortcut() {
            Intent settings = getPackageManager().getLaunchIntentForPackage("com.google.android.apps.wearable.settings");
            startActivity(settings);
        }

        private void Hangout_shortcut() {
            Intent hangout = getPackageManager().getLaunchIntentForPackage("com.google.android.talk");
            startActivity(hangout);
        }

        private void Google_keep_shortcut() {
            Intent google_keep = getPackageManager().getLaunchIntentForPackage("com.google.android.keep");
            startActivity(google_keep);
        }

        private void Timer_shortcut() {
            // Asks a timer app to set a timer with no length given. The task flags let the service
            // start the activity.
            Intent timer_shortcut = new Intent(AlarmClock.ACTION_SET_TIMER);
            timer_shortcut.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(timer_shortcut);
        }

        private void drawDetailweather(Canvas canvas, Rect bounds) {
            final int mWidth = bounds.width();
            final int mHeight = bounds.height();
            // The detail panel's sizes and positions scale from the 320-pixel design, and it
            // overwrites the shared temperature offsets for later frames.
            customwidth = mWidth;
            customheight = mHeight;

            mPaintWeather_Temp.setTextSize(bounds.width() * 24 / 320);
            mPaintWeather_Atmos_Text.setTextSize(bounds.width() * 19 / 320);

            /**
             * Weather Temp Degree
             */
            Weather_Temp_X_offset = bounds.width() * 185 / 320;
            Weather_Temp_Y_offset = bounds.width() * 51 / 320;

            // Save the temp
            Temp3 = weathersharedpreferences.getString("Temp2", "00");
            fTemp3 = weathersharedpreferences.getString("fTemp2", "00");

            // pad single-digit positive temperatures with a leading zero
            int ConvertTemp3 = Integer.parseInt(Temp3);
            // The same padding as onDraw: 1 to 9 become two digits.
            if (ConvertTemp3 < 10 && ConvertTemp3 > 0) {
                Temp3 = "0" + ConvertTemp3;
            }

            /**
             * icon size relative to a 320 px wide screen
             */
            final float desiredSize = bounds.width() * 21 / 320;

            // Icons are sized to 21/320 of the width, keeping their aspect ratio.
            final float ImgScaledFactor_big1 = desiredSize / sunriseicon_big.getWidth();
            final float ImgScaledFactor_big2 = desiredSize / sunseticon_big.getWidth();

            Scaled_sunriseicon_big = Bitmap.createScaledBitmap(sunriseicon_big, (int) (sunriseicon_big.getWidth() * ImgScaledFactor_big1), (int) (sunriseicon_big.getHeight() * ImgScaledFactor_big1), true);
            Scaled_sunseticon_big = Bitmap.createScaledBitmap(sunseticon_big, (int) (sunseticon_big.getWidth() * ImgScaledFactor_big2), (int) (sunseticon_big.getHeight() * ImgScaledFactor_big2), true);

            /**
             * sun details
             */

            canvas.drawText(SunRise, bounds.width() * 119 / 320, bounds.width() * 237 / 320, mPaintWeather_Max_Low_temp);
            canvas.drawBitmap(Scaled_sunriseicon_big, bounds.width() * 65 / 320, bounds.width() * 220 / 320, ColorFilterRGB1);

            // Sunrise text is centred at x 119/320 and sunset at 225/320, with a bar at 160
            // between them; both icons are tinted with the custom colour.
            canvas.drawText("|", bounds.width() * 160 / 320, bounds.width() * 237 / 320, mPaintWeather_Max_Low_temp);

            canvas.drawText(SunSet, bounds.width() * 225 / 320, bounds.width() * 237 / 320, mPaintWeather_Max_Low_temp);
            canvas.drawBitmap(Scaled_sunseticon_big, bounds.width() * 171 / 320, bounds.width() * 220 / 320, ColorFilterRGB1);
        }

        /**
         * Draws the first forecast day: day name, high/low temperatures and the weather icon,
         * with sizes scaled to the screen width.
         **/
        private void drawWeatherForcast_day1(Canvas canvas, Rect bounds) {
            final int mWidth = bounds.width();
            final int mHeight = bounds.height();
            customwidth = mWidth;
            customheight = mHeight;

            /**
             * Variables Loading Shared Prefs
             */
            day1code = weathersharedpreferences.getString("day1code", "32");
            day1day = weathersharedpreferences.getString("day1day", "MON");
            day1hightemp = weathersharedpreferences.getString("day1hightemp", "00");
            day1lowtemp = weathersharedpreferences.getString("day1lowtemp", "00");

            /**
             * Relative size to UI
             */
            mPaintWeather_sun_Details.setTextSize(bounds.width() * 21 / 320);
            mPaintWeather_Max_Low_temp.setTextSize(bounds.width() * 17 / 320);

            // Temp3 holds the value onDraw last loaded; "00" means no data and hides the labels.
            if (!Objects.equals(Temp3, "00")) {
                canvas.drawText(day1day, bounds.width() * 66 / 320, bounds.width() * 130 / 320, mPaintWeather_sun_Details);
            }

            // 0 and 2 print the stored Celsius figures, and 1 converts them below; any other value
            // draws no temperatures.
            switch (celsiusswitcher) {
                case 0:
                    if (!Objects.equals(Temp3, "00")) {
                        canvas.drawText(("↑" + day1hightemp + (char) 0x00B0 + "C"), bounds.width() * 66 / 320, bounds.width() * 185 / 320, mPaintWeather_Max_Low_temp);
                        canvas.drawText(("↓" + day1lowtemp + (char) 0x00B0 + "C"), bounds.width() * 66 / 320, bounds.width() * 204 / 320, mPaintWeather_Max_Low_temp);
                    }
                    break;
                case 1:
                    int high = Integer.parseInt(day1hightemp);
                    int low = Integer.parseInt(day1lowtemp);

                    // Rounded to the nearest degree before adding 32, e.g. 21 gives 37.8, rounded
                    // 38, then 70; -7 gives -12.6, rounded -13, then 19. The converted strings
                    // overwrite the fields, but they are reloaded from preferences on every call,
                    // so the conversion is never applied twice.
                    day1hightemp = "" + (Math.round(high * 9 / 5f) + 32);
                    day1lowtemp = "" + (Math.round(low * 9 / 5f) + 32);
                    if (!Objects.equals(Temp3, "00")) {
                        canvas.drawText(("↑" + day1hightemp + (char) 0x00B0 + "F"), bounds.width() * 66 / 320, bounds.width() * 185 / 320, mPaintWeather_Max_Low_temp);
                        canvas.drawText(("↓" + day1lowtemp + (char) 0x00B0 + "F"), bounds.width() * 66 / 320, bounds.width() * 204 / 320, mPaintWeather_Max_Low_temp);
                    }
                    break;
                case 2:
                    if (!Objects.equals(Temp3, "00")) {
                        canvas.drawText(("↑" + day1hightemp + (char) 0x00B0 + "C"), bounds.width() * 66 / 320, bounds.width() * 185 / 320, mPaintWeather_Max_Low_temp);
                        canvas.drawText(("↓" + day1lowtemp + (char) 0x00B0 + "C"), bounds.width() * 66 / 320, bounds.width() * 204 / 320, mPaintWeather_Max_Low_temp);
                    }
                    break;
            }
            /**
             * icon size relative to a 320 px wide screen
             */
            final float desiredSize = bounds.width() * 36 / 320;

            final float ImgScaledFactorsnow1 = desiredSize / snow1.getWidth();
            final float ImgScaledFactorsun1 = desiredSize / sun1.getWidth();
            final float ImgScaledFactorcloud1 = desiredSize / cloudy1.getWidth();
            final float ImgScaledFactorcloudynight1 = desiredSize / cloudy_night1.getWidth();
            final float ImgScaledFactorbroken_cloud1 = desiredSize / broken_cloud1.getWidth();
            final float ImgScaledFactorpartly_cloudy1 = desiredSize / partly_cloudy1.getWidth();
            final float ImgScaledFactorshowers1 = desiredSize / showers1.getWidth();
            final float ImgScaledFactorthunderstorm1 = desiredSize / thunderstorm1.getWidth();
            final float ImgScaledFactorwind1 = desiredSize / wind1.getWidth();
            final float ImgScaledFactornight1 = desiredSize / night1.getWidth();

            // The scaled copies go into the scaled* fields, separate from the fields onDraw
            // resizes.
            scaledsun1 = Bitmap.createScaledBitmap(sun1, (int) (sun1.getWidth() * ImgScaledFactorsun1), (int) (sun1.getHeight() * ImgScaledFactorsun1), true);
            scaledthunderstorm1 = Bitmap.createScaledBitmap(thunderstorm1, (int) (thunderstorm1.getWidth() * ImgScaledFactorthunderstorm1), (int) (thunderstorm1.getHeight() * ImgScaledFactorthunderstorm1), true);
            scaledcloudy1 = Bitmap.createScaledBitmap(cloudy1, (int) (cloudy1.getWidth() * ImgScaledFactorcloud1), (int) (cloudy1.getHeight() * ImgScaledFactorcloud1), true);
            scaledpartly_cloudy1 = Bitmap.createScaledBitmap(partly_cloudy1, (int) (partly_cloudy1.getWidth() * ImgScaledFactorpartly_cloudy1), (int) (partly_cloudy1.getHeight() * ImgScaledFactorpartly_cloudy1), true);
            scaledcloudy_night1 = Bitmap.createScaledBitmap(cloudy_night1, (int) (cloudy_night1.getWidth() * ImgScaledFactorcloudynight1), (int) (cloudy_night1.getHeight() * ImgScaledFactorcloudynight1), true);
            scaledbroken_cloud1 = Bitmap.createScaledBitmap(broken_cloud1, (int) (broken_cloud1.getWidth() * ImgScaledFactorbroken_cloud1), (int) (broken_cloud1.getHeight() * ImgScaledFactorbroken_cloud1), true);
            scaledwind1 = Bitmap.createScaledBitmap(wind1, (int) (wind1.getWidth() * ImgScaledFactorwind1), (int) (wind1.getHeight() * ImgScaledFactorwind1), true);
            scaledshowers1 = Bitmap.createScaledBitmap(showers1, (int) (showers1.getWidth() * ImgScaledFactorshowers1), (int) (showers1.getHeight() * ImgScaledFactorshowers1), true);
            scaledsnow1 = Bitmap.createScaledBitmap(snow1, (int) (snow1.getWidth() * ImgScaledFactorsnow1), (int) (snow1.getHeight() * ImgScaledFactorsnow1), true);
            scalednight1 = Bitmap.createScaledBitmap(night1, (int) (night1.getWidth() * ImgScaledFactornight1), (int) (night1.getHeight() * ImgScaledFactornight1), true);

            /**
             * Day1
             */
            String day1code_prefs = weathersharedpreferences.getString("day1code", "32");
            if (!Temp3.equals("00") && !Temp3.equals("290")) {
                // Day 1 column: the icon sits at x 49/320 and the text is centred at x 66/320.
                float Weather_Symbol_x = bounds.width() * 49 / 320;
                float Weather_Symbol_y = bounds.width() * 132 / 320;
                //Sunny
                if (day1code_prefs.equals("32") || day1code_prefs.equals("34") || day1code_prefs.equals("36") || day1code_prefs.equals("01d")) {
                    canvas.drawBitmap(scaledsun1, Weather_Symbol_x, Weather_Symbol_y, scaledmFilterPaint);
                } //stormy winds
                else if (day1code_prefs.equals("19") || day1code_prefs.equals("20") || day1code_prefs.equals("21") || day1code_prefs.equals("22") || day1code_prefs.equals("23") || day1code_prefs.equals("24") || day1code_prefs.equals("50d") || day1code_prefs.equals("50n")) {
                    canvas.drawBitmap(scaledwind1, Weather_Symbol_x, Weather_Symbol_y, scaledmFilterPaint);
                } //rainy showers stormy weather
                else if (day1code_prefs.equals("11") || day1code_prefs.equals("12") || day1code_prefs.equals("17") || day1code_prefs.equals("18") || day1code_prefs.equals("35") || day1code_prefs.equals("40") || day1code_prefs.equals("09d") || day1code_prefs.equals("09n") || day1code_prefs.equals("10d") || day1code_prefs.equals("10n")) {
                    canvas.drawBitmap(scaledshowers1, Weather_Symbol_x, Weather_Symbol_y, scaledmFilterPaint);
                    //snow and freezing rain
                } else if (day1code_prefs.equals("5") || day1code_prefs.equals("6") || day1code_prefs.equals("7") || day1code_prefs.equals("8") || day1code_prefs.equals("9") || day1code_prefs.equals("10") || day1code_prefs.equals("13") || day1code_prefs.equals("14") || day1code_prefs.equals("15") || day1code_prefs.equals("16") || day1code_prefs.equals("41") || day1code_prefs.equals("42") || day1code_prefs.equals("43") || day1code_prefs.equals("46") || day1code_prefs.equals("13d") || day1code_prefs.equals("13n")) {
                    canvas.drawBitmap(scaledsnow1, Weather_Symbol_x, Weather_Symbol_y, scaledmFilterPaint);

                } else if (day1code_prefs.equals("0") || day1code_prefs.equals("1") || day1code_prefs.equals("2") || day1code_prefs.equals("3") || day1code_prefs.equals("4") || day1code_prefs.equals("37") || day1code_prefs.equals("38") || day1code_prefs.equals("39") || day1code_prefs.equals("45") || day1code_prefs.equals("47") || day1code_prefs.equals("11d") || day1code_prefs.equals("11n")) {
                    canvas.drawBitmap(scaledthunderstorm1, Weather_Symbol_x, Weather_Symbol_y, scaledmFilterPaint);
                } else if (day1code_prefs.equals("25") || day1code_prefs.equals("26") || day1code_prefs.equals("27") || day1code_prefs.equals("28") || day1code_prefs.equals("03d") || day1code_prefs.equals("03n")) {
                    canvas.drawBitmap(scaledcloudy1, Weather_Symbol_x, Weather_Symbol_y, scaledmFilterPaint);
                } else if (day1code_prefs.equals("30") || day1code_prefs.equals("44") || day1code_prefs.equals("02d")) {
                    canvas.drawBitmap(scaledpartly_cloudy1, Weather_Symbol_x, Weather_Symbol_y, scaledmFilterPaint);
                } else if (day1code_prefs.equals("29") || day1code_prefs.equals("02n")) {
                    canvas.drawBitmap(scaledcloudy_night1, Weather_Symbol_x, Weather_Symbol_y, scaledmFilterPaint);
                } else if (day1code_prefs.equals("31") || day1code_prefs.equals("33") || day1code_prefs.equals("01n")) {
                    canvas.drawBitmap(scalednight1, Weather_Symbol_x, Weather_Symbol_y, scaledmFilterPaint);
                } else if (day1code_prefs.equals("04d") || day1code_prefs.equals("04n")) {
                    canvas.drawBitmap(scaledbroken_cloud1, Weather_Symbol_x, Weather_Symbol_y, scaledmFilterPaint);
                }
            }
        }

        /**
         * Second forecast column: text centred at x 129/320 and the icon at 112/320; otherwise it
         * works like day 1.
         */
        private void drawWeatherForcast_day2(Canvas canvas, Rect bounds) {
            int width = bounds.width();
            int height = bounds.height();
            customwidth =width;
            customheight =height;


            day2code = weathersharedpreferences.getString("day2code", "32");
            day2day = weathersharedpreferences.getString("day2day", "MON");
            day2hightemp = weathersharedpreferences.getString("day2hightemp", "00");
            day2lowtemp = weathersharedpreferences.getString("day2lowtemp", "00");

            final float temp2_details_text_size = bounds.width() * 23 / 320;
            mPaintWeather_sun_Details.setTextSize(temp2_details_text_size);

            final float temp_Max_Low_text_size = bounds.width() * 17 / 320;
            mPaintWeather_Max_Low_temp.setTextSize(temp_Max_Low_text_size);

            // Day names go on the row at y 130/320, with highs and lows at 185 and 204.
            if (!Objects.equals(Temp3, "00")) {
                canvas.drawText(day2day, bounds.width() * 129 / 320, bounds.width() * 130 / 320, mPaintWeather_sun_Details);
            }

            // 1 converts the stored Celsius values to Fahrenheit
            switch(celsiusswitcher){
                case 0:
                    if(!Objects.equals(Temp3, "00")) {
                        canvas.drawText("↑" + day2hightemp+"°C", bounds.width() * 129 / 320, bounds.width() * 185 / 320, mPaintWeather_Max_Low_temp);
                        canvas.drawText("↓" + day2lowtemp+"°C", bounds.width() * 129 / 320, bounds.width() * 204 / 320, mPaintWeather_Max_Low_temp);
                    }
                    break;
                case 1:
                    int day2hightemp_int = Integer.parseInt(day2hightemp);
                    int day2lowtemp_int = Integer.parseInt(day2lowtemp);

                    // Rounded to the nearest degree. For example 21 gives 189/5 = 37.8, rounded 38,
                    // and then 70. And -1 gives -9/5 = -1.8, rounded -2, and then 30. The fields
                    // are overwritten here, but they are read fresh from preferences on every
                    // call, so this never converts twice.
                    day2hightemp = Math.round(day2hightemp_int*9/5f)+32+"";
                    day2lowtemp = Math.round(day2lowtemp_int*9/5f)+32+"";

                    if (!Objects.equals(Temp3, "00")) {
                        // In Fahrenheit the labels shift to x 127/320.
                        canvas.drawText("↑" + day2hightemp+"°F", bounds.width() * 127 / 320, bounds.width() * 185 / 320, mPaintWeather_Max_Low_temp);
                        canvas.drawText("↓" + day2lowtemp+"°F", bounds.width() * 127 / 320, bounds.width() * 204 / 320, mPaintWeather_Max_Low_temp);
                    }
                    break;
                case 2:
                    if(!Objects.equals(Temp3, "00")) {
                        canvas.drawText("↑" + day2hightemp+"°C", bounds.width() * 129 / 320, bounds.width() * 185 / 320, mPaintWeather_Max_Low_temp);
                        canvas.drawText("↓" + day2lowtemp+"°C", bounds.width() * 129 / 320, bounds.width() * 204 / 320, mPaintWeather_Max_Low_temp);
                    }
                    break;
            }

            //scaling bitmaps
            float scaleWidth_snow1 = (bounds.width() * 36 / 320) / (float)snow1.getWidth();
            // The float cast keeps each factor fractional; a 64-pixel icon at width 320 gets 36 /
            // 64 = 0.5625.
            float scaleWidth_sun1 = (bounds.width() * 36 / 320) / (float)sun1.getWidth();
            float scaleWidth_cloudy1 = (bounds.width() * 36 / 320) / (float)cloudy1.getWidth();
            float scaleWidth_cloudy1night = (bounds.width() * 36 / 320) / (float)cloudy_night1.getWidth();
            float scaleWidth_brokencloud1 = (bounds.width() * 36 / 320) / (float)broken_cloud1.getWidth();
            float scaleWidth_partly_cloudy1 = (bounds.width() * 36 / 320) / (float)partly_cloudy1.getWidth();
            float scaleWidth_showers1 = (bounds.width() * 36 / 320) / (float)showers1.getWidth();
            float scaleWidth_thunderstorm1 = (bounds.width() * 36 / 320) / (float)thunderstorm1.getWidth();
            float scaleWidth_wind1 = (bounds.width() * 36 / 320) / (float)wind1.getWidth();
            float scaleWidth_night1 = (bounds.width() * 36 / 320) / (float)night1.getWidth();

            scaledsun1 = Bitmap.createScaledBitmap(sun1, (int)(sun1.getWidth() * scaleWidth_sun1), (int)(sun1.getHeight() * scaleWidth_sun1), true);
            scaledthunderstorm1= Bitmap.createScaledBitmap(thunderstorm1, (int)(thunderstorm1.getWidth() * scaleWidth_thunderstorm1), (int)(thunderstorm1.getHeight() * scaleWidth_thunderstorm1), true);
            scaledcloudy1= Bitmap.createScaledBitmap(cloudy1, (int)(cloudy1.getWidth() * scaleWidth_cloudy1), (int)(cloudy1.getHeight() * scaleWidth_cloudy1), true);
            scaledpartly_cloudy1=Bitmap.createScaledBitmap(partly_cloudy1, (int)(partly_cloudy1.getWidth() * scaleWidth_partly_cloudy1), (int)(partly_cloudy1.getHeight() * scaleWidth_partly_cloudy1), true);
            scaledcloudy_night1=Bitmap.createScaledBitmap(cloudy_night1, (int)(cloudy_night1.getWidth() * scaleWidth_cloudy1night), (int)(cloudy_night1.getHeight() * scaleWidth_cloudy1night), true);
            scaledbroken_cloud1=Bitmap.createScaledBitmap(broken_cloud1, (int)(broken_cloud1.getWidth() * scaleWidth_brokencloud1), (int)(broken_cloud1.getHeight() * scaleWidth_brokencloud1), true);
            scaledwind1=Bitmap.createScaledBitmap(wind1, (int)(wind1.getWidth() * scaleWidth_wind1), (int)(wind1.getHeight() * scaleWidth_wind1), true);
            scaledshowers1=Bitmap.createScaledBitmap(showers1, (int)(showers1.getWidth() * scaleWidth_showers1), (int)(showers1.getHeight() * scaleWidth_showers1), true);
            scaledsnow1=Bitmap.createScaledBitmap(snow1, (int)(snow1.getWidth() * scaleWidth_snow1), (int)(snow1.getHeight() * scaleWidth_snow1), true);
            scalednight1=Bitmap.createScaledBitmap(night1, (int)(night1.getWidth() * scaleWidth_night1), (int)(night1.getHeight() * scaleWidth_night1), true);

            // pick the icon matching the stored weather code
            String weather_code = weathersharedpreferences.getString("day2code","32");
            // Icons need a valid current temperature, neither "00" nor "290".
            if (!(Temp3.equals("00")||Temp3.equals("290"))) {
                float bitmap_x = bounds.width() * 112 / 320;
                float bitmap_y = bounds.width() * 132 / 320;

                if (weather_code.equals("32") || weather_code.equals("34")||weather_code.equals("36")||weather_code.equals("01d")) {
                    canvas.drawBitmap(scaledsun1, bitmap_x, bitmap_y, scaledmFilterPaint);

                } else if (weather_code.equals("19")||weather_code.equals("20")||weather_code.equals("21")||weather_code.equals("22")||weather_code.equals("23")||weather_code.equals("24") ||weather_code.equals("50d")||weather_code.equals("50n")){
                    canvas.drawBitmap(scaledwind1, bitmap_x, bitmap_y, scaledmFilterPaint);

                } else if (weather_code.equals("11") || weather_code.equals("12") || weather_code.equals("17") || weather_code.equals("18")||weather_code.equals("35")||weather_code.equals("40")|| weather_code.equals("09d")|| weather_code.equals("09n")|| weather_code.equals("10d")|| weather_code.equals("10n")){
                    canvas.drawBitmap(scaledshowers1, bitmap_x, bitmap_y, scaledmFilterPaint);

                } else if (weather_code.equals("5") || weather_code.equals("6")||weather_code.equals("7")||weather_code.equals("8")||weather_code.equals("9") ||weather_code.equals("10")||weather_code.equals("13")||weather_code.equals("14")||weather_code.equals("15")||weather_code.equals("16")||weather_code.equals("41")||weather_code.equals("42")||weather_code.equals("43")||weather_code.equals("46")||weather_code.equals("13d")||weather_code.equals("13n")){
                    canvas.drawBitmap(scaledsnow1, bitmap_x, bitmap_y, scaledmFilterPaint);

                } else if (weather_code.equals("0") || weather_code.equals("1")||weather_code.equals("2")||weather_code.equals("3")||weather_code.equals("4") ||weather_code.equals("37")||weather_code.equals("38")||weather_code.equals("39")||weather_code.equals("45")||weather_code.equals("47")||weather_code.equals("11d")||weather_code.equals("11n")){
                    canvas.drawBitmap(scaledthunderstorm1, bitmap_x, bitmap_y, scaledmFilterPaint);

                } else if (weather_code.equals("25") || weather_code.equals("26")||weather_code.equals("27")||weather_code.equals("28")||weather_code.equals("03d")||weather_code.equals("03n")){
                    canvas.drawBitmap(scaledcloudy1, bitmap_x, bitmap_y, scaledmFilterPaint);
                }else  if(weather_code.equals("30") || weather_code.equals("44") || weather_code.equals("02d")){
                    canvas.drawBitmap(scaledpartly_cloudy1, bitmap_x, bitmap_y, scaledmFilterPaint);
                }
                else  if(weather_code.equals("29") || weather_code.equals("02n")){
                    canvas.drawBitmap(scaledcloudy_night1, bitmap_x, bitmap_y, scaledmFilterPaint);
                }
                else  if(weather_code.equals("31") || weather_code.equals("33")||weather_code.equals("01n")){
                    canvas.drawBitmap(scalednight1, bitmap_x, bitmap_y, scaledmFilterPaint);
                }
                else  if(weather_code.equals("04d") || weather_code.equals("04n")){
                    canvas.drawBitmap(scaledbroken_cloud1, bitmap_x, bitmap_y, scaledmFilterPaint);
                }
            }

        }

        /**
         * Third forecast column: text centred at x 190/320 and the icon at 173/320.
         */
        private void drawWeatherForcast_day3(Canvas canvas, Rect bounds) {
            int width = bounds.width();
            int height = bounds.height();
            customwidth =width;
            customheight =height;


            day3code = weathersharedpreferences.getString("day3code", "32");
            day3day = weathersharedpreferences.getString("day3day", "MON");
            day3hightemp = weathersharedpreferences.getString("day3hightemp", "00");
            day3lowtemp = weathersharedpreferences.getString("day3lowtemp", "00");

            final float temp2_details_text_size = bounds.width() * 21 / 320;
            mPaintWeather_sun_Details.setTextSize(temp2_details_text_size);

            final float temp_Max_Low_text_size = bounds.width() * 17 / 320;
            mPaintWeather_Max_Low_temp.setTextSize(temp_Max_Low_text_size);

            if (!Objects.equals(Temp3, "00")) {
                // Same rows as the other days; the label needs current data.
                canvas.drawText(day3day, bounds.width() * 190 / 320, bounds.width() * 130 / 320, mPaintWeather_sun_Details);
            }

            // 1 converts the stored Celsius values to Fahrenheit
            switch(celsiusswitcher){
                case 0:
                    if(!Objects.equals(Temp3, "00")) {
                        canvas.drawText("↑" + day3hightemp+"°C", bounds.width() * 190 / 320, bounds.width() * 185 / 320, mPaintWeather_Max_Low_temp);
                        canvas.drawText("↓" + day3lowtemp+"°C", bounds.width() * 190 / 320, bounds.width() * 204 / 320, mPaintWeather_Max_Low_temp);
                    }
                    break;
                case 1:
                    int day3hightemp_int = Integer.parseInt(day3hightemp);
                    int day3lowtemp_int = Integer.parseInt(day3lowtemp);

                    // Rounded to the nearest degree. For example 21 gives 38 + 32 = 70, where the
                    // exact value is 69.8. The fields are overwritten here, but they are
                    // reread from preferences on every call, so this never converts twice.
                    day3hightemp = Math.round(day3hightemp_int*9/5f)+32+"";
                    day3lowtemp = Math.round(day3lowtemp_int*9/5f)+32+"";

                    if (!Objects.equals(Temp3, "00")) {

                        canvas.drawText("↑" + day3hightemp+"°F", bounds.width() * 190 / 320, bounds.width() * 185 / 320, mPaintWeather_Max_Low_temp);
                        canvas.drawText("↓" + day3lowtemp+"°F", bounds.width() * 190 / 320, bounds.width() * 204 / 320, mPaintWeather_Max_Low_temp);
                    }
                    break;
                case 2:
                    if(!Objects.equals(Temp3, "00")) {

                        canvas.drawText("↑" + day3hightemp+"°C", bounds.width() * 190 / 320, bounds.width() * 185 / 320, mPaintWeather_Max_Low_temp);
                        canvas.drawText("↓" + day3lowtemp+"°C", bounds.width() * 190 / 320, bounds.width() * 204 / 320, mPaintWeather_Max_Low_temp);
                    }
                    break;
            }

            //scaling bitmaps
            float scaleWidth_snow1 = (bounds.width() * 36 / 320) / (float)snow1.getWidth();
            float scaleWidth_sun1 = (bounds.width() * 36 / 320) / (float)sun1.getWidth();
            float scaleWidth_cloudy1 = (bounds.width() * 36 / 320) / (float)cloudy1.getWidth();
            float scaleWidth_cloudy1night = (bounds.width() * 36 / 320) / (float)cloudy_night1.getWidth();
            float scaleWidth_brokencloud1 = (bounds.width() * 36 / 320) / (float)broken_cloud1.getWidth();
            float scaleWidth_partly_cloudy1 = (bounds.width() * 36 / 320) / (float)partly_cloudy1.getWidth();
            float scaleWidth_showers1 = (bounds.width() * 36 / 320) / (float)showers1.getWidth();
            float scaleWidth_thunderstorm1 = (bounds.width() * 36 / 320) / (float)thunderstorm1.getWidth();
            float scaleWidth_wind1 = (bounds.width() * 36 / 320) / (float)wind1.getWidth();
            float scaleWidth_night1 = (bounds.width() * 36 / 320) / (float)night1.getWidth();

            scaledsun1 = Bitmap.createScaledBitmap(sun1, (int)(sun1.getWidth() * scaleWidth_sun1), (int)(sun1.getHeight() * scaleWidth_sun1), true);
            scaledthunderstorm1= Bitmap.createScaledBitmap(thunderstorm1, (int)(thunderstorm1.getWidth() * scaleWidth_thunderstorm1), (int)(thunderstorm1.getHeight() * scaleWidth_thunderstorm1), true);
            scaledcloudy1= Bitmap.createScaledBitmap(cloudy1, (int)(cloudy1.getWidth() * scaleWidth_cloudy1), (int)(cloudy1.getHeight() * scaleWidth_cloudy1), true);
            scaledpartly_cloudy1=Bitmap.createScaledBitmap(partly_cloudy1, (int)(partly_cloudy1.getWidth() * scaleWidth_partly_cloudy1), (int)(partly_cloudy1.getHeight() * scaleWidth_partly_cloudy1), true);
            scaledcloudy_night1=Bitmap.createScaledBitmap(cloudy_night1, (int)(cloudy_night1.getWidth() * scaleWidth_cloudy1night), (int)(cloudy_night1.getHeight() * scaleWidth_cloudy1night), true);
            scaledbroken_cloud1=Bitmap.createScaledBitmap(broken_cloud1, (int)(broken_cloud1.getWidth() * scaleWidth_brokencloud1), (int)(broken_cloud1.getHeight() * scaleWidth_brokencloud1), true);
            scaledwind1=Bitmap.createScaledBitmap(wind1, (int)(wind1.getWidth() * scaleWidth_wind1), (int)(wind1.getHeight() * scaleWidth_wind1), true);
            scaledshowers1=Bitmap.createScaledBitmap(showers1, (int)(showers1.getWidth() * scaleWidth_showers1), (int)(showers1.getHeight() * scaleWidth_showers1), true);
            scaledsnow1=Bitmap.createScaledBitmap(snow1, (int)(snow1.getWidth() * scaleWidth_snow1), (int)(snow1.getHeight() * scaleWidth_snow1), true);
            scalednight1=Bitmap.createScaledBitmap(night1, (int)(night1.getWidth() * scaleWidth_night1), (int)(night1.getHeight() * scaleWidth_night1), true);

            // pick the icon matching the stored weather code
            String weather_code = weathersharedpreferences.getString("day3code","32");
            if (!(Temp3.equals("00")||Temp3.equals("290"))) {
                float bitmap_x = bounds.width() * 173 / 320;
                float bitmap_y = bounds.width() * 132 / 320;


                if (weather_code.equals("32") || weather_code.equals("34")||weather_code.equals("36")||weather_code.equals("01d")) {
                    canvas.drawBitmap(scaledsun1, bitmap_x, bitmap_y, scaledmFilterPaint);

                } else if (weather_code.equals("19")||weather_code.equals("20")||weather_code.equals("21")||weather_code.equals("22")||weather_code.equals("23")||weather_code.equals("24") ||weather_code.equals("50d")||weather_code.equals("50n")){
                    canvas.drawBitmap(scaledwind1, bitmap_x, bitmap_y, scaledmFilterPaint);

                } else if (weather_code.equals("11") || weather_code.equals("12") || weather_code.equals("17") || weather_code.equals("18")||weather_code.equals("35")||weather_code.equals("40")|| weather_code.equals("09d")|| weather_code.equals("09n")|| weather_code.equals("10d")|| weather_code.equals("10n")){
                    canvas.drawBitmap(scaledshowers1, bitmap_x, bitmap_y, scaledmFilterPaint);

                } else if (weather_code.equals("5") || weather_code.equals("6")||weather_code.equals("7")||weather_code.equals("8")||weather_code.equals("9") ||weather_code.equals("10")||weather_code.equals("13")||weather_code.equals("14")||weather_code.equals("15")||weather_code.equals("16")||weather_code.equals("41")||weather_code.equals("42")||weather_code.equals("43")||weather_code.equals("46")||weather_code.equals("13d")||weather_code.equals("13n")){
                    canvas.drawBitmap(scaledsnow1, bitmap_x, bitmap_y, scaledmFilterPaint);

                } else if (weather_code.equals("0") || weather_code.equals("1")||weather_code.equals("2")||weather_code.equals("3")||weather_code.equals("4") ||weather_code.equals("37")||weather_code.equals("38")||weather_code.equals("39")||weather_code.equals("45")||weather_code.equals("47")||weather_code.equals("11d")||weather_code.equals("11n")){
                    canvas.drawBitmap(scaledthunderstorm1, bitmap_x, bitmap_y, scaledmFilterPaint);

                } else if (weather_code.equals("25") || weather_code.equals("26")||weather_code.equals("27")||weather_code.equals("28")||weather_code.equals("03d")||weather_code.equals("03n")){
                    canvas.drawBitmap(scaledcloudy1, bitmap_x, bitmap_y, scaledmFilterPaint);
                }
                else  if(weather_code.equals("30") || weather_code.equals("44") || weather_code.equals("02d")){
                    canvas.drawBitmap(scaledpartly_cloudy1, bitmap_x, bitmap_y, scaledmFilterPaint);

                }
                else  if(weather_code.equals("29") || weather_code.equals("02n")){
                    canvas.drawBitmap(scaledcloudy_night1, bitmap_x, bitmap_y, scaledmFilterPaint);

                }
                else  if(weather_code.equals("31") || weather_code.equals("33")||weather_code.equals("01n")){
                    canvas.drawBitmap(scalednight1, bitmap_x, bitmap_y, scaledmFilterPaint);
                }
                else  if(weather_code.equals("04d") || weather_code.equals("04n")){
                    canvas.drawBitmap(scaledbroken_cloud1, bitmap_x, bitmap_y, scaledmFilterPaint);

                }
            }

        }

        /**
         * Fourth forecast column: text centred at x 253/320 and the icon at 236/320.
         */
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

            // The day label is hidden while there is no current data.
            if (!Objects.equals(Temp3, "00")) {
                canvas.drawText(day4day, bounds.width() * 253 / 320, bounds.width() * 130 / 320, mPaintWeather_sun_Details);
            }

            switch (celsiusswitcher) {
                case 0:
                    if (Temp3 != "00") {

                        canvas.drawText("\u2191" + day4hightemp + "\u00B0" + "C", bounds.width() * 253 / 320, bounds.width() * 185 / 320, mPaintWeather_Max_Low_temp);
                        canvas.drawText("\u2193" + day4lowtemp + "\u00B0" + "C", bounds.width() * 253 / 320, bounds.width() * 204 / 320, mPaintWeather_Max_Low_temp);
                    }
                    break;
                case 1:
                    int high = Integer.parseInt(day4hightemp);
                    int low = Integer.parseInt(day4lowtemp);

                    // Rounded to the nearest degree: 21 C gives 21*9/5 = 37.8, rounded 38, plus 32
                    // is 70 F (exact is 69.8); -3 C gives -27/5 = -5.4, rounded -5, plus 32 is 27 F.
                    high = Math.round(high * 9 / 5f) + 32;
                    low = Math.round(low * 9 / 5f) + 32;
                    day4hightemp = "" + high;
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


            // Integer icon size; the per-icon factors below keep each aspect ratio.
            int weatherSize = bounds.width() * 36 / 320;

            //scaling values for images

            float snowsize = weatherSize / (float) snow1.getWidth();
            float sunsize = weatherSize / (float) sun1.getWidth();
            float cloudysize = weatherSize / (float) cloudy1.getWidth();
            float cloudy_nightsize = weatherSize / (float) cloudy_night1.getWidth();
            float broken_cloudsize = weatherSize / (float) broken_cloud1.getWidth();
            float partly_cloudysize = weatherSize / (float) partly_cloudy1.getWidth();
            float showerssize = weatherSize / (float) showers1.getWidth();
            float thunderstormsize = weatherSize / (float) thunderstorm1.getWidth();
            float windsize = weatherSize / (float) wind1.getWidth();
            float nightsize = weatherSize / (float) night1.getWidth();

            scaledsun1 = Bitmap.createScaledBitmap(sun1, (int) (sun1.getWidth() * sunsize), (int) (sun1.getHeight() * sunsize), true);
            scaledthunderstorm1 = Bitmap.createScaledBitmap(thunderstorm1, (int) (thunderstorm1.getWidth() * thunderstormsize), (int) (thunderstorm1.getHeight() * thunderstormsize), true);
            scaledcloudy1 = Bitmap.createScaledBitmap(cloudy1, (int) (cloudy1.getWidth() * cloudysize), (int) (cloudy1.getHeight() * cloudysize), true);

            scaledpartly_cloudy1 = Bitmap.createScaledBitmap(partly_cloudy1, (int) (partly_cloudy1.getWidth() * partly_cloudysize), (int) (partly_cloudy1.getHeight() * partly_cloudysize), true);
            scaledcloudy_night1 = Bitmap.createScaledBitmap(cloudy_night1, (int) (cloudy_night1.getWidth() * cloudy_nightsize), (int) (cloudy_night1.getHeight() * cloudy_nightsize), true);
            scaledbroken_cloud1 = Bitmap.createScaledBitmap(broken_cloud1, (int) (broken_cloud1.getWidth() * broken_cloudsize), (int) (broken_cloud1.getHeight() * broken_cloudsize), true);
            scaledwind1 = Bitmap.createScaledBitmap(wind1, (int) (wind1.getWidth() * windsize), (int) (wind1.getHeight() * windsize), true);

            scaledshowers1 = Bitmap.createScaledBitmap(showers1, (int) (showers1.getWidth() * showerssize), (int) (showers1.getHeight() * showerssize), true);
            scaledsnow1 = Bitmap.createScaledBitmap(snow1, (int) (snow1.getWidth() * snowsize), (int) (snow1.getHeight() * snowsize), true);

            scalednight1 = Bitmap.createScaledBitmap(night1, (int) (night1.getWidth() * nightsize), (int) (night1.getHeight() * nightsize), true);


            // Same key and default as day4code above, so a missing entry picks the sunny icon.
            String weatherstate = weathersharedpreferences.getString("day4code", "32");

            //Draw weather icons
            if (!Temp3.equals("00")){
                if (!Temp3.equals("290")) {

                    // Both coordinates scale by width, like the rest of the face.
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
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "getTotalSteps()");
            }
            // Requests today's step total only from a connected client with no request pending;
            // the answer comes back through onResult.
            if (googleClient != null && googleClient.isConnected()) {
                if (!mStepsRequested) {


                    mStepsRequested = true;

                    Fitness.HistoryApi.readDailyTotal(googleClient, DataType.TYPE_STEP_COUNT_DELTA).setResultCallback(this);
                }
            }


        }

        @Override
        public void onConnected(Bundle connectionHint) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "mGoogleApiAndFitCallbacks.onConnected: " + connectionHint);
            }
            // Clears the flag so that a request lost with the old connection does not block the
            // next one.
            mStepsRequested = false;


        }

        @Override
        public void onConnectionSuspended(int cause) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "mGoogleApiAndFitCallbacks.onConnectionSuspended: " + cause);
            }
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            // Failures are only logged; no reconnection is attempted here.
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "mGoogleApiAndFitCallbacks.onConnectionFailed: " + result);
            }
        }

        @Override
        public void onResult(DailyTotalResult result) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "mGoogleApiAndFitCallbacks.onResult(): " + result);
            }
            mStepsRequested = false;
            if (result.getStatus().isSuccess()) {
                // The daily total carries its count in the first data point, whose step field
                // becomes mStepsTotal. An empty total leaves the old count.
                List<DataPoint> points = result.getTotal().getDataPoints();
                if (!points.isEmpty()) {
                    mStepsTotal = points.get(0).getValue(Field.FIELD_STEPS).asInt();
                    Log.d(TAG, "steps updated: " + mStepsTotal);
                }
            } else {
                Log.e(TAG, "onResult() failed! " + result.getStatus().getStatusMessage());
            }
        }

        private void subscribeToSteps() {
            // Subscribes to step recording. SUCCESS_ALREADY_SUBSCRIBED counts as success and is
            // logged separately.
            Fitness.RecordingApi.subscribe(googleClient, DataType.TYPE_STEP_COUNT_DELTA)
                    .setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            if (status.isSuccess()) {
                                if (status.getStatusCode()
                                        == FitnessStatusCodes.SUCCESS_ALREADY_SUBSCRIBED) {
                                    Log.i(TAG, "Existing subscription for activity detected.");
                                } else {
                                    Log.i(TAG, "Successfully subscribed!");
                                }
                            } else {
                                Log.i(TAG, "There was a problem subscribing.");
                            }
                        }
                    });
        }

        /*
        * Touch interactive functions
        * */
        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Tap Command: " + tapType);
            }
            // Stored for TouchFunction, which hit-tests them against regions.
            mTouchCoordinateX = x;
            mTouchCoordinateY = y;

            // TOUCH starts the highlight, TOUCH_CANCEL hides it, and TAP hides it and then acts.
            switch (tapType) {
                case TAP_TYPE_TOUCH:
                    // The user has started touching the screen.
                    if (Minimal_watch_face_Button != 0)
                    {
                        // The highlight appears on touch-down unless the minimal button setting is
                        // 0.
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

                    // A completed tap reaches TouchFunction only when intractiveswitcher2 is 2.
                    if (intractiveswitcher2 == 2) {
                        TouchFunction();
                    }
                    break;
            }
            invalidate();
        }

        private void startTapHighlight(int x, int y) {

            // The circle starts at the touch point; the overlay checks below may move it.
            touchX = x;
            touchY = y;
            showTouchCircle = true;
            invalidate();
            updateTimer();

            if (weatherswitcher == 1) {

                // In the weather or pedometer overlay the circle moves to the screen centre,
                // 160/320 of the width on both axes.
                touchX = customwidth * 160 / 320;
                touchY = customwidth * 160 / 320;
                showTouchCircle = true;

                invalidate();
                updateTimer();
            } else if (pedometerswitcher == 1) {

                touchX = customwidth * 160 / 320;
                touchY = customwidth * 160 / 320;
                showTouchCircle = true;

                invalidate();
                updateTimer();

            } else if (stopwatchswitcher == 1) {

                touchX = x;
                touchY = y;
                showTouchCircle = true;

                invalidate();
                updateTimer();
            }
        }

        private void hideTapHighlight() {

            // Clears the circle and redraws at once.
            showTouchCircle = false;
            invalidate();
            updateTimer();
        }

        private void TouchFunction() {

            if (stopwatchswitcher != 1 && appaluncher != 1 && agendaswitcher != 1 && weatherswitcher != 1 && pedometerswitcher != 1) {
                // Mode toggle area, strictly inside x 48 to 97 and y 220 to 265 of the 320 design.
                // At width 320, a tap at (60, 240) hits it.
                if (mTouchCoordinateY > customwidth * 220 / 320 && mTouchCoordinateY < customwidth * 265 / 320)
                    if (mTouchCoordinateX > customwidth * 48 / 320 && mTouchCoordinateX < customwidth * 97 / 320) {
                        Touchintractiveswitcher = Touchintractiveswitcher + 1;

                        // The counter starts at 0, so the first tap stores 1 and the second stores
                        // 2 and resets the counter.
                        if (Touchintractiveswitcher == 1) {

                            intractiveswitcher = 1;
                        } else if (Touchintractiveswitcher == 2) {

                            intractiveswitcher = 2;
                            Touchintractiveswitcher = 0;
                        }

                        // The new mode is saved under "intractive" and read back just below.
                        SharedPreferences.Editor editor = sharedpreferencesSettings.edit();
                        editor.putInt("intractive", intractiveswitcher);
                        editor.apply();

                    }

            }

            // Reloads from preferences with a default of 2, so the stored value governs the checks
            // below.
            intractiveswitcher = sharedpreferencesSettings.getInt("intractive", 2);


            // Touch sound needs a built-in speaker and switch 0; vibration needs only switch 0.
            if (canPlayAudio()) {
                if (TouchSoundSwitcher == 0) {

                    touch_sound.start();

                }
            }
            if (TouchVibrationSwitcher == 0) {
                Touchvibration();
            }


            if (intractiveswitcher == 2) {
                if (!isInAmbientMode()) {

                    if (Minimal_watch_face_Button != 0) {
                        switch (stopwatchswitcher) {
                            case 1:
                                //start / stop area
                                if (mTouchCoordinateY > customwidth * 183 / 320 && mTouchCoordinateY < customwidth * 231 / 320)
                                    if (mTouchCoordinateX > customwidth * 40 / 320 && mTouchCoordinateX < customwidth * 149 / 320) {

                                        // Start/stop area: x 40 to 149, y 183 to 231 of the
                                        // design. A tap while running sets 0; a tap while stopped
                                        // sets 1 and records the start time.
                                        if (isRunning) {
                                            startstopreset = 0;
                                        } else if (!isRunning) {
                                            startstopreset = 1;
                                            startTime = SystemClock.uptimeMillis();
                                        }

                                    }


                                //reset area
                                if (mTouchCoordinateY > customwidth * 178 / 320 && mTouchCoordinateY < customwidth * 231 / 320)
                                    if (mTouchCoordinateX > customwidth * 184 / 320 && mTouchCoordinateX < customwidth * 289 / 320) {
                                        // Reset area: x 184 to 289, y 178 to 231 of the design.
                                        startstopreset = 2;
                                    }

                                break;
                        }
                    }

                }
            }

        }

        private void requestWeatherFromPhone() {
            // Sends an empty DataMap on the weather path to every connected node; the reply is not
            // handled here.
            new SendThreadWeather(weatherdatapath, new DataMap()).start();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "onVisibilityChanged: " + visible);
            }

            showTouchCircle = false;

            if (visible) {
                // Becoming visible registers the receivers, refreshes the permission flag,
                // reconnects the fitness client and reapplies the time zone.
                registerReceiver();
                // The permission result is stored for later checks.
                mLocationPermissionApproved =
                        ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED;
                googleClient.connect();
                mCalendar.setTimeZone(TimeZone.getDefault());

            } else {
                unregisterReceiver();
                if (null != googleClient && googleClient.isConnected()) {
                    googleClient.disconnect();
                }
            }
            // Restarts or stops the minute Handler to suit the new visibility.
            updateTimer();
        }

        private void registerReceiver() {
            if (mRegisteredTimeZoneReceiver) {
                return;
            }
            // chimeReceiver is registered here under the same action as in onCreate.
            AnalogWatchFaceService.this.registerReceiver(chimeReceiver, new IntentFilter("packagename.HOURLY_CHIME"));
            mRegisteredTimeZoneReceiver = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
            AnalogWatchFaceService.this.registerReceiver(mTimeZoneReceiver, filter);
            // ACTION_BATTERY_CHANGED is sticky, so registering the receiver delivers the current
            // level at once.
            IntentFilter filterBettery = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            mBatteryLevelReceiver = new BroadcastReceiver() {
                @Override public void onReceive(Context context, Intent intent) {
                    int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                    DecimalFormat df = new DecimalFormat("00");
                    // Level over scale as a percentage, formatted with at least two digits: 37 of
                    // 100 gives "37" and 7 gives "07". Missing extras give -1 / -1 = 1, shown as
                    // "100".
                    float percent = (((float)rawlevel/scale)* 100);
                    mWatchLevel = df.format(percent);
                }
            };
            AnalogWatchFaceService.this.registerReceiver(mBatteryLevelReceiver, filterBettery);
        }

        private void unregisterReceiver() {
            if (!mRegisteredTimeZoneReceiver) {
                return;
            }
            // Mirrors registerReceiver; the flag check makes a second call do nothing.
            AnalogWatchFaceService.this.unregisterReceiver(chimeReceiver);
            mRegisteredTimeZoneReceiver = false;
            AnalogWatchFaceService.this.unregisterReceiver(mTimeZoneReceiver);
            LocalBroadcastManager.getInstance(AnalogWatchFaceService.this).unregisterReceiver(messageReceiver);
            if (mBatteryLevelReceiver != null) {
                AnalogWatchFaceService.this.unregisterReceiver(mBatteryLevelReceiver);
                mBatteryLevelReceiver = null;
            }
        }

        public void updateTimer() {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "updateTimer");
            }

            // Drops any pending tick, then sends one now if the chain should run, so the face
            // redraws immediately and then aligns to the minute.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            if (shouldTimerBeRunning()) {
                mUpdateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME);
            }
        }

        private boolean shouldTimerBeRunning() {
            // Ticks are needed only when the face is visible and interactive; ambient redraws come
            // from onTimeTick.
            return isVisible() && !isInAmbientMode();
        }

        // Binary-searches the largest text size that fits the bounds, then draws the text centered in them
        private void drawTime(String time, Rect bounds, Paint paint, Canvas canvas) {
            // Each step halves the range between the sizes known to fit and not to fit.
            final int BINARY_SEARCH_STEPS = 100;
            int w = bounds.width();
            int h = bounds.height();

            float leftTextSize = 0.0f;
            // The upper bound is twice the larger dimension; 100 halvings narrow the range far
            // beyond float precision.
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
                // getFontMetrics returns the recommended line spacing, which is used as the text
                // height.
                textHeight = paint.getFontMetrics(null);
                if(textWidth <= w && textHeight <= h) {
                    leftTextSize = testTextSize;
                } else {
                    rightTextSize = testTextSize;
                }
            }
            // leftTextSize is the largest tested size that fitted.
            paint.setTextSize(leftTextSize);
            textWidth = paint.measureText(time);
            textHeight = paint.getFontMetrics(metrics);
            textX = (w - textWidth) * 0.5f + bounds.left;
            // Ascent is negative, so subtracting it lowers the baseline into the box: with h 100,
            // a text height of 40 and an ascent of -30, y is 30 + 30 = 60, placed at bounds.top +
            // 60.
            textY = (h - textHeight) * 0.5f - metrics.ascent + bounds.top;
            canvas.drawText(time, textX, textY, paint);

        }

        /**
         * Called after each Handler redraw; with an empty body, a tick only redraws.
         */
        private void doTimeTickStuff() {

        }

        /**
         * Sends a DataMap to every connected node on its own thread, blocking on each task. A
         * failure for one node is logged and the loop moves on.
         */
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
                    // Blocks until the node list arrives; this thread is not the main thread.
                    List<Node> nodes = Tasks.await(nodeListTask);

                    for (Node node : nodes) {
                        Task<Integer> sendMessageTask =
                                Wearable.getMessageClient(AnalogWatchFaceService.this)
                                .sendMessage(node.getId(), path, config.toByteArray() );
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
         * Same as SendThread, but for the weather request path; requestWeatherFromPhone starts it.
         */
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
         * Runs the blocking client and capability setup off the main thread.
         */
        private class InitBatteryMonitorTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                Log.v(TAG, "Initializing Google API");
                // The client must exist before setupBatteryInfo uses it, hence this order.
                buildGoogleApiClient();
                Log.v(TAG, "Initializing battery info");
                setupBatteryInfo();
                Log.v(TAG, "Finished initialization");
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                Log.v(TAG, "Launching battery poller");
                // Runs on the main thread and starts the poller unless one is already running.
                if (mMonitorTask == null || mMonitorTask.isCancelled()) {
                    mMonitorTask = new BatteryMonitorTask();
                    mMonitorTask.execute();
                }
            }
        }
    }
}
