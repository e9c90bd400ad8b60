/*
 * Checks the image helpers against worked numbers: sample sizes for each scale type and
 * power-of-two setting, and the point where copyStream honours or ignores a listener's refusal.
 */
package com.a.a.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void sampleSizesFollowTheScaleType() {
        ImageSize source = new ImageSize(4000, 3000);
        ImageSize target = new ImageSize(500, 500);
        assertEquals(4, ImageSizeUtils.computeImageSampleSize(source, target, ViewScaleType.FIT_INSIDE, true));
        assertEquals(8, ImageSizeUtils.computeImageSampleSize(source, target, ViewScaleType.FIT_INSIDE, false));
        assertEquals(2, ImageSizeUtils.computeImageSampleSize(source, new ImageSize(1000, 500), ViewScaleType.CROP, true));
        assertEquals(6, ImageSizeUtils.computeImageSampleSize(source, target, ViewScaleType.CROP, false));
        // A 100x100 source under a 500x500 target divides to 0 and is raised to 1.
        assertEquals(1, ImageSizeUtils.computeImageSampleSize(new ImageSize(100, 100), target, ViewScaleType.CROP, false));
        // Without a texture limit from OpenGL, the 2048 floor applies.
        assertEquals(3, ImageSizeUtils.computeMinImageSampleSize(new ImageSize(5000, 3000)));
    }

    @Test
    public void copyStopsOnlyBeforeThreeQuarters() throws Exception {
        byte[] data = new byte[1000];
        Arrays.fill(data, (byte) 7);
        ByteArrayOutputStream early = new ByteArrayOutputStream();
        // 1000 bytes go in 100-byte chunks, with available() giving 1000. The listener first
        // refuses at 700, which is 70%, so the copy stops there and returns false.
        assertFalse(IoUtils.copyStream(new ByteArrayInputStream(data), early, (current, total) -> current < 700, 100));
        assertEquals(700, early.size());
        ByteArrayOutputStream late = new ByteArrayOutputStream();
        // Here the first refusal comes at 800, or 80%, so it is ignored and all 1000 bytes arrive.
        assertTrue(IoUtils.copyStream(new ByteArrayInputStream(data), late, (current, total) -> current < 800, 100));
        assertArrayEquals(data, late.toByteArray());
    }
}
