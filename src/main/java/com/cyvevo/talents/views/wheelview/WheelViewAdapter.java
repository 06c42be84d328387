/*
 * getItemsCount bounds the indices passed to getItem; both getters take a convertView and the
 * parent, as Android list adapters do.
 */
package com.cyvevo.talents.views.wheelview;

import android.view.View;
import android.view.ViewGroup;

/** Supplies WheelView's rows: one view per item, and a filler view for rows outside the items. */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);
}
