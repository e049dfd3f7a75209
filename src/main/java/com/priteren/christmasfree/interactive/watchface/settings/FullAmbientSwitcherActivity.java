/*
 * Offers the full-colour ambient choice as two rows, saved through ChoiceActivity under its key
 * and pushed to the face and phone with the display group.
 */
package com.priteren.christmasfree.interactive.watchface.settings;

import com.priteren.christmasfree.interactive.watchface.R;

import java.util.List;

/**
 * Full-colour ambient mode on (1) or off (0), stored as "fullcolorambientmodelta".
 */
public class FullAmbientSwitcherActivity extends ChoiceActivity {
    public FullAmbientSwitcherActivity() {
        // Row order follows the values array: row 0 stores 1 and row 1 stores 0, and an unset key
        // counts as 1.
        super("fullcolorambientmodelta", new int[]{1, 0}, 1);
    }

    @Override
    protected List<ListViewItem> rows() {
        return rows(R.drawable.full_ambient_icon1, "Full Color Ambient On", "Full Color Ambient Off");
    }

    @Override
    protected void sendGroup() {
        SettingsGroups.sendDisplayGroup(this);
    }
}
