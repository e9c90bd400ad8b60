package com.a.a.b.a;

import android.widget.ImageView;

/**
 * How an image is scaled into its view: whole inside it, or cropped to fill it.
 */
public enum i {
	FIT_INSIDE, CROP;

	// The fitting scale types keep the whole image; the others fill the view and crop.
	public static i a(ImageView imageView) {
		switch (imageView.getScaleType()) {
			case FIT_CENTER:
			case FIT_XY:
			case FIT_START:
			case FIT_END:
			case CENTER_INSIDE:
				return FIT_INSIDE;
			default:
				return CROP;
		}
	}
}
