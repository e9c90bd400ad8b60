/*
 * Holds one grid cell's icon and name views, stored as the cell's tag so the cell can be reused.
 */
package com.galrotec.kent.fragment;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

    final IconGridAdapter adapter;

    public ViewHolder(IconGridAdapter adapter) {
        this.adapter = adapter;
    }

    ImageView icon;
    TextView iconName;
}
