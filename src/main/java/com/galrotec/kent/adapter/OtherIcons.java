package com.galrotec.kent.adapter;

import com.galrotec.kent.R;

/**
 * Parallel tables of the pack's own icons, kept aligned by index.
 */
public class OtherIcons {
    /**
     * Holds 3 ids.
     */
    public static int[] iconIds = {
            R.drawable.kent_free,
            R.drawable.kent_gift,
            R.drawable.kent_premium
    };

    /**
     * Holds 3 names, in the same order as iconIds.
     */
    public static String[] iconNames = {
            "kent_free",
            "kent_gift",
            "kent_premium"
    };
}
