/*
 * An ImageView with only the two-argument constructor, the one layout inflation calls with the XML
 * attributes.
 */
package com.galrotec.kent.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The Info page's logo, an ImageView declared in fragment_info.
 */
public class ImageViewAdapter extends ImageView {

    public ImageViewAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
