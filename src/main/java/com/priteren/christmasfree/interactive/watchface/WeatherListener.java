/*
 * Receives weather data from the phone on "/WeatherDataPath" and stores it in the "weather"
 * preferences file. The current conditions arrive as plain and "f"-prefixed temperature strings,
 * wind speed, sunrise, sunset, humidity and city name. Each of four forecast days brings a code, a
 * day name, a high and a low. Every value is a string, copied through a field into one editor and
 * a single apply(), and messages on other paths are ignored. Like the settings listener, it builds
 * and connects a GoogleApiClient lazily on the first message and disconnects it in onDestroy, but
 * it neither broadcasts nor stops itself.
 */
package com.priteren.christmasfree.interactive.watchface;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

public class WeatherListener extends WearableListenerService {
    /**
     * Preferences file name; every key written below lands in this one file.
     */
    public static final String WeatherPREFERENCES = "weather" ;
    SharedPreferences weathersharedpreferences;
    private static final String  WEARABLE_WEATHER_DATA_PATH = "/WeatherDataPath" ;
    private GoogleApiClient mGoogleApiClient;
    /**
     * These fields hold the last message's values only long enough to write them; the preferences
     * file is what persists.
     */
    String fTemp,fMaxTemp,fLowTemp,Temp, MaxTemp, LowTemp, Text,AtmosText,SunRise,SunSet,CityName,Humidity,windspeed;
    /**
     * One group per forecast day, numbered 1 to 4.
     */
    String day1code,day1day,day1hightemp,day1lowtemp,day1text,day1date;
    String day2code,day2day,day2hightemp,day2lowtemp,day2text,day2date;
    String day3code,day3day,day3hightemp,day3lowtemp,day3text,day3date;
    String day4code,day4day,day4hightemp,day4lowtemp,day4text,day4date;
    @Override
    public void onCreate() {
        // Opened in onCreate, which runs before any message callback, so the handle is ready when
        // onMessageReceived writes through it.
        weathersharedpreferences = getSharedPreferences(WeatherPREFERENCES,
                Context.MODE_PRIVATE);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent){
        super.onMessageReceived(messageEvent);
        if(mGoogleApiClient==null)
        {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addApi(Wearable.API).build();
        }
        // connect() returns at once, and the code below does not depend on the connection.
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
            if(messageEvent.getPath().equals(WEARABLE_WEATHER_DATA_PATH)) {
                // Parsed outside the try, so a payload that cannot be parsed throws out of this
                // method instead of being logged.
                DataMap dataMap = DataMap.fromByteArray(messageEvent.getData());
                try {
                    Temp = dataMap.getString("temp");
                    fTemp = dataMap.getString("fTemp");
                    windspeed = dataMap.getString("windspeed");
                    MaxTemp = dataMap.getString("maxtemp");
                    fMaxTemp = dataMap.getString("fMaxTemp");
                    fLowTemp = dataMap.getString("fLowTemp");
                    LowTemp = dataMap.getString("lowtemp");
                    Text = dataMap.getString("mainIcon");
                    AtmosText = dataMap.getString("AtmosText");
                    SunRise = dataMap.getString("SunRise");
                    SunSet = dataMap.getString("SunSet");
                    Humidity = dataMap.getString("Humidity");
                    CityName = dataMap.getString("cityname");
                    // For each forecast day, only the code, day name, high and low are read.
                    day1code = dataMap.getString("day1code");
                    day1day = dataMap.getString("day1day");
                    day1hightemp = dataMap.getString("day1hightemp");
                    day1lowtemp = dataMap.getString("day1lowtemp");
                    day2code = dataMap.getString("day2code");
                    day2day = dataMap.getString("day2day");
                    day2hightemp = dataMap.getString("day2hightemp");
                    day2lowtemp = dataMap.getString("day2lowtemp");
                    day3code = dataMap.getString("day3code");
                    day3day = dataMap.getString("day3day");
                    day3hightemp = dataMap.getString("day3hightemp");
                    day3lowtemp = dataMap.getString("day3lowtemp");
                    day4code = dataMap.getString("day4code");
                    day4day = dataMap.getString("day4day");
                    day4hightemp = dataMap.getString("day4hightemp");
                    day4lowtemp = dataMap.getString("day4lowtemp");
                    // Several keys are renamed when stored: "temp" becomes "Temp2", "maxtemp"
                    // becomes "MaxTemp2", "lowtemp" becomes "LowTemp2" and "cityname" becomes
                    // "CityName". "mainIcon" and "Humidity" keep their names, so readers must use
                    // the stored keys.
                    SharedPreferences.Editor editor = weathersharedpreferences.edit();
                    editor.putString("Temp2",Temp);
                    editor.putString("fTemp2",fTemp);
                    editor.putString("fMaxTemp2",fMaxTemp);
                    editor.putString("MaxTemp2",MaxTemp);
                    editor.putString("fLowTemp2",fLowTemp);
                    editor.putString("LowTemp2",LowTemp);
                    editor.putString("windspeed2",windspeed);
                    editor.putString("mainIcon",Text);
                    editor.putString("AtmosText2",AtmosText);
                    editor.putString("SunRise2",SunRise);
                    editor.putString("SunSet2",SunSet);
                    editor.putString("Humidity",Humidity);
                    editor.putString("CityName",CityName);
                    editor.putString("day1code",day1code);
                    editor.putString("day1day",day1day);
                    editor.putString("day1hightemp",day1hightemp);
                    editor.putString("day1lowtemp",day1lowtemp);
                    editor.putString("day2code",day2code);
                    editor.putString("day2day",day2day);
                    editor.putString("day2hightemp",day2hightemp);
                    editor.putString("day2lowtemp",day2lowtemp);
                    editor.putString("day3code",day3code);
                    editor.putString("day3day",day3day);
                    editor.putString("day3hightemp",day3hightemp);
                    editor.putString("day3lowtemp",day3lowtemp);
                    editor.putString("day4code",day4code);
                    editor.putString("day4day",day4day);
                    editor.putString("day4hightemp",day4hightemp);
                    editor.putString("day4lowtemp",day4lowtemp);
                    // A single apply() commits every entry to memory together. Because it comes
                    // last in the try, a failure in any earlier step stores nothing.
                    editor.apply();
                }catch (Exception e){
                    // Logs a fixed text only, and the preferences keep their previous values.
                    Log.e("error","errpr");
                }
        }
    }
}
