/*
 * Fourteen folder icon drawables kept as parallel arrays of resource ids and resource names, read
 * by shared index.
 */
package com.galrotec.kent.adapter;

import com.galrotec.kent.R;

public class FolderIcons {

    /**
     * Indices 0 to 6 hold folder_1 to folder_7 and indices 7 to 13 hold the p series, so folder_p1
     * is at index 7.
     */
    public static int[] iconIds = {
            R.drawable.folder_1,
            R.drawable.folder_2,
            R.drawable.folder_3,
            R.drawable.folder_4,
            R.drawable.folder_5,
            R.drawable.folder_6,
            R.drawable.folder_7,
            R.drawable.folder_p1,
            R.drawable.folder_p2,
            R.drawable.folder_p3,
            R.drawable.folder_p4,
            R.drawable.folder_p5,
            R.drawable.folder_p6,
            R.drawable.folder_p7
    };

    /**
     * Must mirror iconIds entry for entry.
     */
    public static String[] iconNames = {
            "folder_1",
            "folder_2",
            "folder_3",
            "folder_4",
            "folder_5",
            "folder_6",
            "folder_7",
            "folder_p1",
            "folder_p2",
            "folder_p3",
            "folder_p4",
            "folder_p5",
            "folder_p6",
            "folder_p7"
    };
}
