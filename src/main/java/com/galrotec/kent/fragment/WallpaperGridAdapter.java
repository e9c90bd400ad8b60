/*
 * Feeds the wallpaper grid from the Wallpapers tables: count and items come from iconIds, captions
 * from iconNames, and each cell's image is requested from the shared ImageLoader.
 */
package com.galrotec.kent.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrotec.kent.R;
import com.galrotec.kent.adapter.Wallpapers;

/**
 * Grid items of the wallpaper page, in the icon grid's cell layout; images are loaded by resource
 * id through Universal Image Loader.
 */
class WallpaperGridAdapter extends BaseAdapter {

    private Context context;

    WallpaperGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return Wallpapers.iconIds.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the boxed drawable resource id.
        return Wallpapers.iconIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated only when none is offered for reuse. Image and caption are set
        // every time, so a reused cell never keeps the previous wallpaper.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.icon_grid_items, null);
        }
        ImageLoader.getInstance().displayImage("drawable://" + Wallpapers.iconIds[position],
                (ImageView) convertView.findViewById(R.id.icons));
        ((TextView) convertView.findViewById(R.id.icon_name)).setText(Wallpapers.iconNames[position]);
        return convertView;
    }
}
