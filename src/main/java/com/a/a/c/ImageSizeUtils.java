/*
 * Works out how far images are downscaled: a sample factor for decoding, a float scale to reach
 * the target size, and a target size that prefers the view's own dimensions. A fixed limit, read
 * once from OpenGL when the class loads, caps decoded bitmaps through computeMinImageSampleSize.
 * The two scale types handled follow opposite rules: FIT_INSIDE shrinks until both sides fit, CROP
 * until one side fits so the other can be cropped.
 */
package com.a.a.c;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 *
 * Provides calculations for image dimensions.
 *
 *
 */
public final class ImageSizeUtils {

	/**
	 * Square limit set once in the static block; both sides hold the same value.
	 */
	private static ImageSize maxBitmapSize;

	static {
		int[] maxTextureSize = new int[1];
		// The device limit is written into index 0 of the array.
		GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
		// The array starts at 0, so a query that writes nothing would give a 0 limit and the
		// division below would break. The 2048 floor keeps the limit usable.
		maxTextureSize[0] = Math.max(maxTextureSize[0], 2048);
		maxBitmapSize = new ImageSize(maxTextureSize[0], maxTextureSize[0]);
	}

	
	/**
	 * Computes minimal sample size for downscaling image so result image size won't exceed max acceptable OpenGL
	 * texture size.
	 * 
	 */
	public static int computeMinImageSampleSize(ImageSize targetImageSize) {
		// Each side is divided by the limit as a float before rounding up, so a side of 2049
		// already gives 2; a 0x0 size gives 0, as nothing here raises the result to 1.
		int sampleSize;
		int width = targetImageSize.getWidth();
		int height = targetImageSize.getHeight();
		int maxWidth = maxBitmapSize.getWidth();
		int maxHeight = maxBitmapSize.getHeight();
		// Rounds up per axis and keeps the larger. For example, 5000x3000 with a 2048 limit gives
		// max(3, 2) = 3.
		sampleSize = Math.max((int)Math.ceil((float)width / maxWidth), (int)Math.ceil((float)height / maxHeight));
		
		return sampleSize;
	}
	
	/**
	 * Computes minimal sample size for specified parameters. Need it to load reduced size bitmap (~ in accordance
	 * with <b>targetImageSize</b> and <b>viewScaleType</b>).
	 *
	 * @param imageSize   Original image size
	 * @param targetImageSize Target image size
	 * @param viewScaleType
	 *            scale type used for
	 *            resizing bitmap
	 * @param powerOf2Scale Indicates whether we need to scale image to power of 2 dimensions
	 * @return Sample size value
	 */
	public static int computeImageSampleSize(ImageSize imageSize, ImageSize targetImageSize, ViewScaleType viewScaleType, boolean powerOf2Scale) {
		final int srcWidth = imageSize.getWidth();
		final int srcHeight = imageSize.getHeight();
		final int targetWidth = targetImageSize.getWidth();
		final int targetHeight = targetImageSize.getHeight();

		// Target sides must be positive, because the non-power-of-two branches divide by them.
		// Scale types other than the two below keep 1.
		int scale = 1;
		// viewScaleType must not be null, because a switch on a null enum throws
		// NullPointerException.
		switch (viewScaleType) {
			case FIT_INSIDE:
				if (powerOf2Scale) {
					// Comparing half the source stops the loop one step early, so the decoded
					// image stays above the target: in the 4000x3000 example, factor 4 decodes
					// 1000x750 instead of 500x375 at 8.
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					// Doubles until both halves fit (||). For example, 4000x3000 into 500x500
					// gives 4.
					while (halfWidth / scale > targetWidth || halfHeight / scale > targetHeight) { // ||
						scale *= 2;
					}
				} else {
					// Integer division. For example, 4000x3000 into 500x500 gives max(8, 6) = 8.
					scale = Math.max(srcWidth / targetWidth, srcHeight / targetHeight); // max
				}
				break;
			case CROP:
				if (powerOf2Scale) {
					final int halfWidth = srcWidth / 2;
					final int halfHeight = srcHeight / 2;
					// Stops once either half fits (&&), so the other side may stay larger for
					// cropping. For example, 4000x3000 into 1000x500 gives 2.
					while (halfWidth / scale > targetWidth && halfHeight / scale > targetHeight) { // &&
						scale *= 2;
					}
				} else {
					// The same 4000x3000 into 500x500 gives min(8, 6) = 6.
					scale = Math.min(srcWidth / targetWidth, srcHeight / targetHeight); // min
				}
				break;
		}

		// A source smaller than the target yields 0 above, and sampling never goes below 1.
		if (scale < 1) {
			scale = 1;
		}

		return scale;
	}

	/**
	 * Computes scale of target image size comparing to source image size.
	 *
	 * @param srcSize       Original (source) image size
	 * @param targetSize    Target (destination) image size
	 * @param viewScaleType scale type to be used for image scaling
	 * @param isPowerOfTwo Whether power of two scaling is used
	 * 
	 * @return Computed scale
	 * 
	 */
	public static float computeImageScale(ImageSize srcSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean isPowerOfTwo) {
		final int srcWidth = srcSize.getWidth();
		final int srcHeight = srcSize.getHeight();
		final int targetWidth = targetSize.getWidth();
		final int targetHeight = targetSize.getHeight();

		// Float ratios of source to target; a value above 1 means the source is larger on that
		// side.
		final float widthScale = (float) srcWidth / targetWidth;
		final float heightScale = (float) srcHeight / targetHeight;

		final int destWidth;
		final int destHeight;			

		// Fits the limiting side. For example, 1000x500 into 200x200 with FIT_INSIDE gives
		// widthScale 5 and heightScale 2.5, so the result is 200x100.
		if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) || //
				(viewScaleType == ViewScaleType.CROP && widthScale < heightScale)) {
			destWidth = targetWidth;
			destHeight = (int) (srcHeight / widthScale);
		} else {
			// Here the height is matched. For example, 1000x500 into 200x200 with CROP gives
			// widthScale 5 and heightScale 2.5, so the result is 400x200 and the scale is 400 /
			// 1000 = 0.4.
			destWidth = (int) (srcWidth / heightScale);
			destHeight = targetHeight;
		}

		float scale = 1;	
		// Without power-of-two scaling, only a shrink on both axes changes the scale, so upscaling
		// returns 1. With it, any change on both axes counts. The example gives 200 / 1000 = 0.2.
		if (!isPowerOfTwo && destWidth < srcWidth && destHeight < srcHeight ||
				isPowerOfTwo && (destWidth != srcWidth && destHeight != srcHeight)) {
            // Only width sets the ratio, because the aspect is kept. With power-of-two scaling,
            // 100x50 into 200x200 with FIT_INSIDE gives 200x100 and a scale of 2; without it the
            // same call returns 1.
            scale = (float) destWidth / srcWidth;
		}

		return scale;
	}	

	/**
	 * Returns the size of the given {@link ImageAware}; dimensions that are not positive
	 * are taken from <b>targetImageSize</b>.
	 *
	 * 
	 * @param imageAware
	 *            {@link ImageAware} for which image size is returned
	 * @return {@link ImageSize} The image dimensions for request image aware.
	 * 
	 */
	public static ImageSize defineTargetSizeForView(ImageAware imageAware,
			ImageSize targetImageSize) {

		// Each side falls back separately, so width and height may come from different sources.
		int width = imageAware.getWidth();
		if (width <= 0){
			width = targetImageSize.getWidth();
		}
		int height = imageAware.getHeight();
		if (height <= 0){
			height = targetImageSize.getHeight();
		}

		// For example, a view reporting 0x300 with a 480x800 target gives 480x300; if both sources
		// are non-positive, that value is kept.
		return new ImageSize(width, height);
	}	
}
