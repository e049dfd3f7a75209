package com.priteren.christmasfree.interactive.watchface.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;

import com.priteren.christmasfree.interactive.watchface.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list like DistanceUnitActivity that stores one setting: row N saves value N of the screen's
 * values under its key, tells the face and sends the key's group to the phone, then closes.
 */
abstract class ChoiceActivity extends Activity implements WearableListView.ClickListener {
    /**
     * Stored under this key in the "settings" preferences. Row i saves values[i].
     */
    private final String key;
    private final int[] values;
    private final int defaultValue;

    /**
     * values must match rows() in length and order.
     */
    ChoiceActivity(String key, int[] values, int defaultValue) {
        this.key = key;
        this.values = values;
        this.defaultValue = defaultValue;
    }

    /** The rows, one for each value in the same order. */
    protected abstract List<ListViewItem> rows();

    /** Tells the face and sends the group that holds the key. */
    protected abstract void sendGroup();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_list_activity);
        WearableListView listView = (WearableListView) findViewById(R.id.wearable_list_view);
        // A stored value that is not in values scrolls nowhere. If there are duplicates, the last
        // match wins.
        int stored = getSharedPreferences("settings", MODE_PRIVATE).getInt(key, defaultValue);
        for (int i = 0; i < values.length; i++) {
            if (values[i] == stored) {
                listView.scrollToPosition(i);
            }
        }
        listView.setAdapter(new ListViewAdapter(this, rows()));
        listView.setClickListener(this);
    }

    @Override
    public void onClick(WearableListView.ViewHolder v) {
        SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();
        // Applied before sendGroup, which reads the group back from the same preferences and so
        // sees this value.
        editor.putInt(key, values[v.getLayoutPosition()]);
        editor.apply();
        sendGroup();
        finish();
    }

    @Override
    public void onTopEmptyRegionClick() {
    }

    /**
     * Builds one row per text, all with the same icon, in the order given.
     */
    static List<ListViewItem> rows(int iconRes, String... texts) {
        List<ListViewItem> rows = new ArrayList<>();
        for (String text : texts) {
            rows.add(new ListViewItem(iconRes, text));
        }
        return rows;
    }
}
