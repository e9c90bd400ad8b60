package com.a.a.c;

import android.util.Log;

/**
 * Logs the errors of the image helpers.
 */
public final class d {

	public static void a(Throwable throwable) {
		Log.e("ImageLoader", String.valueOf(throwable.getMessage()), throwable);
	}
}
