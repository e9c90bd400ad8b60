/*
 * Stream helpers for the loader: copyStream moves bytes in buffer-sized chunks and asks a
 * CopyListener after every chunk whether to go on, with shouldStopLoading deciding whether a
 * refusal is honoured. The other two methods drain or close a stream and swallow its errors.
 * copyStream never closes its streams; that is left to the caller.
 */
package com.a.a.c;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.nostra13.universalimageloader.utils.IoUtils.CopyListener;

import static com.nostra13.universalimageloader.utils.IoUtils.CONTINUE_LOADING_PERCENTAGE;
import static com.nostra13.universalimageloader.utils.IoUtils.DEFAULT_BUFFER_SIZE;
import static com.nostra13.universalimageloader.utils.IoUtils.DEFAULT_IMAGE_TOTAL_SIZE;

/**
 *
 * Provides {@link InputStream} and {@link OutputStream} utility methods.
 * 
 */
public final class IoUtils {

	
	public static boolean copyStream(InputStream is, OutputStream os, CopyListener listener, int bufferSize)
			throws IOException {
		int current = 0;
		int available = is.available();
		if (available <= 0){
			// available() may be 0 when the length is unknown. 512000 is then the assumed total
			// for progress.
			available = DEFAULT_IMAGE_TOTAL_SIZE;
		}

		// bufferSize is both the array length and the most asked for in one read.
		byte[] bytes = new byte[bufferSize];

		int count;
		// The listener can cancel before any byte is copied.
		if (shouldStopLoading(listener, current, available)) {
			return false;
		}

		while ((count = is.read(bytes, 0, bufferSize)) != -1) {
			os.write(bytes, 0, count);
			current += count;

			// The check follows each write, so a cancel takes effect at most one buffer late.
			if (shouldStopLoading(listener, current, available)) {
				// Returns without flushing; bytes already written stay in os.
				return false;
			}
		}

		// Reached only when the copy was not cancelled.
		os.flush();
		return true;
	}

	private static boolean shouldStopLoading(CopyListener listener, int current, int total) {
		if (listener == null) {
			return false;
		}
		// Stops the copy only when the listener declines and less than 75% is done. Past 75%,
		// copying always continues.
		return (!listener.onBytesCopied(current, total) && (current * 100) / total < CONTINUE_LOADING_PERCENTAGE);
	}

	/**
	 * Reads all data from stream and closes it.
	 * 
	 */
	public static void readAndCloseStream(InputStream is) {
		byte[] bytes = new byte[DEFAULT_BUFFER_SIZE];
		int count;
		try {
			while ((count = is.read(bytes, 0, DEFAULT_BUFFER_SIZE)) != -1) {
				// do nothing
			}
		} catch (IOException ignored) {
		} finally {
			// The stream is closed even when reading fails.
			closeSilently(is);
		}
	}

	/**
	 * Closes closeable and ignores possible exception. 
	 */
	public static void closeSilently(Closeable closeable) {
		try {
			// A null closeable throws NullPointerException on this call, and the catch swallows
			// that too.
			closeable.close();
		} catch (Exception ignored) {
		}
	}
}
