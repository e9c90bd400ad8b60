package com.galrotec.kent.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.galrotec.kent.R;
import com.galrotec.kent.adapter.AppDrawerIcons;
import com.galrotec.kent.adapter.AppIconCatalog;
import com.galrotec.kent.adapter.AppIcons;
import com.galrotec.kent.adapter.BwIcons;
import com.galrotec.kent.adapter.DockIcons;
import com.galrotec.kent.adapter.FolderBackgrounds;
import com.galrotec.kent.adapter.FolderIcons;
import com.galrotec.kent.adapter.MixedIcons;
import com.galrotec.kent.adapter.OtherIcons;
import com.galrotec.kent.adapter.PlatformIcons;

class IconGridAdapter extends BaseAdapter {

    private Context context;
    final IconsFragment fragment;
    int itemCount;
    private ImageLoader imageLoader;
    DisplayImageOptions displayOptions;
    /**
     * These initial values stay in use when categoryIndex is outside 0 to 9, because the switch
     * below has no default branch.
     */
    private int[] iconIds = AppIconCatalog.drawableIds;
    private String[] iconNames = AppIconCatalog.iconNames;

    public IconGridAdapter(IconsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
        // The index order here must stay in step with the two switches in
        // IconsFragment.onItemClick, which map the same position back to the same arrays.
        switch (fragment.categoryIndex) {
            case 0:
                iconIds = AppIconCatalog.drawableIds;
                iconNames = AppIconCatalog.iconNames;
                break;
            case 1:
                iconIds = AppIcons.iconIds;
                iconNames = AppIcons.iconNames;
                break;
            case 2:
                iconIds = AppDrawerIcons.iconIds;
                iconNames = AppDrawerIcons.iconNames;
                break;
            case 3:
                iconIds = DockIcons.iconIds;
                iconNames = DockIcons.iconNames;
                break;
            case 4:
                iconIds = FolderBackgrounds.iconIds;
                iconNames = FolderBackgrounds.iconNames;
                break;
            case 5:
                iconIds = FolderIcons.iconIds;
                iconNames = FolderIcons.iconNames;
                break;
            case 6:
                iconIds = PlatformIcons.iconIds;
                iconNames = PlatformIcons.iconNames;
                break;
            case 7:
                iconIds = OtherIcons.iconIds;
                iconNames = OtherIcons.iconNames;
                break;
            case 8:
                iconIds = BwIcons.iconIds;
                iconNames = BwIcons.iconNames;
                break;
            case 9:
                iconIds = MixedIcons.iconIds;
                iconNames = MixedIcons.iconNames;
                break;
        }
        // The count is the longer of the two array lengths. When ids and names have equal length,
        // for example 40 each, it is simply 40.
        if (iconIds.length >= iconNames.length) {
            itemCount = iconIds.length;
        } else {
            itemCount = iconNames.length;
        }
        // Every cell shares these options: a 10 ms delay before each load, and RGB_565 bitmaps,
        // which use two bytes per pixel and keep no alpha. Images are decoded at the view's target
        // size, and an in-memory cache lets scrolling back reuse bitmaps already decoded.
        displayOptions = new DisplayImageOptions.Builder()
                .delayBeforeLoading(10)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true)
                .build();
    }

    @Override
    public int getCount() {
        return itemCount;
    }

    @Override
    public Object getItem(int position) {
        // This call blocks the calling thread while the drawable is decoded, then returns the
        // Bitmap typed as Object. IconsFragment casts it and treats any exception as having no
        // bitmap.
        return imageLoader.loadImageSync("drawable://" + iconIds[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh cell inflates the layout once and keeps its two views in a ViewHolder tag, so
        // recycled cells skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.icon_grid_items, null);
            holder = new ViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.icons);
            holder.iconName = (TextView) convertView.findViewById(R.id.icon_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // A recycled cell is blanked first, so its previous icon and name do not show while
            // the new image loads.
            holder.icon.setImageDrawable(null);
            holder.iconName.setText("");
        }
        imageLoader.displayImage("drawable://" + iconIds[position], holder.icon, displayOptions);
        holder.iconName.setText(iconNames[position]);
        return convertView;
    }
}
