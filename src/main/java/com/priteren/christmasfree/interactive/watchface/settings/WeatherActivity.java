/*
 * A four-row weather menu. The first two rows store the temperature unit and push the main group,
 * the third stores "Automatic" as the location and closes, and the fourth opens ManualLocation on
 * top. The static instance field lets other code finish this screen from outside.
 */
package com.priteren.christmasfree.interactive.watchface.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;

import com.priteren.christmasfree.interactive.watchface.R;
import com.priteren.christmasfree.interactive.watchface.weather.ManualLocation;

/**
 * Weather menu: Celsius (0) or Fahrenheit (1) as "TempSwitch", the automatic location, or a city
 * typed by hand. The face closes it once weather for a hand-typed city arrives.
 */
public class WeatherActivity extends Activity implements WearableListView.ClickListener {
    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate overwrites instance, so it refers to the latest copy of this screen.
        instance = this;
        setContentView(R.layout.settings_list_activity);
        WearableListView listView = (WearableListView) findViewById(R.id.wearable_list_view);
        listView.setAdapter(new ListViewAdapter(this, ChoiceActivity.rows(R.drawable.weather_icon,
                "Celsius", "Fahrenheit", "Automatic Location", "Manual Location")));
        listView.setClickListener(this);
    }

    @Override
    public void onClick(WearableListView.ViewHolder v) {
        int pos = v.getLayoutPosition();
        SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();
        // Rows 0 and 1 double as the stored value, so Celsius saves 0 and Fahrenheit saves 1,
        // which sendMainGroup forwards as Weather_Unit_Switcher_Wear.
        if (pos == 0 || pos == 1) {
            editor.putInt("TempSwitch", pos);
            editor.apply();
            SettingsGroups.sendMainGroup(this);
            finish();
        } else if (pos == 2) {
            // Only the location string changes here, and no group is sent, because "location" is
            // not among the keys sendMainGroup copies.
            editor.putString("location", "Automatic");
            editor.apply();
            finish();
        } else if (pos == 3) {
            // This screen stays open under ManualLocation, so it is still there when that screen
            // finishes.
            startActivity(new Intent(this, ManualLocation.class));
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        }
    }

    @Override
    public void onTopEmptyRegionClick() {
    }
}
