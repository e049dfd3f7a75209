/*
 * A one-row menu whose only entry opens the distance-unit screen through MenuActivity's click
 * handling.
 */
package com.priteren.christmasfree.interactive.watchface.settings;

import com.priteren.christmasfree.interactive.watchface.R;

/**
 * Google Fit menu: the distance unit.
 */
public class GoogleFitActivity extends MenuActivity {
    @Override
    protected void addRows() {
        addRow(R.drawable.km_icon, "Distance Unit", DistanceUnitActivity.class);
    }
}
