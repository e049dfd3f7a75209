/*
 * Binds a list of ListViewItem rows to a WearableListView, inflating the shared list_item layout
 * for each row and filling its icon and name views by position.
 */
package com.priteren.christmasfree.interactive.watchface.settings;

import android.content.Context;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priteren.christmasfree.interactive.watchface.R;

import java.util.List;

/**
 * Shows each ListViewItem as a row with its icon and text.
 */
public class ListViewAdapter extends WearableListView.Adapter {
    private final LayoutInflater mInflater;
    /**
     * The caller's list is kept as given, not copied, so changes to it after the adapter is set
     * change getItemCount without the view being notified.
     */
    private final List<ListViewItem> mItems;

    public ListViewAdapter(Context context, List<ListViewItem> items) {
        mInflater = LayoutInflater.from(context);
        mItems = items;
    }

    @Override
    public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WearableListView.ViewHolder(mInflater.inflate(R.layout.list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
        // The position comes from the list view and must be below mItems.size(), or get throws.
        ListViewItem item = mItems.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.icon)).setImageResource(item.iconRes);
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(item.text);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
