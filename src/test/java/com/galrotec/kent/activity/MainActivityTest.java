/*
 * Checks the main screen end to end under Robolectric: the hand-off from the splash, the link
 * between action bar tabs and pager, the one-time first-run dialog, and the about dialog opened
 * from the title. Activities are built with the Screens helpers, so the main looper is drained
 * before the assertions.
 */
package com.galrotec.kent.activity;

import static com.galrotec.kent.Screens.awaitStarted;
import static com.galrotec.kent.Screens.click;
import static com.galrotec.kent.Screens.start;
import static com.galrotec.kent.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrotec.kent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashStartsMainActivityAfterTheDelayAndFinishesWhenLeft() throws Exception {
        // Set beforehand so the test can see that creating MainActivity from the splash's intent
        // clears it.
        MainActivity.iconPickRequested = true;
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        TextView shown = (TextView) ((ViewGroup) splash.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Kent Icon Pack", shown.getText().toString());
        // Nothing is started at once; the start comes only after the splash delay.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        Intent next = awaitStarted(splash.get());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // create() alone is enough for the flag to be reset.
        Robolectric.buildActivity(MainActivity.class, next).create();
        assertFalse(MainActivity.iconPickRequested);
        // Pausing stands in for the main screen covering the splash.
        splash.pause();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        MainActivity activity = start(Intent.ACTION_MAIN);
        ActionBar bar = activity.getActionBar();
        assertEquals("Kent Icon Pack", ((TextView) bar.getCustomView().findViewById(R.id.title)).getText().toString());
        assertEquals(5, bar.getTabCount());
        assertEquals("Info", bar.getTabAt(4).getText());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Selecting a tab moves the pager, and moving the pager selects the tab, so the test
        // drives each side once.
        bar.selectTab(bar.getTabAt(2));
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, bar.getSelectedNavigationIndex());
    }

    @Test
    public void firstRunDialogShowsOnlyOnce() {
        MainActivity activity = start(Intent.ACTION_MAIN);
        // The dialog shown on a first start carries the license_success message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.license_success), text(dialog, R.id.dialog_message));
        click(dialog, R.id.dialog_right);
        assertFalse(dialog.isShowing());
        // A second start in the same test must add no dialog, so the shown count stays at 1.
        start(Intent.ACTION_MAIN);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void titleOpensTheAboutDialog() {
        MainActivity activity = start(Intent.ACTION_MAIN);
        // The title view in the custom action bar takes the click that opens the about dialog.
        activity.getActionBar().getCustomView().findViewById(R.id.title).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("Kent Icon Pack", text(about, R.id.dialog_title));
        Spanned message = (Spanned) ((TextView) about.findViewById(R.id.dialog_message)).getText();
        // The about message is expected to carry 9 link spans.
        assertEquals(9, message.getSpans(0, message.length(), URLSpan.class).length);
        click(about, R.id.dialog_right);
        assertFalse(about.isShowing());
    }
}
