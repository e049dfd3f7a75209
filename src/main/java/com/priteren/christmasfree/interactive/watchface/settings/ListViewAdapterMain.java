package com.priteren.christmasfree.interactive.watchface.settings;

import android.content.Context;

import java.util.List;

/**
 * The main menu's adapter: the same icon and text rows as the other settings lists.
 */
public class ListViewAdapterMain extends ListViewAdapter {
    /**
     * Adds nothing, so the main menu's rows look exactly like those of ListViewAdapter.
     */
    public ListViewAdapterMain(Context context, List<ListViewItem> items) {
        super(context, items);
    }
}
