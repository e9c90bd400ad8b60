package com.galrotec.kent.adapter;

import com.galrotec.kent.R;

/**
 * Parallel tables of the pack's wallpapers, kept aligned by index.
 */
public class Wallpapers {
    /**
     * Holds 4 ids.
     */
    public static int[] iconIds = {
            R.drawable.wallpaper_1,
            R.drawable.wallpaper_2,
            R.drawable.wallpaper_3,
            R.drawable.wallpaper_4
    };

    /**
     * Holds 4 names, in the same order as iconIds.
     */
    public static String[] iconNames = {
            "wallpaper_1",
            "wallpaper_2",
            "wallpaper_3",
            "wallpaper_4"
    };
}
