/*
 * Top-level customisation menu: a three-entry list whose taps open the colours, background texture
 * or clock hands screens. The entries are shown through ListViewAdapter, and onClick ties each
 * position to one screen.
 */
package com.priteren.christmasfree.interactive.watchface.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;

import com.priteren.christmasfree.interactive.watchface.R;

import java.util.ArrayList;
import java.util.List;

public class CustomizeActivity extends Activity implements WearableListView.ClickListener{
    /**
     * Filled once in onCreate; its order decides which position opens which screen.
     */
    private List<ListViewItem> viewItemList = new ArrayList<ListViewItem>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customization_list_activity);
        WearableListView listView = (WearableListView) findViewById(R.id.wearable_list_view);
        viewItemList.add(new ListViewItem(R.drawable.colors_icon, "Colors"));
        viewItemList.add(new ListViewItem(R.drawable.background_icon, "Background Textures"));
        viewItemList.add(new ListViewItem(R.drawable.clock_hands_icon, "Clock Hands"));
        listView.setAdapter(new ListViewAdapter(this, viewItemList));
        listView.setClickListener(this);
    }

    /**
     * Positions 0, 1 and 2 match the items added in onCreate. A new item needs a matching branch
     * here, or its tap is silently ignored. Each launch plays the same slide animation.
     */
    public void onClick(WearableListView.ViewHolder v) {
        int pos = v.getLayoutPosition();
        if(pos == 0) {
            startActivity(new Intent(CustomizeActivity.this, ColorsActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        }else if(pos == 1) {
            startActivity(new Intent(CustomizeActivity.this, BackgroundTextureActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        }else if(pos == 2) {
            startActivity(new Intent(CustomizeActivity.this, ClockHandsActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        }
    }
    /**
     * Empty because taps above the list have no action on this menu.
     */
    @Override
    public void onTopEmptyRegionClick() {
    }
}
