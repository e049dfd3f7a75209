package com.priteren.christmasfree.interactive.watchface;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.complications.rendering.ComplicationDrawable;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.text.TextPaint;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Button;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.wearable.MessageApi;
import java.util.Calendar;
import org.json.JSONObject;

/**
 * Watch face service whose only job here is to hand out Engine instances. Everything drawn and
 * tracked lives in the Engine.
 */
public class AnalogWatchFaceService extends CanvasWatchFaceService {
    private static final String TAG = "AnalogWatchFaceService";
    private static final Typeface NORMAL_TYPEFACE = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);

    protected boolean isRound;
    int mChinSize;
    int b = 0;
    /**
     * These weather strings are static, so every Engine in the process reads and writes the same
     * values. They start as placeholders, so drawing code never sees null before the first update.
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
    static String SunSet= "?";
    static String SunRise= "?";
    static String Humidity= "?";

    /**
     * Update rate in milliseconds for interactive mode.
     */
    private static final long INTERACTIVE_UPDATE_RATE_MS_NORAML = 1000;

    /**
     * A 30 ms period gives about 33 redraws per second. The 1000 ms rate gives one redraw per
     * second.
     */
    private static final long INTERACTIVE_UPDATE_RATE_MS_SMOOTH_SECONDS = 30;

    /**
     * This field is public, static and not final, so any code can change the active rate for every
     * Engine at once. The initial 60000 ms means one redraw per minute.
     */
    public static long INTERACTIVE_UPDATE_RATE_MS = 60000 ;

    /**
     * Radius of the feedback circle drawn at a touch point, in pixels.
     */
    private static final int TOUCH_CIRCLE_RADIUS = 40;

    /**
     * Battery levels are held as text, not numbers. "50" is only the value shown until a real
     * reading arrives.
     */
    public static String mSmartphoneLevel = "50";
    public static String mWatchLevel = "50";
    @Override
    public Engine onCreateEngine() {
        return new Engine();

    }
    /**
     * The engine receives callbacks for the Google API client connection, for daily totals, and
     * for messages from other nodes. It needs all of these to be active while drawing.
     */
    private class Engine extends CanvasWatchFaceService.Engine implements GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener,
            ResultCallback<DailyTotalResult>,
            MessageApi.MessageListener {

        /* Polls the battery info until cancelled. */
        private class BatteryMonitorTask extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... params) {
                // requestBatteryInfo() runs on the background thread, not on the UI thread.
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

        /**
         * This TAG hides the service's TAG inside Engine. Log lines from the engine therefore
         * carry this tag, not the service name.
         */
        private static final String TAG = "StepCountWatchFace";
        private static final boolean MSG_DEBUG = false;
        /**
         * 160 * 1000 = 160000 ms, so battery info is polled every 2 minutes 40 seconds.
         */
        private static final int REFRESH_PERIOD = 160 * 1000;



        /* Handler message id for updating the time periodically. */
        static final int MSG_UPDATE_TIME = 0;
        /**
         * The value 0 matches MSG_UPDATE_TIME.
         */
        static final int MSG_LOAD_MEETINGS = 0;
        /**
         * Calendar instance referred to when possitioning current time.
         */
        Calendar mCalendar;
        int twntmintues;
        float secondss;
        float minutess;
        float hourss;
        int t24hours;
        String used24hours1;
        String used24hours;
        String used12hours;
        String usedtwntymintues;
        int milesforif = 0;
        int second_meter_switcher = 0;
        int second_meter_switcher2 = 0;
        int first_meter_switcher = 0;
        int first_meter_switcher2 = 0;
        int third_meter_switcher = 0;
        int third_meter_switcher2 = 0;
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
        int transparentbar = 0;
        int transparentpeekcard = 0;
        int transparentpeekcard2 = 0;
        int fullcolorambientmode2 = 0;
        int batteryswitcher = 0;
        int Screen_Time_Switcher;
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
        int weekday = 0;
        int month = 0;
        int dates = 0;
        int colrset1 = 0;
        int compasson;
        int Touchdistanceswitcher;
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
        String day4code;

        String day1hightempf;
        String day2hightempf;
        String day3hightempf;
        String day4hightempf;
        String day1lowtempf;
        String day2lowtempf;
        String day3lowtempf;
        String day4lowtempf;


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
        /**
         * Created once per engine and reused on every frame, so no text paint is allocated during
         * drawing.
         */
        final TextPaint mDateTextPaint = new TextPaint();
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
        Bitmap cloudy1;
        Bitmap cloudy_night1;
        Bitmap night1;
        Bitmap partly_cloudy1;
        Bitmap showers1;
        Bitmap snow1;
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
        int Red1;
        int Green1;
        int blue1;

        int Colors1_ambient;
        int Red1_ambient;
        int Green1_ambient;
        int blue1_ambient;


        int t12hours;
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
        ColorFilter colorfilter_rgb;
        ColorFilter colorfilter_rgb1_ambient;
        ColorFilter colorfilter_rgb_ambient;
        ColorFilter colorfilter_rgb1;



        Paint whiteovel;
        Paint date;
        Paint date_low;
        Paint name;

        float Weather_Temp_X_offset;
        float Weather_Temp_Y_offset;
        float customcenterx;
        float customcentery;

        /* Handy boolean for setting whether we are in ambient mode. */
        private boolean mAmbient;

        boolean mMute;

        /**
         * Battery state comes in through this receiver and through the polling task.
         * mLastBatteryInfo keeps the most recent payload as JSON.
         */
        private BroadcastReceiver mBatteryLevelReceiver;
        private JSONObject mLastBatteryInfo;
        /**
         * Keep a reference so the task can be cancelled. If it is never cancelled, the loop keeps
         * polling after the engine is gone.
         */
        private BatteryMonitorTask mMonitorTask;

        /**
         * Weather and chime each get their own alarm and PendingIntent, so each can be cancelled
         * without touching the other.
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


        /**
         * 1200000 ms is 20 minutes, the cutoff in milliseconds for an event's start.
         */
        static final int EVENT_START_CUTOFF = 1200000;


        private Paint lowbitfilerpaint;
        private Paint scaledmFilterPaint;

        private Path mArc;
        private Paint mFilterPaint;
        /**
         * Bitmaps with a Scaled prefix are resized copies of their sources. They should be rebuilt
         * whenever the surface size changes.
         */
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
        /**
         * Centers of the touch targets. A tap counts as a hit when it lands within the tap area
         * around one of these points.
         */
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
         * When true, a circle of TOUCH_CIRCLE_RADIUS is drawn at touchX and touchY using
         * mTouchTapPaint.
         */
        private boolean showTouchCircle;
        GoogleApiClient googleClient;
        private GoogleApiClient mGoogleApiClient;
        /**
         * These flags record which fitness totals have been asked for, so the same request is not
         * sent twice while one is pending.
         */
        private boolean mStepsRequested;
        private boolean mDistanceRequested;
        private boolean mLocationPermissionApproved;
        private Button startButton;
        private Button pauseButton;
        private Runnable timerUpdater;
        Runnable updateTimerMethod;
        boolean UpdateActivator;
        // Phone To Watch Comunication


        private static final String BATTERY_INFO_CAPABILITY_NAME = "battery_info";
        /**
         * Incoming messages are matched on this exact path. The sending node must use the same
         * string, including the leading slash.
         */
        private static final String BATTERY_INFO_MESSAGE_PATH = "/battery_info";


        /**
         * One full turn in radians, about 6.2831855f. A value of t out of n steps maps to the
         * angle t / n * TWO_PI.
         */
        static final float TWO_PI = (float) Math.PI * 2f;
        // shared preferences
        SharedPreferences sharedpreferencesSettings;

        SharedPreferences sharedpreferencesName;
        /**
         * These are preference file names. Renaming one starts an empty file, and values saved
         * under the old name are no longer read.
         */
        public static final String MyPREFERENCESName = "Name";
        public static final String MyPREFERENCES = "settings";


        SharedPreferences weathersharedpreferences;
        /**
         * Weather values are stored in their own preference file, separate from the settings.
         */
        public static final String WeatherPREFERENCES = "weather";



        /**
         * Both arrays are keyed by complication id. Data and drawable for the same id must stay in
         * step.
         */
        private SparseArray<ComplicationData> mActiveComplicationDataSparseArray;
        private SparseArray<ComplicationDrawable> mComplicationDrawableSparseArray;
        /**
         * A held wake lock keeps the CPU on until it is released. Any acquire without a matching
         * release keeps the device awake.
         */
        protected PowerManager.WakeLock mWakeLock;
        /**
         * An alpha of 100 out of 255 is about 39% opacity, used when muted. NORMAL_ALPHA is fully
         * opaque.
         */
        final static int MUTE_ALPHA = 100;
        final static int NORMAL_ALPHA = 255;
        protected PowerManager.WakeLock wl;
        final static int BACKGROUND_COLOR = Color.BLACK;
        final static int HEADER_TEXT_COLOR = Color.WHITE;
        final static int DETAIL_TEXT_COLOR = Color.GRAY;
        /**
         * On low-bit ambient screens, anti-aliasing and filtering should be turned off while in
         * ambient mode.
         */
        boolean mLowBitAmbient;
    }
}
