/*
 * Lists twenty app icon drawables twice, as resource ids and as matching resource names, in two
 * static arrays read by position; iconIds[i] and iconNames[i] always refer to the same image.
 */
package com.galrotec.kent.adapter;

import com.galrotec.kent.R;

public class AppIcons {

    /**
     * Not alphabetical: abbybcr and achtergronden come last, so code that searches these entries
     * must not assume sorted order.
     */
    public static int[] iconIds = {
            R.drawable.activityforcenewtask,
            R.drawable.administratorinteligente,
            R.drawable.afastlauncher,
            R.drawable.aftership,
            R.drawable.agent,
            R.drawable.aimeralovememore,
            R.drawable.alltogether,
            R.drawable.amazonappstore,
            R.drawable.amazoncompras,
            R.drawable.amazonshopping,
            R.drawable.ambio,
            R.drawable.ambre,
            R.drawable.amplify,
            R.drawable.androidassistant,
            R.drawable.androidpit,
            R.drawable.angrybirds2,
            R.drawable.anodia,
            R.drawable.antivirus,
            R.drawable.abbybcr,
            R.drawable.achtergronden

    };

    /**
     * Kept in the same order as iconIds; adding an icon means adding its id and its name at the
     * same position in both arrays.
     */
    public static String[] iconNames = {
            "activityforcenewtask",
            "administratorinteligente",
            "afastlauncher",
            "aftership",
            "agent",
            "aimeralovememore",
            "alltogether",
            "amazonappstore",
            "amazoncompras",
            "amazonshopping",
            "ambio",
            "ambre",
            "amplify",
            "androidassistant",
            "androidpit",
            "angrybirds2",
            "anodia",
            "antivirus",
            "abbybcr",
            "achtergronden"
    };
}
