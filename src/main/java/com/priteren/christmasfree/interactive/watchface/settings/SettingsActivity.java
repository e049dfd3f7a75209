/*
 * A one-row menu that opens the 12/24-hour digital clock screen when its single row is tapped.
 */
package com.priteren.christmasfree.interactive.watchface.settings;

import com.priteren.christmasfree.interactive.watchface.R;

/**
 * Settings menu: the digital clock format.
 */
public class SettingsActivity extends MenuActivity {
    @Override
    protected void addRows() {
        addRow(R.drawable.digital_12_hour_icon, "12/24 Hours", DigitalClockSwitcherActivity.class);
    }
}
