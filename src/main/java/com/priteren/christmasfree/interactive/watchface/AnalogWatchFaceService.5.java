package com.priteren.christmasfree.interactive.watchface;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.view.Gravity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.wearable.MessageApi;
import java.util.Calendar;

/**
 * Watch face service whose Engine draws a digital clock, date, battery levels, step count and
 * weather onto one of eight background layouts. Layout positions are given in a 320-unit reference
 * frame and scaled by the screen width on every frame.
 */
public class AnalogWatchFaceService extends CanvasWatchFaceService {
    /**
     * Battery levels are stored as display text and drawn as "W: <level>%" and "P: <level>%". Both
     * start at "50" so something shows before any update arrives.
     */
    public static String mSmartphoneLevel = "50";
    public static String mWatchLevel = "50";

    /**
     * Weather values are re-read from the weather preferences on every onDraw, so these defaults
     * only matter before the first frame.
     */
    static String Temp3 = "0";
    static String fTemp3 = "0";
    static String Text3 = "0";
    static String fLowTemp3 = "0";
    static String LowTemp3 = "0";
    static String fMaxTemp3 = "0";
    static String MaxTemp3 = "0";
    static String windspeed3 = "0";
    static String AtmosText = "Null";
    static String SunSet = "?";
    static String SunRise = "?";
    static String Humidity = "?";


    /**
     * Per-face drawing engine. The integer switchers act as mode selectors: Background_switcher
     * picks one of layouts 0 to 7, and values outside that range draw no background and no
     * layout-specific text.
     */
    private class Engine extends CanvasWatchFaceService.Engine implements GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener,ResultCallback<DailyTotalResult>,MessageApi.MessageListener{
        Paint mPaintDigital_time_Min, mPaintDigital_time_AM_PM, mPaintDigital_time_Seconds,
                mPaintWeather_Temp, mPaintBattery, mPaintPedometer_Steps;

        Paint ColorFilterRGB1;

        Calendar mCalendar;
        int gravity , peekcardmode, transparentbar, hidepeekcardinambientmode
                , peekcardinambientmode , peekcardPeekOpacityMode , transparentpeekcard , okgooglegravity
                , shortpeekcard ;
        int second_meter_switcher;
        int third_meter_switcher;
        int stopwatchswitcher = 0, weatherswitcher = 0
                , agendaswitcher = 0 , celsiusswitcher = 0 , digiclockswitcher= 1 ;
        int intractiveswitcher2 = 2;

        /**
         * When this is 1 and the watch is in ambient mode, onDraw skips the background and normal
         * layout and draws only a large centered time and date.
         */
        int fullcolorambientmode = 1; //0 = Disable , 1 = Enable

        int HideTapIndicator = 0; // 0 = Disable , 1 = Enable
        int HideGlowLines = 0; // 0 = Disable , 1 = Enable
        int NumberRing = 0; // 0 = Disable , 1 = Enable
        int Background_switcher , pedometerswitcher, paidwatchfaceswitcher = 2;

        ColorFilter colorfilter_rgb1;

        private boolean showTouchCircle;
        Paint mTouchTapPaint;
        private Paint scaledmFilterPaint;
        private float touchX, touchY;

        int customwidth, customheight;

        float Weather_Temp_X_offset, Weather_Temp_Y_offset;

        String usedtwntymintues;
        String used24hours1;
        String used12hours;
        String usedweekday = "DD" ;
        String useddate = "" ;
        String usedmonth = "MM" ;

        Bitmap scaledbackground1, scaledbackground2, scaledbackground3,scaledbackground4, scaledbackground5,
                scaledbackground6,scaledbackground7, Phone_icon, scaledbackground;

        Bitmap sun1, snow1, cloudy1, cloudy_night1, broken_cloud1, partly_cloudy1, showers1, thunderstorm1, wind1, night1;

        Bitmap steps_img, Scaledsteps_img;

        private int mStepsTotal = 0, Phone_Fit_Steps = 0;
        private String Phone_Fit_Distance = "", Phone_Fit_Calories = "";

        SharedPreferences sharedpreferencesSettings ;

        SharedPreferences weathersharedpreferences;

        /**
         * Draws one frame. The order matters: preferences and the time fields are refreshed first,
         * then the background, then text and icons on top, and the touch circle last.
         */
        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            long now = System.currentTimeMillis();
            // The calendar must be set to the current time before Calendar_data runs, because that
            // method fills the hour, minute, date and month strings drawn below.
            mCalendar.setTimeInMillis(now);

            Calendar_data(canvas);


            // Ambient mode forces the overlay switchers back to 0. As a result, the normal date,
            // time, battery and pedometer block is not suppressed by an open overlay once the
            // screen dims.
            if (isInAmbientMode()) {
                weatherswitcher = 0;
                stopwatchswitcher = 0;
                pedometerswitcher = 0;
            }

            setTextLowBitMode();

            // Clearing to black first means layouts with no matching background bitmap, and
            // full-color ambient mode, still start from a blank frame.
            canvas.drawColor(Color.BLACK);

            // The default of "00" is the same sentinel that the temperature checks below treat as
            // "no data". A missing key therefore draws "- -" and no weather icon.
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

            // The step count shown is the phone-side Fit total read from settings. mStepsTotal is
            // simply a copy of it and is never summed locally.
            Phone_Fit_Steps = sharedpreferencesSettings.getInt("Phone_Fit_Steps",0);

            Phone_Fit_Distance = sharedpreferencesSettings.getString("Phone_Fit_Distance", "00");

            Phone_Fit_Calories = sharedpreferencesSettings.getString("Phone_Fit_Calories", "00");

            mStepsTotal = Phone_Fit_Steps;

            int width = bounds.width();
            int height = bounds.height();

            customwidth = width;
            customheight = height;
            // The stored default here is 1. The field itself starts at 2, so the field value only
            // lasts until the first frame.
            intractiveswitcher2 = sharedpreferencesSettings.getInt("intractive2", 1);

            // The background is drawn whenever the face is interactive, and also in ambient mode
            // when full-color ambient is off. It is skipped only in full-color ambient mode.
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

            // The watch face style is rebuilt on every interactive frame so that preference
            // changes take effect without restarting the engine. In ambient mode the last style
            // set stays active.
            if (!isInAmbientMode()) {
                // Maps the stored position choice 0 to 6 to a gravity for the status bar. Any
                // other value keeps the previous gravity. Combined positions are formed by adding
                // the two flags; for example, TOP+START gives top-left.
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

                // The three peek settings below are stored inverted relative to the values passed
                // to the builder: a stored 0 becomes 1 and a stored 1 becomes 0. Any other stored
                // value leaves the last mode unchanged.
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


                // Both branches build the same style. The only difference is that this branch also
                // asks the system to protect the status bar and hotword indicator, which draws a
                // scrim behind them on busy backgrounds.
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

            // The full-color ambient time is drawn on its own, so it uses a much larger font:
            // 118/320 of the width versus 65/320. On a 320 px screen that is 118 px versus 65 px;
            // on 400 px it is 147 px versus 81 px, because integer division truncates.
            if (isInAmbientMode() && fullcolorambientmode == 1){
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
                // The color filter on this paint is applied only to the step icon in layout 4,
                // where the step text is also switched to black.
                ColorFilterRGB1.setFilterBitmap(true);
                ColorFilterRGB1.setColorFilter(colorfilter_rgb1);

                //============================================================== Draw Date Here ==============================================================

                if (!isInAmbientMode() || fullcolorambientmode != 1) {

                    // A value of 2 selects per-layout date positions and enables the pedometer
                    // block. Any other value draws the date at a single fixed spot and skips the
                    // pedometer.
                    if(paidwatchfaceswitcher == 2){

                        if(Background_switcher == 0){
                            // The y coordinates are scaled by width rather than height, which
                            // assumes a square or round screen. For example, at a width of 400, y
                            // = 287*400/320 = 358.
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

                    // CenterX and CenterY stay 0 for an unknown layout, so the time would be drawn
                    // at the top-left corner.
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

                    // 1 selects the 12-hour string and 0 selects the 24-hour string. Any other
                    // value draws no time in this block.
                    if(digiclockswitcher == 1){
                        canvas.drawText(used12hours+":"+usedtwntymintues, CenterX, CenterY, mPaintDigital_time_Min);
                    }else if(digiclockswitcher == 0){
                        canvas.drawText(used24hours1+":"+usedtwntymintues, CenterX, CenterY, mPaintDigital_time_Min);
                    }

                    //============================================================== Draw Time Here ==============================================================

                    int battery_level_text_size =  28 * bounds.width() / 320;
                    mPaintBattery.setTextSize(battery_level_text_size);

                    float battery_logo_height = 20 * bounds.width() / 320;
                    int phone_icon_height = Phone_icon.getHeight();
                    int phone_icon_width = Phone_icon.getWidth();

                    // The text battery readouts are drawn only when NumberRing is not 1.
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
                        // Layout 4 uses black step text, presumably for a light background, while
                        // the other layouts use near-white. The paint keeps whatever color was set
                        // last, so this has to be set on every frame.
                        mPaintPedometer_Steps.setARGB(255,0,0,0);
                    }else{
                        mPaintPedometer_Steps.setARGB(255,250,250,250);
                    }


                    if(paidwatchfaceswitcher == 2) {

                        int S_text_size;

                        // Both branches use the same size, so ambient mode does not change the
                        // step text size here.
                        if (isInAmbientMode() && fullcolorambientmode == 1) {

                            S_text_size = 28 * bounds.width() / 320;
                        } else {
                            S_text_size = 28 * bounds.width() / 320;
                        }

                        mPaintPedometer_Steps.setTextSize(S_text_size);

                        int scaled_cal_icon_width = (32 * bounds.width() / 320);
                        float resize_steps_icon;
                        // The scale factor is chosen so that the icon's width becomes 32/320 of
                        // the screen while keeping its aspect ratio. For example, a 64 px wide
                        // icon on a 320 px screen gives a factor of 0.5, producing a 32 px icon. A
                        // new bitmap is created on every frame.
                        resize_steps_icon = ((float) scaled_cal_icon_width / (float) steps_img.getWidth());

                        Scaledsteps_img = Bitmap.createScaledBitmap(steps_img, (int) (steps_img.getWidth() * resize_steps_icon), (int) (steps_img.getHeight() * resize_steps_icon), true);

                        float PedometerX, PedometerY, pedo_textX, pedo_textY;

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

                            // Only in layout 4 is the step icon drawn with the color-filter paint,
                            // so it is tinted to match the dark text.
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

            // In full-color ambient mode, only the large time at y=200/320 and the weekday and
            // date line at y=110/320 are drawn, both centered horizontally at 160/320.
            if (isInAmbientMode() && (fullcolorambientmode == 1)) {
                float accuX = 0, accuY = 0, dateX = 0, dateY = 0;

                accuX = 160 * bounds.width() / 320;
                accuY = 110 * bounds.width() / 320;
                dateX = 160 * bounds.width() / 320;
                dateY = 200 * bounds.width() / 320;

                if(digiclockswitcher == 1){
                    canvas.drawText(used12hours + ":" + usedtwntymintues, dateX, dateY, mPaintDigital_time_Min);
                }else if(digiclockswitcher == 0){
                    canvas.drawText(used24hours1 + ":" + usedtwntymintues, dateX, dateY, mPaintDigital_time_Min);
                }

                canvas.drawText(usedweekday+", "+useddate +" "+usedmonth, accuX, accuY, mPaintDigital_time_AM_PM);
            }

            // Weather is drawn when the face is not in full-color ambient mode and HideGlowLines
            // is not 1.
            if ((!isInAmbientMode() || (fullcolorambientmode != 1)) && (HideGlowLines != 1)) {

                float weather_im_size = 28 * bounds.width() / 320;

                // Each factor scales its icon to a width of 28/320 of the screen. Because each
                // bitmap field is replaced with its scaled copy, later frames compute a factor of
                // about 1 and mostly re-create bitmaps at the same size.
                float  scaledWidth1_11 = weather_im_size / snow1.getWidth();
                float  scaledWidth1 = weather_im_size / sun1.getWidth();
                float  scaledWidth1_1 = weather_im_size / cloudy1.getWidth();
                float  scaledWidth1_1_1 = weather_im_size / cloudy_night1.getWidth();
                float  scaledWidth1_1_1_1 = weather_im_size / broken_cloud1.getWidth();
                float  scaledWidth1_1_1_1_1 = weather_im_size / partly_cloudy1.getWidth();
                float  scaledWidth1_1_2 = weather_im_size / showers1.getWidth();
                float  scaledWidth1_1_2_2 = weather_im_size / thunderstorm1.getWidth();
                float  scaledWidth1_1_2_3 = weather_im_size / wind1.getWidth();
                float  scaledWidth1_1_2_4 = weather_im_size / night1.getWidth();

                sun1 = Bitmap.createScaledBitmap(sun1, (int) (sun1.getWidth() * scaledWidth1), (int) (sun1.getHeight() * scaledWidth1), true);
                thunderstorm1 = Bitmap.createScaledBitmap(thunderstorm1, (int) (thunderstorm1.getWidth() * scaledWidth1_1_2_2), (int) (thunderstorm1.getHeight() * scaledWidth1_1_2_2), true);

                cloudy1 = Bitmap.createScaledBitmap(cloudy1, (int) (cloudy1.getWidth() * scaledWidth1_1), (int) (cloudy1.getHeight() * scaledWidth1_1), true);
                partly_cloudy1 = Bitmap.createScaledBitmap(partly_cloudy1, (int) (partly_cloudy1.getWidth() * scaledWidth1_1_1_1_1), (int) (partly_cloudy1.getHeight() * scaledWidth1_1_1_1_1), true);

                cloudy_night1 = Bitmap.createScaledBitmap(cloudy_night1, (int) (cloudy_night1.getWidth() * scaledWidth1_1_1), (int) (cloudy_night1.getHeight() * scaledWidth1_1_1), true);
                broken_cloud1 = Bitmap.createScaledBitmap(broken_cloud1, (int) (broken_cloud1.getWidth() * scaledWidth1_1_1_1), (int) (broken_cloud1.getHeight() * scaledWidth1_1_1_1), true);

                wind1 = Bitmap.createScaledBitmap(wind1, (int) (wind1.getWidth() * scaledWidth1_1_2_3), (int) (wind1.getHeight() * scaledWidth1_1_2_3), true);
                showers1 = Bitmap.createScaledBitmap(showers1, (int) (showers1.getWidth() * scaledWidth1_1_2), (int) (showers1.getHeight() * scaledWidth1_1_2), true);

                snow1 = Bitmap.createScaledBitmap(snow1, (int) (snow1.getWidth() * scaledWidth1_11), (int) (snow1.getHeight() * scaledWidth1_11), true);

                night1 = Bitmap.createScaledBitmap(night1, (int)(night1.getWidth() * scaledWidth1_1_2_4 ), (int)(night1.getHeight() * scaledWidth1_1_2_4), true);

                // The icon code defaults to "32", which the mapping below draws as the sun icon.
                Text3 = weathersharedpreferences.getString("mainIcon", "32");

                // Both "00" and "290" are treated as no reading, so no icon is drawn for them.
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

                        // Each branch accepts two code families: plain numbers, and codes ending
                        // in "d" or "n" that distinguish day and night. Codes not listed here draw
                        // no icon, and only the temperature text appears.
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

                // The offsets are fields, so an unknown layout reuses the position from the last
                // known layout instead of resetting to 0.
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
                    String logString = Temp3;
                    int parsedTemp = Integer.parseInt(logString);
                    if (((parsedTemp < 10) && (parsedTemp > 0))) {
                        Temp3 = "0" + parsedTemp;
                    }
                } catch (Exception err) {
                }

                // The check runs after padding. A stored "0" stays "0" and is therefore drawn as
                // "0°C", not as the "- -" placeholder.
                if (!Temp3.equals("00") && (!Temp3.equals("290"))) {
                    // Values 0 and 2 both show Celsius and 1 shows Fahrenheit. Any other value
                    // draws no temperature text.
                    if(celsiusswitcher == 0){
                        canvas.drawText(Temp3 + "°C", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                    }
                    else if(celsiusswitcher == 1){
                        canvas.drawText(fTemp3 + "°F", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                    }
                    else if(celsiusswitcher == 2){
                        canvas.drawText(Temp3 + "°C", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                    }
                }else {
                    // The placeholder uses a larger font than the normal temperature text: 34/320
                    // versus 28/320 of the width.
                    float Exception_text_size = 34 * bounds.width() / 320;

                    mPaintWeather_Temp.setTextSize(Exception_text_size);

                    canvas.drawText("- -", Weather_Temp_X_offset, Weather_Temp_Y_offset, mPaintWeather_Temp);
                }
            }


            // The tap circle's radius depends on the active overlay: 40/320 of the width for
            // weather or pedometer, 27/320 for the stopwatch, and otherwise 32/320. The default
            // circle is hidden when HideTapIndicator is 1.
            if (showTouchCircle) {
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


    }
}
