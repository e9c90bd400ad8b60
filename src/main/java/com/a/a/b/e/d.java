package com.a.a.b.e;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.a.a.b.a.i;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Wraps a {@link View} as an image target, holding it weakly so that the target does not keep
 * the view alive.
 */
public abstract class d implements a {

	protected Reference<View> a;

	public d(View view) {
		a = new WeakReference<View>(view);
	}

	// The laid-out width, else a fixed width from the layout params, else 0
	@Override
	public int a() {
		View view = a.get();
		if (view == null) {
			return 0;
		}
		ViewGroup.LayoutParams params = view.getLayoutParams();
		return view.getWidth() > 0 ? view.getWidth() : params != null && params.width > 0 ? params.width : 0;
	}

	// The same for the height
	@Override
	public int b() {
		View view = a.get();
		if (view == null) {
			return 0;
		}
		ViewGroup.LayoutParams params = view.getLayoutParams();
		return view.getHeight() > 0 ? view.getHeight() : params != null && params.height > 0 ? params.height : 0;
	}

	public i c() {
		return i.CROP;
	}

	public View d() {
		return a.get();
	}

	protected abstract void a(Drawable drawable, View view);

	protected abstract void a(Bitmap bitmap, View view);
}
