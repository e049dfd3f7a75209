package com.priteren.christmasfree.interactive.watchface.settings;

import com.priteren.christmasfree.interactive.watchface.R;

/**
 * More Settings menu: colours, background textures and clock hands.
 */
public class MoreSettingsActivity extends MenuActivity {
    @Override
    protected void addRows() {
        // The only row, so position 0 opens CustomizeActivity.
        addRow(R.drawable.customizaion_icon, "Customize", CustomizeActivity.class);
    }
}
