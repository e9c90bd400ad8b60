/*
 * Eight platform drawables as parallel arrays of resource ids and names, matched by index.
 */
package com.galrotec.kent.adapter;

import com.galrotec.kent.R;

public class PlatformIcons {
    /**
     * platform_1 is at index 0, so platform_n sits at index n minus 1.
     */
    public static int[] iconIds = {
            R.drawable.platform_1,
            R.drawable.platform_2,
            R.drawable.platform_3,
            R.drawable.platform_4,
            R.drawable.platform_5,
            R.drawable.platform_6,
            R.drawable.platform_7,
            R.drawable.platform_8
    };

    /**
     * The trailing comma adds no ninth name.
     */
    public static String[] iconNames = {
            "platform_1",
            "platform_2",
            "platform_3",
            "platform_4",
            "platform_5",
            "platform_6",
            "platform_7",
            "platform_8",
    };
}
