/*
 * Shows four on/off toggles backed by the "settings" preferences, with 1 as the default, so an
 * unset key reads as off. A tap flips that row's key, pushes the main group to the face and phone,
 * and rebuilds the rows so the label shows the new state. Unlike ChoiceActivity, the screen stays
 * open after a tap.
 */
package com.priteren.christmasfree.interactive.watchface.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;

import com.priteren.christmasfree.interactive.watchface.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Touch sound, touch vibration, hourly sound and hourly vibration: a tap on a row turns it on (0)
 * or off (1), tells the face and sends the settings group to the phone.
 */
public class SoundVibrationActivity extends Activity implements WearableListView.ClickListener {
    /**
     * KEYS and NAMES are parallel arrays: row N shows NAMES[N] and toggles KEYS[N], so both must
     * keep the same order and length.
     */
    private static final String[] KEYS = {"touch_sound_switch", "touch_vibration_switch",
            "hourly_sound_switch", "hourly_vibration_switch"};
    private static final String[] NAMES = {"Touch Sound", "Touch Vibration", "Hourly Sound", "Hourly Vibration"};
    private SharedPreferences settings;
    private WearableListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_list_activity);
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        listView = (WearableListView) findViewById(R.id.wearable_list_view);
        showRows();
        listView.setClickListener(this);
    }

    private void showRows() {
        List<ListViewItem> viewItemList = new ArrayList<>();
        for (int i = 0; i < KEYS.length; i++) {
            // The default 1 here matches sendMainGroup's, so an unset key is both shown and sent
            // as off.
            String state = settings.getInt(KEYS[i], 1) == 0 ? ": On" : ": Off";
            viewItemList.add(new ListViewItem(R.drawable.sound_vib_icon, NAMES[i] + state));
        }
        listView.setAdapter(new ListViewAdapter(this, viewItemList));
    }

    @Override
    public void onClick(WearableListView.ViewHolder v) {
        String key = KEYS[v.getLayoutPosition()];
        SharedPreferences.Editor editor = settings.edit();
        // Anything other than 0, including the unset default 1, becomes 0; only 0 becomes 1.
        editor.putInt(key, settings.getInt(key, 1) == 0 ? 1 : 0);
        editor.apply();
        SettingsGroups.sendMainGroup(this);
        // A fresh adapter replaces the old one, and apply has already updated the in-memory
        // preferences, so the rebuilt label reads the new value.
        showRows();
    }

    @Override
    public void onTopEmptyRegionClick() {
    }
}
