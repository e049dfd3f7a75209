package com.priteren.christmasfree.interactive.watchface.settings;

/**
 * One row of a settings list: an icon resource and its text.
 */
public class ListViewItem {
    /**
     * Drawable resource id shown beside the text.
     */
    final int iconRes;
    final String text;

    public ListViewItem(int iconRes, String text) {
        this.iconRes = iconRes;
        this.text = text;
    }
}
