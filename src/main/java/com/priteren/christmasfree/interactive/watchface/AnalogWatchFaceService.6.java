package com.priteren.christmasfree.interactive.watchface;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.util.Log;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.priteren.christmasfree.interactive.watchface.settings.ConfigMainActivity;
import com.priteren.christmasfree.interactive.watchface.settings.WeatherActivity;
import com.priteren.christmasfree.interactive.watchface.weather.ManualLocation;

import cz.msebera.android.httpclient.Header;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Watch face service whose Engine keeps the clock text, the weather and the five-day forecast in
 * fields. Weather arrives on two asynchronous HTTP callbacks and is then stored in the "weather"
 * preferences.
 */
public class AnalogWatchFaceService extends CanvasWatchFaceService {

    /**
     * These static fields are shared by every Engine instance and are written into the preferences
     * on each weather update.
     */
    static String AtmosText = "Null";   //temp holder
    static String SunRise = "?";   // ? denotes not set
    static String SunSet = "?";
    static String Humidity = "?";

    /**
     * Holds the time and date strings for drawing and the latest weather values. Each weather
     * field stays null until its request first succeeds.
     */
    private class Engine extends CanvasWatchFaceService.Engine implements
            GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
            ResultCallback<DailyTotalResult>,
            MessageApi.MessageListener {
        float secondss;
        float minutess;
        float hourss;
        int t12hours;
        int t24hours;

        int month;
        int dates;
        int weekday;
        int twntmintues;

        int leadingzero;

        String am = "Am";
        String usedweekday = "DD";
        String useddate = "";
        String usedmonth = "MM";
        String used12hours;
        String used24hours;
        String used24hours1;
        String usedtwntymintues;
        Calendar mCalendar;
        /**
         * Read by Calendar_data; any value other than 1 skips the AM/PM step.
         */
        int digiclockswitcher = 1; // 0 = 24h, 1= 12

        String city3;
        String MaxTemp;
        String Icon;
        String Temp;
        String LowTemp;
        String fTemp;
        String fMaxTemp;
        String fLowTemp;
        String windspeed;

        int stopwatchswitcher = 0;
        int pedometerswitcher;

        String day0day;
        String day0hightemp;
        String day0lowtemp;

        String day1day;
        String day1hightemp;
        String day1lowtemp;
        String day1code;

        String day2day;
        String day2hightemp;
        String day2lowtemp;
        String day2code;

        String day3day;
        String day3hightemp;
        String day3lowtemp;
        String day3code;

        String day4day;
        String day4hightemp;
        String day4lowtemp;
        String day4code;

        String APP_ID;

        /**
         * Rebuilds every time field from a fresh Calendar on each call. The canvas is not used
         * here, so the method only produces values for drawing code to read.
         */
        private void Calendar_data(Canvas canvas) {



            mCalendar = Calendar.getInstance();

            // This is seconds with a fractional part, not an angle. For example, 12 s and 500 ms
            // gives 12.5.
            secondss = (float) mCalendar.get(Calendar.SECOND)
                    + ((float) mCalendar.get(Calendar.MILLISECOND) / 1000f);
            // Each minute moves the hand 6 degrees, so 20 minutes gives 120 degrees.
            minutess = (float) mCalendar.get(Calendar.MINUTE) * 6f;
            float minuteAngles = (float) mCalendar.get(Calendar.MINUTE) / 2;
            // The hour hand moves 30 degrees per hour plus half a degree per minute, so 3:30 gives
            // 90 + 15 = 105 degrees. HOUR runs from 0 to 11, so noon and midnight both give 0.
            hourss = (float) (mCalendar.get(Calendar.HOUR) * 30) + minuteAngles;


            month = mCalendar.get(Calendar.MONTH);
            dates = mCalendar.get(Calendar.DAY_OF_MONTH);
            weekday = mCalendar.get(Calendar.DAY_OF_WEEK);
            t24hours = mCalendar.get(Calendar.HOUR_OF_DAY);
            used24hours = t24hours + "";
            used24hours1 = t24hours + "";

            t12hours = mCalendar.get(Calendar.HOUR);
            used12hours = t12hours + "";
            am = "Am";
            twntmintues = mCalendar.get(Calendar.MINUTE);
            usedtwntymintues = twntmintues + "";


            // Calendar.MONTH is zero-based, so 0 is January.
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


            // DAY_OF_WEEK starts at 1 for Sunday, which is why SUN is checked last with the value
            // 1.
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


            // Pads the day of month to two characters, so 7 becomes "07".
            if (dates < 10) {
                useddate = "0" + dates;
            } else {
                useddate = dates + "";
            }

            // In 12-hour mode, hour 0 (noon or midnight) is shown as 12. AM/PM is taken from
            // HOUR_OF_DAY, because HOUR cannot tell 0:xx from 12:xx.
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


            // leadingzero set to 0 pads both hour strings to two digits. Any other value leaves
            // them unpadded. Minutes are padded in both branches.
            if (leadingzero == 0) {

                if (t12hours < 10) {
                    used12hours = "0" + t12hours;
                }

                if (twntmintues < 10) {
                    usedtwntymintues = "0" + twntmintues;
                }

                if (t24hours < 10) {
                    used24hours = "0" + t24hours;
                    used24hours1 = "0" + t24hours;
                }

                if (twntmintues < 10) {
                    usedtwntymintues = "0" + twntmintues;
                }

                // This runs after the padding so that hour 0 ends up as "12" and not "00".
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

                if (twntmintues < 10) {
                    usedtwntymintues = "0" + twntmintues;
                }

                if (t24hours < 10) {
                    used24hours = t24hours + "";
                    used24hours1 = t24hours + "";
                }

                if (twntmintues < 10) {
                    usedtwntymintues = "0" + twntmintues;
                }

                if (t12hours == 0) {
                    used12hours = "12";
                }

                if (t12hours == 0) {
                    used24hours = "12";
                }
            }

        }

        /**
         * Starts the current-weather and forecast requests in parallel with the same parameters.
         * Either may finish first, and each calls sendweather when it does.
         */
        private void getWeatherForManualCity(String NewCityName) {


            RequestParams params = new RequestParams();

            // q is the city name, appid is the key, and units=metric makes all temperatures
            // Celsius, which the Fahrenheit conversion relies on.
            params.put("q", NewCityName);
            APP_ID = getRandomKey();
            params.put("appid", APP_ID);
            params.put("units", "metric");

            gettingCurrentWeather(params);
            gettingForecastWeather(params);
        }


        /**
         * Reads five daily entries from the OpenWeatherMap daily forecast. The list needs at least
         * five entries. If there are fewer, or any key is missing, a JSONException abandons the
         * whole update and no field after the failing one is written.
         */
        private void gettingForecastWeather(RequestParams params) {

            AsyncHttpClient client = new AsyncHttpClient();
            client.get("http://api.openweathermap.org/data/2.5/forecast/daily", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {

                        JSONArray list = response.getJSONArray("list");
                        JSONObject day0 = list.getJSONObject(0);
                        JSONObject day1 = list.getJSONObject(1);
                        JSONObject day2 = list.getJSONObject(2);
                        JSONObject day3 = list.getJSONObject(3);
                        JSONObject day4 = list.getJSONObject(4);

                        JSONObject Didday0 = day0.getJSONObject("temp");
                        JSONObject Didday1 = day1.getJSONObject("temp");
                        JSONObject Didday2 = day2.getJSONObject("temp");
                        JSONObject Didday3 = day3.getJSONObject("temp");
                        JSONObject Didday4 = day4.getJSONObject("temp");

                        // dt is in Unix seconds and becomes a short weekday name.
                        day0day = convertUnixTimeStamp2(day0.getString("dt"));
                        day0hightemp = Didday0.getString("max");
                        day0lowtemp = Didday0.getString("min");

                        day1day = convertUnixTimeStamp2(day1.getString("dt"));
                        day1hightemp = Didday1.getString("max");
                        day1lowtemp = Didday1.getString("min");

                        // Only the first weather entry of each day supplies the icon. Day 0 takes
                        // no icon, because the current weather request supplies the main icon.
                        JSONArray day1weather = day1.getJSONArray("weather");
                        JSONObject Didday1weather = day1weather.getJSONObject(0);
                        day1code = Didday1weather.getString("icon");

                        day2day = convertUnixTimeStamp2(day2.getString("dt"));
                        day2hightemp = Didday2.getString("max");
                        day2lowtemp = Didday2.getString("min");

                        JSONArray day2weather = day2.getJSONArray("weather");
                        JSONObject Didday2weather = day2weather.getJSONObject(0);
                        day2code = Didday2weather.getString("icon");

                        day3day = convertUnixTimeStamp2(day3.getString("dt"));
                        day3hightemp = Didday3.getString("max");
                        day3lowtemp = Didday3.getString("min");

                        JSONArray day3weather = day3.getJSONArray("weather");
                        JSONObject Didday3weather = day3weather.getJSONObject(0);
                        day3code = Didday3weather.getString("icon");

                        day4day = convertUnixTimeStamp2(day4.getString("dt"));
                        day4hightemp = Didday4.getString("max");
                        day4lowtemp = Didday4.getString("min");

                        JSONArray day4weather = day4.getJSONArray("weather");
                        JSONObject Didday4weather = day4weather.getJSONObject(0);
                        day4code = Didday4weather.getString("icon");

                        // The "##" pattern drops the fraction with the default half-even rounding,
                        // so 21.5 becomes "22" and 22.5 becomes "22". Day 0 goes into MaxTemp and
                        // LowTemp, which sendweather converts to Fahrenheit.
                        DecimalFormat twoDForm3 = new DecimalFormat("##");
                        Double doublevalue = Double.valueOf(day0hightemp);
                        MaxTemp = twoDForm3.format(doublevalue);
                        DecimalFormat twoDForm = new DecimalFormat("##");
                        Double doublevalue1 = Double.valueOf(day0lowtemp);
                        LowTemp = twoDForm.format(doublevalue1);

                        DecimalFormat twoDForm1 = new DecimalFormat("##");
                        Double doublevalue2 = Double.valueOf(day1hightemp);
                        day1hightemp = twoDForm1.format(doublevalue2);
                        DecimalFormat twoDForm2 = new DecimalFormat("##");
                        Double doublevalue3 = Double.valueOf(day1lowtemp);
                        day1lowtemp = twoDForm2.format(doublevalue3);

                        DecimalFormat twoDForm4 = new DecimalFormat("##");
                        Double doublevalue4 = Double.valueOf(day2hightemp);
                        day2hightemp = twoDForm4.format(doublevalue4);
                        DecimalFormat twoDForm5 = new DecimalFormat("##");
                        Double doublevalue5 = Double.valueOf(day2lowtemp);
                        day2lowtemp = twoDForm5.format(doublevalue5);

                        DecimalFormat twoDForm6 = new DecimalFormat("##");
                        Double doublevalue6 = Double.valueOf(day3hightemp);
                        day3hightemp = twoDForm6.format(doublevalue6);
                        DecimalFormat twoDForm7 = new DecimalFormat("##");
                        Double doublevalue7 = Double.valueOf(day3lowtemp);
                        day3lowtemp = twoDForm7.format(doublevalue7);

                        DecimalFormat twoDForm8 = new DecimalFormat("##");
                        Double doublevalue8 = Double.valueOf(day4hightemp);
                        day4hightemp = twoDForm8.format(doublevalue8);
                        DecimalFormat twoDForm9 = new DecimalFormat("##");
                        Double doublevalue9 = Double.valueOf(day4lowtemp);
                        day4lowtemp = twoDForm9.format(doublevalue9);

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
                    return false;
                }
            });
        }

        /**
         * Fills the current conditions, such as temperature, humidity, wind, and sunrise and
         * sunset. Any missing key stops the parse before sendweather is called.
         */
        private void gettingCurrentWeather(RequestParams params) {
            AsyncHttpClient client = new AsyncHttpClient();
            client.get("http://api.openweathermap.org/data/2.5/weather", params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {

                        JSONArray weather = response.getJSONArray("weather");
                        JSONObject weatherFirst = weather.getJSONObject(0);

                        JSONObject main = response.getJSONObject("main");
                        JSONObject wind = response.getJSONObject("wind");
                        JSONObject clouds = response.getJSONObject("clouds");
                        JSONObject sys = response.getJSONObject("sys");

                        city3 = response.getString("name");
                        Temp = main.getString("temp");
                        Icon = weatherFirst.getString("icon");
                        Humidity = main.getString("humidity");
                        windspeed = wind.getString("speed");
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

        /**
         * Takes Unix seconds and multiplies by 1000 to get the milliseconds that Date expects. It
         * formats in the device time zone, for example "6:42 AM".
         */
        String convertUnixTimeStamp(String SunRiseorSet) {

            long timestamp = Long.valueOf(SunRiseorSet) * 1000;

            Date date = new Date(timestamp);

            SimpleDateFormat dfT = new SimpleDateFormat("h:mm aaa"); // the format of your date
            dfT.setTimeZone(TimeZone.getDefault());

            return dfT.format(date);
        }

        /**
         * Same conversion as above, but it returns only the abbreviated weekday, such as "Mon".
         */
        String convertUnixTimeStamp2(String SunRiseorSet) {

            long timestamp = Long.valueOf(SunRiseorSet) * 1000;

            Date date = new Date(timestamp);

            SimpleDateFormat dfT2 = new SimpleDateFormat("EEE"); // the format of your date
            dfT2.setTimeZone(TimeZone.getDefault());

            return dfT2.format(date);
        }

        /**
         * Called by both weather callbacks, so it can run with only half the data present.
         * Anything still null is stored as null.
         */
        private void sendweather() {

            DataMap dataMap = new DataMap();


            // close the open settings screens; stops at the first one that is not open
            try {
                ManualLocation.fa.finish();
                WeatherActivity.fa1.finish();
                ConfigMainActivity.fa2.finish();
            } catch (Exception e) {

            }

            // Temp is rounded to a whole number before parseInt, which would reject "21.4". If
            // MaxTemp or LowTemp is still null because the forecast has not arrived, parseInt
            // throws. The catch then leaves the later Fahrenheit values and the wind speed as they
            // were.
            try {
                DecimalFormat twoDForm = new DecimalFormat("##");
                Double doublevalue = Double.valueOf(Temp);
                Temp = twoDForm.format(doublevalue);
                int Ftemp = Integer.parseInt(Temp);

                int Ftemp4 = Integer.parseInt(MaxTemp);
                int Ftemp5 = Integer.parseInt(LowTemp);

                // The integer arithmetic truncates, so 21 °C gives 21*9/5 = 37, plus 32 makes 69,
                // not 69.8.
                fTemp = "" + (( Ftemp * 9 / 5) + 32);
                fMaxTemp = "" + (( Ftemp4 * 9 / 5) + 32);
                fLowTemp = "" + (( Ftemp5 * 9 / 5) + 32);

                // Wind speed keeps up to two decimals, so 3.456 becomes "3.46".
                DecimalFormat twoDForm2 = new DecimalFormat("##.##");
                Double doublevalue2 = Double.valueOf(windspeed);
                windspeed = twoDForm2.format(doublevalue2);

            } catch (Exception e) {

            }


            // This map is filled but not sent or stored in this method.
            dataMap.putString("mainIcon", Icon);
            dataMap.putString("temp", Temp);
            dataMap.putString("fTemp", fTemp);
            dataMap.putString("fMaxTemp", fMaxTemp);
            dataMap.putString("maxtemp", MaxTemp);
            dataMap.putString("fLowTemp", fLowTemp);
            dataMap.putString("lowtemp", LowTemp);
            dataMap.putString("AtmosText", AtmosText);
            dataMap.putString("cityname", city3);

            // The preference keys here are what the readers of the "weather" preferences look up.
            // Renaming a key means changing the readers too. apply() writes asynchronously.
            SharedPreferences sharedPref = getSharedPreferences("weather", Context.MODE_PRIVATE);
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
            editor.apply();

        }

        /**
         * Only sets a flag. The code that checks the flag acts on it.
         */
        private void Steps_shortcut() {
            pedometerswitcher = 1;
        }

        private void Stopwatch_shortcut() {
            stopwatchswitcher = 1;
        }

        /**
         * Each shortcut launches its package only if it is installed. A null launch intent is
         * silently ignored.
         */
        private void Alarm_shortcut() {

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
    }
}
