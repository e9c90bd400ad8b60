/*
 * Exercises the icons page, page 3 of MainActivity's pager, in its plain role and in its pick
 * modes. A category chosen in the spinner fills the grid. In an icon pick started by a launcher
 * action, a tap returns the icon as a Bitmap extra. In an image pick started by GET_CONTENT, it
 * writes a PNG to external storage and returns its file Uri, and a tap that can't be served
 * cancels. The pick modes live in MainActivity's static flags, set by a pick launch and cleared by
 * a plain one.
 */
package com.galrotec.kent.fragment;

import static com.galrotec.kent.Screens.click;
import static com.galrotec.kent.Screens.idle;
import static com.galrotec.kent.Screens.page;
import static com.galrotec.kent.Screens.start;
import static com.galrotec.kent.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.galrotec.kent.R;
import com.galrotec.kent.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class IconsFragmentTest {

    @Before
    public void clearPickModes() {
        // The pick modes are static, as in the app, so they would outlive an earlier test's activity.
        MainActivity.iconPickRequested = false;
        MainActivity.pickRequested = false;
    }

    /**
     * The spinner reports a new selection through the main looper, so idle must run before the
     * grid holds the chosen category.
     */
    private static IconsFragment icons(MainActivity activity, int category) {
        IconsFragment fragment = page(activity, 3, IconsFragment.class);
        fragment.categorySpinner.setSelection(category);
        idle();
        return fragment;
    }

    private static String name(IconsFragment fragment, int position) {
        // Inflates a fresh row from the adapter, with no view to recycle, instead of reading the
        // grid's laid-out children.
        return ((TextView) fragment.iconAdapter.getView(position, null, fragment.iconsGrid).findViewById(R.id.icon_name)).getText().toString();
    }

    @Test
    public void categoryFillsTheGrid() {
        MainActivity activity = start("android.intent.action.MAIN");
        IconsFragment fragment = icons(activity, 1);
        assertEquals(20, fragment.iconsGrid.getAdapter().getCount());
        assertEquals("activityforcenewtask", name(fragment, 0));
        // Reuses the same fragment, so the grid reloads in place: category 7 holds 3 icons.
        icons(activity, 7);
        assertEquals(3, fragment.iconsGrid.getAdapter().getCount());
        assertEquals("kent_gift", name(fragment, 1));
    }

    @Test
    public void changelogOpensAndCloses() {
        IconsFragment fragment = icons(start("android.intent.action.MAIN"), 0);
        fragment.getView().findViewById(R.id.changelog).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Changelog", text(dialog, R.id.dialog_title));
        assertTrue(text(dialog, R.id.dialog_message).startsWith("Version 1.1.2"));
        click(dialog, R.id.dialog_right);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void iconPickerReturnsTheBitmap() {
        MainActivity activity = start("org.adw.launcher.icons.ACTION_PICK_ICON");
        // The ADW pick action opens the activity straight on the icons page.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        IconsFragment fragment = icons(activity, 2);
        fragment.iconsGrid.performItemClick(null, 4, 4);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap icon = shadowOf(activity).getResultIntent().getParcelableExtra("icon");
        assertEquals(48, icon.getWidth());
        assertTrue(activity.isFinishing());
        // A later plain launch clears the static icon pick flag.
        start("android.intent.action.MAIN");
        assertFalse(MainActivity.iconPickRequested);
        // Started by its component alone, with no action: a plain launch too
        MainActivity.iconPickRequested = true;
        // Opens on page 0 and clears the flag that was set by hand just before.
        assertEquals(0, ((ViewPager) start(null).findViewById(R.id.pager)).getCurrentItem());
        assertFalse(MainActivity.iconPickRequested);
    }

    @Test
    public void imagePickerWritesThePng() {
        start("com.novalauncher.THEME"); // an earlier icon pick, left unfinished
        // The GET_CONTENT launch wins over the flag left by the THEME launch, so the result is a
        // file Uri, not a bitmap.
        MainActivity activity = start("android.intent.action.GET_CONTENT");
        IconsFragment fragment = icons(activity, 9);
        fragment.iconsGrid.performItemClick(null, 13, 13);
        // Item 13 of category 9 is written as smartswitch.png into the package's folder.
        File png = new File(Environment.getExternalStorageDirectory(), "com.galrotec.kent/smartswitch.png");
        assertTrue(png.length() > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Uri.fromFile(png), shadowOf(activity).getResultIntent().getData());
        // return-data false tells the caller to read the image from the Uri, not from an extra.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("return-data", true));
    }

    @Test
    public void itemThatCannotBeLoadedOrWrittenCancels() throws Exception {
        // A file where the export folder goes, so the PNG cannot be written
        new File(Environment.getExternalStorageDirectory(), "com.galrotec.kent").createNewFile();
        MainActivity activity = start("android.intent.action.GET_CONTENT");
        // With the folder blocked, the same item that succeeds in the test above can't be written,
        // so the pick is cancelled and the activity finishes.
        icons(activity, 9).iconsGrid.performItemClick(null, 13, 13);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        activity = start("com.novalauncher.THEME");
        IconsFragment fragment = icons(activity, 3);
        // Called directly on the fragment with no view; this icon pick also has to end cancelled
        // and finishing.
        fragment.onItemClick(fragment.iconsGrid, null, 9, 9);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
