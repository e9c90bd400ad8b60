/*
 * Adapts an ImageView to the loader's target interface: sizes and scale type come from the view
 * that the parent holds in viewRef, and decoded images go in through the ImageView setters. When
 * the parent reports no positive width or height, the ImageView's maximum width or height is read
 * by reflection instead. Every read first checks that viewRef still yields a view, since get() may
 * return null.
 */
package com.a.a.b.e;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.utils.L;

import java.lang.reflect.Field;

/**
 *
 * Wrapper for Android's {@link android.widget.ImageView ImageView}.<br/>
 * Helps to load {@link android.graphics.Bitmap Bitmap} into ImageView.<br/>
 * Also helps to get parameters of target ImageView.
 *
 */
public class ImageViewAware extends ViewAware {

	/**
	 * The view is handed to the parent, which keeps it in viewRef for the overrides below.
	 */
	public ImageViewAware(ImageView imageView) {
		super(imageView);
	}

	// Reads a private int field of ImageView by reflection; returns 0 if it is missing or not a usable size
	private static int getImageViewFieldValue(Object object, String fieldName) {
		int value = 0;
		try {
			// The lookup is on ImageView's own declared fields, so it works for instances of any
			// ImageView subclass; a missing field throws and is logged, leaving 0.
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			// A field that does not hold an int fails the cast, which the catch also turns into 0.
			int fieldValue = (Integer) field.get(object);
			// Integer.MAX_VALUE is what ImageView holds when no maximum is set, so only a real
			// bound from 1 to MAX_VALUE - 1 is returned.
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
			}
		} catch (Exception e) {
			L.e(e);
		}
		return value;
	}

	@Override
	public int getWidth() {
		int width = super.getWidth();
		// A non-positive width from the parent falls back to the view's maximum width. If the view
		// is gone, the parent's value is returned; if the view has no maximum, 0 is returned.
		if (width <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				width = getImageViewFieldValue(imageView, "mMaxWidth");
			}
		}
		return width;
	}

	@Override
	public int getHeight() {
		int height = super.getHeight();
		// Same fallback for height, read from mMaxHeight.
		if (height <= 0) {
			ImageView imageView = (ImageView) viewRef.get();
			if (imageView != null) {
				height = getImageViewFieldValue(imageView, "mMaxHeight");
			}
		}
		return height;
	}

	@Override
	public ViewScaleType getScaleType() {
		ImageView imageView = (ImageView) viewRef.get();
		// Without a live view, the parent's scale type is used.
		if (imageView != null) {
			return ViewScaleType.fromImageView(imageView);
		}
		return super.getScaleType();
	}
	
	@Override
	protected void setImageDrawableInto(Drawable drawable, View view) {
		((ImageView) view).setImageDrawable(drawable);
	}
	
	@Override
	protected void setImageBitmapInto(Bitmap bitmap, View view) {
		((ImageView) view).setImageBitmap(bitmap);
	}

	/**
	 *
	 * Returns wrapped target ImageView
	 *
	 */
	@Override
	public ImageView getWrappedView() {
		// The cast holds only while the wrapped view is the ImageView given to the constructor.
		return (ImageView) super.getWrappedView();
	}
	
}
