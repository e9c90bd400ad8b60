/*
 * Holds nine dock drawables as parallel arrays of resource ids and names, matched by index.
 */
package com.galrotec.kent.adapter;

import com.galrotec.kent.R;

public class DockIcons {
    /**
     * The trailing comma after dock9 is allowed in Java initializers and adds no element.
     */
    public static int[] iconIds = {
            R.drawable.dock1,
            R.drawable.dock2,
            R.drawable.dock3,
            R.drawable.dock4,
            R.drawable.dock5,
            R.drawable.dock6,
            R.drawable.dock7,
            R.drawable.dock8,
            R.drawable.dock9,
    };

    public static String[] iconNames = {
            "dock1",
            "dock2",
            "dock3",
            "dock4",
            "dock5",
            "dock6",
            "dock7",
            "dock8",
            "dock9",
    };
}
