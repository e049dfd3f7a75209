package com.priteren.christmasfree.interactive.watchface.settings;

import com.priteren.christmasfree.interactive.watchface.R;

import java.util.List;

/**
 * How long the screen stays on after leaving ambient mode: row N is the engine's
 * Screentime_switcher N, from 5 seconds to 6 minutes.
 */
public class ScreenTimeActivity extends ChoiceActivity {
    public ScreenTimeActivity() {
        // The stored value is the row index: 0 is 5 seconds and 11 is 6 minutes.
        super("Screentime_switcher", new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11}, 0);
    }

    @Override
    protected List<ListViewItem> rows() {
        return rows(R.drawable.screen_time_icon, "5 Seconds", "10 Seconds", "15 Seconds", "20 Seconds",
                "25 Seconds", "30 Seconds", "40 Seconds", "50 Seconds", "60 Seconds", "2 Minutes",
                "4 Minutes", "6 Minutes");
    }

    @Override
    protected void sendGroup() {
        // Screentime_switcher belongs to the main group, so that group is sent.
        SettingsGroups.sendMainGroup(this);
    }
}
