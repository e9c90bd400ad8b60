package com.a.a.c;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.a.a.b.a.f;
import com.a.a.b.a.i;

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
        f source = new f(4000, 3000);
        f target = new f(500, 500);
        assertEquals(4, a.a(source, target, i.FIT_INSIDE, true));
        assertEquals(8, a.a(source, target, i.FIT_INSIDE, false));
        assertEquals(2, a.a(source, new f(1000, 500), i.CROP, true));
        assertEquals(6, a.a(source, target, i.CROP, false));
        assertEquals(1, a.a(new f(100, 100), target, i.CROP, false));
        // Without a texture limit from OpenGL, the 2048 floor applies.
        assertEquals(3, a.a(new f(5000, 3000)));
    }

    @Test
    public void copyStopsOnlyBeforeThreeQuarters() throws Exception {
        byte[] data = new byte[1000];
        Arrays.fill(data, (byte) 7);
        ByteArrayOutputStream early = new ByteArrayOutputStream();
        assertFalse(b.a(new ByteArrayInputStream(data), early, (current, total) -> current < 700, 100));
        assertEquals(700, early.size());
        ByteArrayOutputStream late = new ByteArrayOutputStream();
        assertTrue(b.a(new ByteArrayInputStream(data), late, (current, total) -> current < 800, 100));
        assertArrayEquals(data, late.toByteArray());
    }
}
