/*
 * Shows a two-entry list that sends the user to the interactive or the ambient colour screen. Each
 * tap starts the chosen activity with a slide transition, and this one stays on the back stack.
 */
package com.priteren.christmasfree.interactive.watchface.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;

import com.priteren.christmasfree.interactive.watchface.R;

import java.util.ArrayList;
import java.util.List;

public class ColorsActivity extends Activity implements WearableListView.ClickListener{
    private List<ListViewItem> viewItemList = new ArrayList<ListViewItem>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.colors_main_activity);
        WearableListView listView = (WearableListView) findViewById(R.id.wearable_list_view);
        viewItemList.add(new ListViewItem(R.drawable.interactive_icon1, "Interactive Color"));
        viewItemList.add(new ListViewItem(R.drawable.ambient_icon1, "Ambient Color"));
        listView.setAdapter(new ListViewAdapter(this, viewItemList));
        listView.setClickListener(this);
    }

    /**
     * Layout position maps directly to the order of items added in onCreate, so reordering the
     * list means changing these branches too. Any other position does nothing.
     */
    public void onClick(WearableListView.ViewHolder v) {
        int pos = v.getLayoutPosition();
        if(pos == 0) {
            startActivity(new Intent(ColorsActivity.this, ColorSelectionActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        }else if(pos == 1) {
            startActivity(new Intent(ColorsActivity.this, ColorAmbientSelectionActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.right_out);
        }
    }
    /**
     * Required by the click listener interface; taps above the list are ignored.
     */
    @Override
    public void onTopEmptyRegionClick() {
    }
}
