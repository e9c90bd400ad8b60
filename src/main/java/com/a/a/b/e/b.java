package com.a.a.b.e;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.a.a.b.a.i;

import java.lang.reflect.Field;

/**
 *
 * Wrapper for Android's {@link android.widget.ImageView ImageView}.<br/>
 * Helps to load {@link android.graphics.Bitmap Bitmap} into ImageView.<br/>
 * Also helps to get parameters of target ImageView.
 *
 */
public class b extends d {

	public b(ImageView imageView) {
		super(imageView);
	}

	// Reads a private int field of ImageView by reflection; returns 0 if it is missing or not a usable size
	private static int a(Object object, String fieldName) {
		int value = 0;
		try {
			Field field = ImageView.class.getDeclaredField(fieldName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(object);
			// Integer.MAX_VALUE is what ImageView holds when no maximum is set, so only a real
			// bound from 1 to MAX_VALUE - 1 is returned.
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;
			}
		} catch (Exception e) {
			com.a.a.c.d.a(e);
		}
		return value;
	}

	@Override
	public int a() {
		int width = super.a();
		// A non-positive width from the parent falls back to the view's maximum width. If the view
		// is gone, the parent's value is returned; if the view has no maximum, 0 is returned.
		if (width <= 0) {
			ImageView imageView = (ImageView) a.get();
			if (imageView != null) {
				width = a(imageView, "mMaxWidth");
			}
		}
		return width;
	}

	@Override
	public int b() {
		int height = super.b();
		// Same fallback for height, read from mMaxHeight.
		if (height <= 0) {
			ImageView imageView = (ImageView) a.get();
			if (imageView != null) {
				height = a(imageView, "mMaxHeight");
			}
		}
		return height;
	}

	@Override
	public i c() {
		ImageView imageView = (ImageView) a.get();
		// Without a live view, the parent's scale type is used.
		if (imageView != null) {
			return i.a(imageView);
		}
		return super.c();
	}
	
	@Override
	protected void a(Drawable drawable, View view) {
		((ImageView) view).setImageDrawable(drawable);
	}
	
	@Override
	protected void a(Bitmap bitmap, View view) {
		((ImageView) view).setImageBitmap(bitmap);
	}

	/**
	 *
	 * Returns wrapped target ImageView
	 *
	 */
	public ImageView g() {
		// The cast holds only while the wrapped view is the ImageView given to the constructor.
		return (ImageView) super.d();
	}
	
	@Override
	public View d() {
		return g();
	}	
	
}
