/*
 * Base for list menus. A subclass's addRows registers each row's icon, text and target screen, and
 * a tap starts the screen stored at the same position with a slide-in transition. The menu itself
 * stays open underneath, so back returns to it.
 */
package com.priteren.christmasfree.interactive.watchface.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;

import com.priteren.christmasfree.interactive.watchface.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu like CustomizeActivity: each row opens its screen.
 */
abstract class MenuActivity extends Activity implements WearableListView.ClickListener {
    private final List<ListViewItem> viewItemList = new ArrayList<>();
    /**
     * Parallel to viewItemList: addRow appends to both, so index N in each describes the same row,
     * which onClick relies on.
     */
    private final List<Class<? extends Activity>> screens = new ArrayList<>();

    /** Adds the menu's rows with {@link #addRow}. */
    protected abstract void addRows();

    protected void addRow(int iconRes, String text, Class<? extends Activity> screen) {
        viewItemList.add(new ListViewItem(iconRes, text));
        screens.add(screen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_list_activity);
        WearableListView listView = (WearableListView) findViewById(R.id.wearable_list_view);
        // The rows must be added before the adapter is built, because the adapter reads
        // viewItemList's size and contents.
        addRows();
        listView.setAdapter(new ListViewAdapter(this, viewItemList));
        listView.setClickListener(this);
    }

    @Override
    public void onClick(WearableListView.ViewHolder v) {
        startActivity(new Intent(this, screens.get(v.getLayoutPosition())));
        overridePendingTransition(R.anim.right_in, R.anim.right_out);
    }

    @Override
    public void onTopEmptyRegionClick() {
    }
}
