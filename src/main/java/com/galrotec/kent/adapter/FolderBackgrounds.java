/*
 * Six folder background drawables as parallel id and name arrays, where index i of each names the
 * same image.
 */
package com.galrotec.kent.adapter;

import com.galrotec.kent.R;

public class FolderBackgrounds {
    public static int[] iconIds = {
            R.drawable.folder_bg1,
            R.drawable.folder_bg2,
            R.drawable.folder_bg3,
            R.drawable.folder_bg4,
            R.drawable.folder_bg5,
            R.drawable.folder_bg6
    };

    /**
     * The trailing comma adds no seventh entry.
     */
    public static String[] iconNames = {
            "folder_bg1",
            "folder_bg2",
            "folder_bg3",
            "folder_bg4",
            "folder_bg5",
            "folder_bg6",
    };
}
