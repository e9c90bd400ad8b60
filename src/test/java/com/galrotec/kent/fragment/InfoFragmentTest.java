/*
 * Checks the info page, page 4 of MainActivity's pager. It covers reaching the page from its
 * action bar tab, its animated logo, and the FAQ, Developer and Rate dialogs its buttons open,
 * each found as the latest dialog after a tap.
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

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrotec.kent.R;
import com.galrotec.kent.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

    /**
     * Assumes the tap shows a dialog; otherwise the latest dialog from an earlier tap comes back.
     */
    private static Dialog open(InfoFragment fragment, int button) {
        fragment.getView().findViewById(button).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void infoTabShowsThePageWithItsLogoRunning() {
        MainActivity activity = start(Intent.ACTION_MAIN);
        ActionBar bar = activity.getActionBar();
        // Selecting tab 4 must move the pager to page 4; idle lets that page change run.
        bar.selectTab(bar.getTabAt(4));
        idle();
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        InfoFragment fragment = page(activity, 4, InfoFragment.class);
        ImageView logo = (ImageView) fragment.getView().findViewById(R.id.promo_seq);
        // The logo's AnimationDrawable background is already running once the page is shown.
        assertTrue(((AnimationDrawable) logo.getBackground()).isRunning());
    }

    @Test
    public void infoDialogsOpenWithTheirTitlesAndClose() {
        InfoFragment fragment = page(start(Intent.ACTION_MAIN), 4, InfoFragment.class);
        Dialog faq = open(fragment, R.id.choose_faq);
        assertEquals("FAQ", text(faq, R.id.dialog_title));
        click(faq, R.id.dialog_right);
        assertFalse(faq.isShowing());
        Dialog developer = open(fragment, R.id.choose_developer);
        assertEquals("Developer", text(developer, R.id.dialog_title));
        Spanned message = (Spanned) ((TextView) developer.findViewById(R.id.dialog_message)).getText();
        // The Developer message carries a clickable link, read back from its first URLSpan.
        assertEquals("https://brightleaf.example/", message.getSpans(0, message.length(), URLSpan.class)[0].getURL());
        click(developer, R.id.dialog_right);
        assertFalse(developer.isShowing());
    }

    @Test
    public void rateDialogCancelsOrOpensTheStorePage() {
        MainActivity activity = start(Intent.ACTION_MAIN);
        InfoFragment fragment = page(activity, 4, InfoFragment.class);
        Dialog rate = open(fragment, R.id.rate_app);
        assertEquals("Rate and Review", text(rate, R.id.dialog_title));
        // The left button cancels and dismisses the dialog.
        click(rate, R.id.dialog_left);
        assertFalse(rate.isShowing());
        rate = open(fragment, R.id.rate_app);
        // The right button opens the app's own store page yet leaves the dialog showing.
        click(rate, R.id.dialog_right);
        assertEquals("https://play.google.com/store/apps/details?id=com.galrotec.kent",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(rate.isShowing());
    }
}
