package com.a.a.c;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 *
 * Provides {@link InputStream} and {@link OutputStream} utility methods.
 * 
 */
public final class b {

	
	public static boolean a(InputStream is, OutputStream os, c listener, int bufferSize)
			throws IOException {
		int current = 0;
		int available = is.available();
		if (available <= 0){
			// available() may be 0 when the length is unknown. 512000 is then the assumed total
			// for progress.
			available = 512000;
		}

		byte[] bytes = new byte[bufferSize];

		int count;
		// The listener can cancel before any byte is copied.
		if (a(listener, current, available)) {
			return false;
		}

		while ((count = is.read(bytes, 0, bufferSize)) != -1) {
			os.write(bytes, 0, count);
			current += count;

			if (a(listener, current, available)) {
				return false;
			}
		}

		// Reached only when the copy was not cancelled.
		os.flush();
		return true;
	}

	private static boolean a(c listener, int current, int total) {
		if (listener == null) {
			return false;
		}
		// Stops the copy only when the listener declines and less than 75% is done. Past 75%,
		// copying always continues.
		return (!listener.a(current, total) && (current * 100) / total < 75);
	}

	/**
	 * Reads all data from stream and closes it.
	 * 
	 */
	public static void a(InputStream is) {
		byte[] bytes = new byte[32768];
		int count;
		try {
			while ((count = is.read(bytes, 0, 32768)) != -1) {
				// do nothing
			}
		} catch (IOException ignored) {
		} finally {
			// The stream is closed even when reading fails.
			a((Closeable) is);
		}
	}

	/**
	 * Closes closeable and ignores possible exception. 
	 */
	public static void a(Closeable closeable) {
		try {
			closeable.close();
		} catch (Exception ignored) {
		}
	}
}
