package com.priteren.christmasfree.interactive.watchface;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.wearable.watchface.CanvasWatchFaceService;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.wearable.MessageApi;
import java.util.Objects;

public class AnalogWatchFaceService extends CanvasWatchFaceService {

    /**
     * Shared by every engine. Drawing compares it with "00" and "290" to hide forecast parts.
     */
    static String Temp3 ="0";

    private class Engine extends CanvasWatchFaceService.Engine implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback<DailyTotalResult>, MessageApi.MessageListener {

        Bitmap cloudy1;
        Bitmap cloudy_night1;
        Bitmap snow1;
        Bitmap sun1 ;
        Bitmap thunderstorm1 ;
        Bitmap wind1 ;
        Bitmap partly_cloudy1 ;
        Bitmap night1 ;
        Bitmap broken_cloud1;
        Bitmap showers1;

        Bitmap scaledcloudy1;
        Bitmap scaledcloudy_night1;
        Bitmap scaledsnow1;
        Bitmap scaledsun1 ;
        Bitmap scaledthunderstorm1 ;
        Bitmap scaledwind1 ;
        Bitmap scaledpartly_cloudy1 ;
        Bitmap scalednight1 ;
        Bitmap scaledbroken_cloud1;
        Bitmap scaledshowers1;
        private Paint scaledmFilterPaint;


        Paint  mPaintWeather_sun_Details ;
        Paint mPaintWeather_Max_Low_temp ;
        /**
         * Selects the temperature unit: 1 means Fahrenheit, and 0 or 2 mean Celsius.
         */
        int celsiusswitcher = 0;

        String day2code;
        String day2day;
        String day2hightemp;
        String day2lowtemp;

        String day3code;
        String day3day;
        String day3hightemp;
        String day3lowtemp;

        int customwidth;
        int customheight;

        SharedPreferences weathersharedpreferences ;


        /**
         * Draws the day-2 forecast column: the day label, the high and low temperatures, and a
         * weather icon. All positions are fractions of a 320-unit design grid scaled by the bounds
         * width. The y values also use the width, so the layout assumes square bounds.
         */
        private void drawWeatherForcast_day2(Canvas canvas, Rect bounds) {
            int width = bounds.width();
            int height = bounds.height();
            customwidth =width;
            customheight =height;


            // The defaults apply only when the key has never been written. A low or high of "00"
            // shows as "00°C" in Celsius mode.
            day2code = weathersharedpreferences.getString("day2code", "32");
            day2day = weathersharedpreferences.getString("day2day", "MON");
            day2hightemp = weathersharedpreferences.getString("day2hightemp", "00");
            day2lowtemp = weathersharedpreferences.getString("day2lowtemp", "00");

            // The int product is divided before the float conversion, so the size truncates. For
            // example a width of 400 gives 9200/320 = 28, not 28.75.
            final float temp2_details_text_size = bounds.width() * 23 / 320;
            mPaintWeather_sun_Details.setTextSize(temp2_details_text_size);

            final float temp_Max_Low_text_size = bounds.width() * 17 / 320;
            mPaintWeather_Max_Low_temp.setTextSize(temp_Max_Low_text_size);

            // A Temp3 of "00" suppresses all of the forecast text for this column.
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
                    // Throws NumberFormatException on any stored value that is not a plain
                    // integer, including an empty string. This breaks the whole draw, not just the
                    // temperature.
                    int day2hightemp_int = Integer.parseInt(day2hightemp);
                    int day2lowtemp_int = Integer.parseInt(day2lowtemp);

                    // Integer arithmetic truncates toward zero. For example 21 gives 189/5 = 37
                    // and then 69, where the exact value is 69.8. And -1 gives -9/5 = -1 and then
                    // 31, where the exact value is 30.2. The fields are overwritten here, but they
                    // are read fresh from preferences on every call, so this never converts twice.
                    day2hightemp = day2hightemp_int*9/5+32+"";
                    day2lowtemp = day2lowtemp_int*9/5+32+"";

                    if (!Objects.equals(Temp3, "00")) {
                        // The Fahrenheit text starts at 127/320 instead of 129/320, slightly left
                        // of the Celsius position.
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
            String weather_code = weathersharedpreferences.getString("day2code","0");
            // "290" hides only the icons, while "00" hides both the text and the icons.
            // Temp3.equals throws if Temp3 is ever set to null, unlike the Objects.equals checks
            // above.
            if (!(Temp3.equals("00")||Temp3.equals("290"))) {
                float bitmap_x = bounds.width() * 112 / 320;
                float bitmap_y = bounds.width() * 132 / 320;

                // The first matching group wins, and each code appears in only one group. A code
                // that matches no group draws no icon at all. Both the short numeric codes and the
                // two-digit codes with a "d"/"n" suffix are accepted in the same chain.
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
         * Same layout as the day-2 column, shifted right (text x = 190/320, icon x = 173/320),
         * with a slightly smaller day label (21/320 instead of 23/320).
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

            // The int product is divided before the float conversion. For example a width of 400
            // gives 8400/320 = 26.
            final float temp2_details_text_size = bounds.width() * 21 / 320;
            mPaintWeather_sun_Details.setTextSize(temp2_details_text_size);

            final float temp_Max_Low_text_size = bounds.width() * 17 / 320;
            mPaintWeather_Max_Low_temp.setTextSize(temp_Max_Low_text_size);

            if (!Objects.equals(Temp3, "00")) {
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
                    // Throws NumberFormatException on any stored value that is not a plain
                    // integer, including an empty string. This breaks the whole draw, not just the
                    // temperature.
                    int day3hightemp_int = Integer.parseInt(day3hightemp);
                    int day3lowtemp_int = Integer.parseInt(day3lowtemp);

                    // Integer arithmetic truncates toward zero. For example 21 gives 37 + 32 = 69,
                    // where the exact value is 69.8. The fields are overwritten here, but they are
                    // reread from preferences on every call, so this never converts twice.
                    day3hightemp = day3hightemp_int*9/5+32+"";
                    day3lowtemp = day3lowtemp_int*9/5+32+"";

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
            String weather_code = weathersharedpreferences.getString("day3code","0");
            // "290" hides only the icons, while "00" hides both the text and the icons.
            // Temp3.equals throws if Temp3 is ever set to null, unlike the Objects.equals checks
            // above.
            if (!(Temp3.equals("00")||Temp3.equals("290"))) {
                float bitmap_x = bounds.width() * 173 / 320;
                float bitmap_y = bounds.width() * 132 / 320;


                // The first matching group wins. A code that matches no group draws no icon at
                // all.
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




    }
}
