package com.priteren.christmasfree.interactive.watchface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.AlarmClock;
import android.support.wearable.watchface.CanvasWatchFaceService;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.wearable.MessageApi;
import java.util.Objects;

public class AnalogWatchFaceService extends CanvasWatchFaceService {

    /**
     * Weather values shared between the engine and the service
     */
    static String Temp3 = "0" ;
    static String fTemp3 = "0" ;
    static String SunSet = "?" ;
    static String SunRise = "?" ;

    private class Engine extends CanvasWatchFaceService.Engine implements
            GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener,
            ResultCallback<DailyTotalResult>,
            MessageApi.MessageListener {
        // temperature unit mode: 0 and 2 Celsius, 1 Fahrenheit
        int celsiusswitcher = Integer.valueOf(0);

        /**
         * Variables For Weather Forcast
         */
        String day1day;
        String day1hightemp;
        String day1lowtemp;
        String day1code;

        /**
         * Weather ForCast
         */
        Paint mPaintWeather_Atmos_Text;
        Paint mPaintWeather_Max_Low_temp;
        Paint mPaintWeather_sun_Details;
        Paint mPaintWeather_Temp;
        float Weather_Temp_X_offset;
        float Weather_Temp_Y_offset;
        Bitmap Scaled_sunriseicon_big;
        Bitmap Scaled_sunseticon_big;

        /**
         * Shared Preferences Buffer for Weather ForCast and its sub layer
         */
        SharedPreferences weathersharedpreferences;

        /**
         * Weather Icons
         */
        Bitmap cloudy1;
        Bitmap broken_cloud1;
        Bitmap night1;
        Bitmap partly_cloudy1;
        Bitmap showers1;
        Bitmap snow1;
        Bitmap sun1;
        Bitmap thunderstorm1;
        Bitmap wind1;
        Bitmap cloudy_night1;
        Bitmap scaledcloudy1;
        Bitmap scaledbroken_cloud1;
        Bitmap scalednight1;
        Bitmap scaledpartly_cloudy1;
        Bitmap scaledshowers1;
        Bitmap scaledsnow1;
        Bitmap scaledsun1;
        Bitmap scaledthunderstorm1;
        Bitmap scaledwind1;
        Bitmap scaledcloudy_night1;
        private Paint scaledmFilterPaint;

        Bitmap sunseticon_big;
        Bitmap sunriseicon_big;

        int customwidth;
        int customheight;

        Paint ColorFilterRGB1;

        private void Google_Music_shortcut() {
            // getLaunchIntentForPackage returns null when the package is not installed, and
            // startActivity then fails.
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
            // The timer intent sets its own new-task flags, while the package-launch shortcuts
            // rely on the flags getLaunchIntentForPackage provides.
            Intent timer_shortcut = new Intent(AlarmClock.ACTION_SET_TIMER);
            timer_shortcut.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(timer_shortcut);
        }

        /**
         * Draws the sunrise and sunset times with their icons around a "|" divider. It also
         * refreshes Temp3 and fTemp3 from preferences, which the forecast drawing reads, so it
         * should run before drawWeatherForcast_day1 in each frame.
         */
        private void drawDetailweather(Canvas canvas, Rect bounds) {
            final int mWidth = bounds.width();
            final int mHeight = bounds.height();
            customwidth = mWidth;
            customheight = mHeight;

            // Text sizes are set from 320 px units; for example, 24/320 of a 400 px face is 30.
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
            if (ConvertTemp3 < 10 && ConvertTemp3 > 0) {
                Temp3 = "0" + ConvertTemp3;
            }

            /**
             * icon size relative to a 320 px wide screen
             */
            final float desiredSize = bounds.width() * 21 / 320;

            // A zero-width source bitmap would make this factor infinite. The scaled width equals
            // desiredSize, and the height keeps the icon's aspect ratio.
            final float ImgScaledFactor_big1 = desiredSize / sunriseicon_big.getWidth();
            final float ImgScaledFactor_big2 = desiredSize / sunseticon_big.getWidth();

            // New scaled bitmaps are created on every draw rather than cached, so each frame
            // allocates afresh.
            Scaled_sunriseicon_big = Bitmap.createScaledBitmap(sunriseicon_big, (int) (sunriseicon_big.getWidth() * ImgScaledFactor_big1), (int) (sunriseicon_big.getHeight() * ImgScaledFactor_big1), true);
            Scaled_sunseticon_big = Bitmap.createScaledBitmap(sunseticon_big, (int) (sunseticon_big.getWidth() * ImgScaledFactor_big2), (int) (sunseticon_big.getHeight() * ImgScaledFactor_big2), true);

            /**
             * sun details
             */

            canvas.drawText(SunRise, bounds.width() * 119 / 320, bounds.width() * 237 / 320, mPaintWeather_Max_Low_temp);
            // Every x and y is a fraction of the width alone, so the layout assumes a square face;
            // on a 320 px face these are the plain pixel values shown.
            canvas.drawBitmap(Scaled_sunriseicon_big, bounds.width() * 65 / 320, bounds.width() * 220 / 320, ColorFilterRGB1);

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

            // Temp3 holds "00" when no temperature has been stored, so the forecast text is hidden
            // until weather data arrives. This depends on drawDetailweather having run first to
            // load Temp3.
            if (!Objects.equals(Temp3, "00")) {
                canvas.drawText(day1day, bounds.width() * 66 / 320, bounds.width() * 130 / 320, mPaintWeather_sun_Details);
            }

            // Only mode 1 converts; modes 0 and 2 both draw the stored values with a C suffix, so
            // a new unit mode must add its own case or nothing is drawn for it.
            switch (celsiusswitcher) {
                case 0:
                    if (!Objects.equals(Temp3, "00")) {
                        canvas.drawText(("↑" + day1hightemp + (char) 0x00B0 + "C"), bounds.width() * 66 / 320, bounds.width() * 185 / 320, mPaintWeather_Max_Low_temp);
                        canvas.drawText(("↓" + day1lowtemp + (char) 0x00B0 + "C"), bounds.width() * 66 / 320, bounds.width() * 204 / 320, mPaintWeather_Max_Low_temp);
                    }
                    break;
                case 1:
                    // parseInt throws NumberFormatException on a non-numeric or empty stored
                    // value, which ends the draw; the "00" defaults parse as 0.
                    int b = Integer.parseInt(day1hightemp);
                    int c = Integer.parseInt(day1lowtemp);

                    // Integer maths truncates toward zero before adding 32, e.g. 21 gives 21*9/5 =
                    // 37, then 69; -7 gives -12, then 20. The converted strings overwrite the
                    // fields, but they are reloaded from preferences on every call, so the
                    // conversion is never applied twice.
                    day1hightemp = "" + (b * 9 / 5 + 32);
                    day1lowtemp = "" + (c * 9 / 5 + 32);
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
            String day1code_prefs = weathersharedpreferences.getString("day1code", "0");
            // Besides the "00" no-data value, a current temperature of "290" also hides the
            // forecast icon. The day name and high/low text above check only "00".
            if (!Temp3.equals("00") && !Temp3.equals("290")) {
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
    }
}
