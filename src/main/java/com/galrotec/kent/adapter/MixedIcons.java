/*
 * Collects twenty-one unrelated drawables, several of them alternate versions, as two static
 * arrays of resource ids and resource names that share one index, so iconIds[i] and iconNames[i]
 * refer to the same image.
 */
package com.galrotec.kent.adapter;

import com.galrotec.kent.R;

public class MixedIcons {

    /**
     * Order is neither grouped nor alphabetical; for example map sits at index 18 and walpapr at
     * index 20, the last.
     */
    public static int[] iconIds = {
            R.drawable.bitdefender_alt,
            R.drawable.dialer_alt,
            R.drawable.filemanager,
            R.drawable.galleria,
            R.drawable.googleplus_alt,
            R.drawable.googlesettings_alt,
            R.drawable.googlevoicesearch_alt,
            R.drawable.hdwidgets,
            R.drawable.fivenightsatfreddys2,
            R.drawable.forestsettings,
            R.drawable.gbcemufree,
            R.drawable.kitkat,
            R.drawable.mini,
            R.drawable.smartswitch,
            R.drawable.sradio,
            R.drawable.music_alt,
            R.drawable.netflix_alt,
            R.drawable.supersu_alt,
            R.drawable.map,
            R.drawable.twrp,
            R.drawable.walpapr
    };

    /**
     * Same 21 entries in the same order; the trailing comma after walpapr adds no element.
     */
    public static String[] iconNames = {
            "bitdefender_alt",
            "dialer_alt",
            "filemanager",
            "galleria",
            "googleplus_alt",
            "googlesettings_alt",
            "googlevoicesearch_alt",
            "hdwidgets",
            "fivenightsatfreddys2",
            "forestsettings",
            "gbcemufree",
            "kitkat",
            "mini",
            "smartswitch",
            "sradio",
            "music_alt",
            "netflix_alt",
            "supersu_alt",
            "map",
            "twrp",
            "walpapr",
    };
}
