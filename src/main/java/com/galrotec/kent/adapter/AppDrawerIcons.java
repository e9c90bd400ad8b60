/*
 * Pairs each app drawer drawable resource id with its resource name through two static arrays
 * sharing one index, so iconIds[i] and iconNames[i] describe the same image.
 */
package com.galrotec.kent.adapter;

import com.galrotec.kent.R;

public class AppDrawerIcons {

    /**
     * Fifteen ids; lettered entries such as 4a follow their numbered partner, so inserting one
     * shifts every later index.
     */
    public static int[] iconIds = {

            R.drawable.misc_app_drawer_1,
            R.drawable.misc_app_drawer_2,
            R.drawable.misc_app_drawer_3,
            R.drawable.misc_app_drawer_4,
            R.drawable.misc_app_drawer_4a,
            R.drawable.misc_app_drawer_5,
            R.drawable.misc_app_drawer_5a,
            R.drawable.misc_app_drawer_6,
            R.drawable.misc_app_drawer_6a,
            R.drawable.misc_app_drawer_7,
            R.drawable.misc_app_drawer_7a,
            R.drawable.misc_app_drawer_8,
            R.drawable.misc_app_drawer_9,
            R.drawable.misc_app_drawer_10,
            R.drawable.misc_app_drawer_11
    };


    /**
     * Same length and order as iconIds, so the name at index i labels the id at index i.
     */
    public static String[] iconNames = {"misc_app_drawer_1",
            "misc_app_drawer_2",
            "misc_app_drawer_3",
            "misc_app_drawer_4",
            "misc_app_drawer_4a",
            "misc_app_drawer_5",
            "misc_app_drawer_5a",
            "misc_app_drawer_6",
            "misc_app_drawer_6a",
            "misc_app_drawer_7",
            "misc_app_drawer_7a",
            "misc_app_drawer_8",
            "misc_app_drawer_9",
            "misc_app_drawer_10",
            "misc_app_drawer_11"

    };
}
