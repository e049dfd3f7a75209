/*
 * Lets the user pick a colour from a list whose first row is the caller's old colour and whose
 * other rows are a fixed palette. A caller builds the launching intent with IntentBuilder, starts
 * this screen for a result, and reads the choice back with getPickedColor. onCreate fills the
 * colors array, and both the adapter and onClick read it, so a tapped row's position maps straight
 * to the colour returned.
 */
package com.priteren.christmasfree.interactive.watchface.colorpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priteren.christmasfree.interactive.watchface.R;

/**
 * Shows colours to pick from, the old colour first; a tap returns the picked colour with RESULT_OK,
 * and back leaves RESULT_CANCELED.
 */
public class ColorPickActivity extends Activity implements WearableListView.ClickListener {
    /**
     * These two extra keys tie IntentBuilder and getPickedColor to what onCreate reads and onClick
     * writes; renaming only one side breaks the hand-off.
     */
    private static final String EXTRA_OLD_COLOR = "old_color";
    private static final String EXTRA_PICKED_COLOR = "picked_color";
    private static final int[] PALETTE = {0xffec0100, 0xfffb0601, 0xffff8c00, 0xffffd700, 0xff2fd079,
            0xff008000, 0xff23c7bf, 0xff1e90ff, 0xff0000cd, 0xff8a2be2, 0xffff1493, 0xffffffff, 0xff8c8c8a};

    /**
     * Holds the old colour at index 0, then PALETTE in order, so row N both shows and returns
     * colors[N].
     */
    private int[] colors;

    public static class IntentBuilder {
        private int oldColor;

        public IntentBuilder oldColor(int color) {
            oldColor = color;
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, ColorPickActivity.class).putExtra(EXTRA_OLD_COLOR, oldColor);
        }
    }

    /**
     * Returns 0 when the intent has no picked-colour extra, so the result code should be RESULT_OK
     * before this value is used.
     */
    public static int getPickedColor(Intent data) {
        return data.getIntExtra(EXTRA_PICKED_COLOR, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_list_activity);
        colors = new int[PALETTE.length + 1];
        // Without the extra, the first palette colour stands in as the old colour and appears
        // twice in the list.
        colors[0] = getIntent().getIntExtra(EXTRA_OLD_COLOR, PALETTE[0]);
        System.arraycopy(PALETTE, 0, colors, 1, PALETTE.length);
        WearableListView listView = (WearableListView) findViewById(R.id.wearable_list_view);
        listView.setAdapter(new WearableListView.Adapter() {
            @Override
            public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new WearableListView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item, parent, false));
            }

            @Override
            public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
                ((ImageView) holder.itemView.findViewById(R.id.icon)).setImageDrawable(new ColorDrawable(colors[position]));
                ((TextView) holder.itemView.findViewById(R.id.name))
                        .setText(String.format("#%06X", colors[position] & 0xffffff));
            }

            @Override
            public int getItemCount() {
                return colors.length;
            }
        });
        listView.setClickListener(this);
    }

    @Override
    public void onClick(WearableListView.ViewHolder v) {
        // The layout position indexes colors directly; tapping row 0 returns the old colour
        // unchanged.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_PICKED_COLOR, colors[v.getLayoutPosition()]));
        finish();
    }

    @Override
    public void onTopEmptyRegionClick() {
    }
}
