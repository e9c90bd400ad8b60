/*
 * Runs the info screen: a frame animation started on the promo view, plus six buttons that all go
 * through one click handler. Five of the buttons open the same one-button dialog filled with an
 * HTML message (FAQ, team, contact, credits and changelog), and any links in it can be tapped. The
 * sixth button opens a two-button rating dialog whose confirm button is handled by
 * RateAppListener. Each click builds a fresh dialog from the shared custom dialog layout.
 */
package com.galrotec.kent.fragment;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galrotec.kent.R;
import com.galrotec.kent.adapter.ImageViewAdapter;

/**
 * The fragment itself is the click listener for every button registered in onActivityCreated.
 */
public class InfoFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it; the framework adds the returned view to
        // container.
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        // The promo view is cast to ImageViewAdapter, so the layout must declare that view type.
        ImageViewAdapter logo = (ImageViewAdapter) view.findViewById(R.id.promo_seq);
        // This background must be an animation-list drawable, or the cast below fails.
        logo.setBackgroundResource(R.drawable.promo_sequences);
        // The animation is the background just set, not the foreground drawable.
        AnimationDrawable frames = (AnimationDrawable) logo.getBackground();
        // The animation starts as soon as the view is created, before the view is attached.
        frames.start();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is the layout returned from onCreateView. Each of these six ids must exist in
        // it, or findViewById returns null.
        getView().findViewById(R.id.choose_faq).setOnClickListener(this);
        getView().findViewById(R.id.choose_developer).setOnClickListener(this);
        getView().findViewById(R.id.choose_contact).setOnClickListener(this);
        getView().findViewById(R.id.choose_credits).setOnClickListener(this);
        getView().findViewById(R.id.choose_changelog).setOnClickListener(this);
        getView().findViewById(R.id.rate_app).setOnClickListener(this);
    }

    /**
     * Uses the same dialog steps as IconsFragment.showInfoDialog but dismisses through
     * InfoDialogDismissListener; a change to one copy does not reach the other.
     */
    public void showInfoDialog(String title, String message) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout supplies the title view, the message view, and the left and right button
        // views, all looked up by id below.
        dialog.setContentView(R.layout.dialog_custom);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.dialog_message);
        TextView dialogLeft = (TextView) dialog.findViewById(R.id.dialog_left);
        TextView dialogRight = (TextView) dialog.findViewById(R.id.dialog_right);
        // The title is set as given, with no HTML parsing.
        dialogTitle.setText(title);
        // Parsing turns <font color> into colored text, <b> and <i> into bold and italic, <br/>
        // into line breaks, and each <a> into a URLSpan.
        Spannable s = (Spannable) Html.fromHtml(message);
        // Hide the underline of each link
        for (URLSpan u : s.getSpans(0, s.length(), URLSpan.class)) {
            // This draw hook clears only the underline flag; color and the tap target still come
            // from the URLSpan over the same start and end.
            s.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            }, s.getSpanStart(u), s.getSpanEnd(u), 0);
        }
        // Tapping a link only opens it because of the LinkMovementMethod set on the next line.
        dialogMessage.setText(s);
        dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
        // With the left button gone, the dialog has a single confirm button.
        dialogLeft.setVisibility(View.GONE);
        // The button label is fixed in code rather than taken from a string resource.
        dialogRight.setText("OKAY, GOT IT!");
        // The listener holds this dialog, so the right button closes exactly the dialog it belongs
        // to.
        dialogRight.setOnClickListener(new InfoDialogDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. The five info cases differ only in the title
        // resource and the HTML body passed to showInfoDialog.
        switch (view.getId()) {
            case R.id.choose_faq:
                // This is a question-and-answer list: each question is a colored heading followed
                // by its answer, with blank lines between entries. It has no <a> tags, so the link
                // loop has nothing to change.
                showInfoDialog(getActivity().getResources().getString(R.string.info_faq),
                        "<font color='#215f9f'>What is Launcher?</font><br/>" +
                                "Launcher is part of the Android user interface that lets users customize the home screen, launch mobile apps, make phone calls, and perform other tasks on Android devices.<br/><br/>" +
                                "<font color='#215f9f'>What is Icon Pack?</font><br/>" +
                                "A set of graphics that will change the look of your app drawer icons.<br/><br/>" +
                                "<font color='#215f9f'>How to use Icon Pack?</font><br/>" +
                                "You will need a launcher that support Icon Pack. You can see on Google Play Store description for supported launcher. If you confused which launcher should be used, just go to 'Apply' section, then install from there.<br/><br/>" +
                                "<font color='#215f9f'>How to Apply Icon Pack?</font><br/>" +
                                "You can open navigation drawer (slide from left corner to right) then open 'Apply'. Choose which launcher that you used. If your launcher not listed there but this icon pack compatible with that (see on Google Play Store description for supported launcher), you can apply it manually from launcher settings.<br/><br/>" +
                                "<font color='#215f9f'>How to Request Icon?</font><br/>" +
                                "You can open the 'Request' section.<br/><br/>" +
                                "<font color='#215f9f'>After Restarting my Phone, Icon Pack not Applied, it Restore to Default?</font><br/>" +
                                "It happened because this icon pack moved to SD Card, you should install this in internal memory.<br/><br/>" +
                                "<font color='#215f9f'>Why Icons Looks Jaggy/Pixelated on My Phone?</font><br/>" +
                                "The problem might comes from launcher that you used when handling big resolution. You can fix it by increasing icon size to 115 - 120%. Or try to change your launcher.<br/><br/>" +
                                "<font color='#215f9f'>Why Google Settings Icon not Changed, even the Icon Already Included?</font><br/>" +
                                "Because you are using Unicon, the problem comes from Unicon itself.<br/><br/>" +
                                "<font color='#215f9f'>My Launcher Listed on Google Play Description, but Why it's not Included in Apply Section?</font><br/>" +
                                "Not every launcher support direct apply, and some of them can't be accessed directly from this dashboard app. You can apply this icon pack manually from launcher settings.<br/><br/>" +
                                "<font color='#215f9f'>Why WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE Permission Needed?</font><br/>" +
                                "It used to write and read cache, and also icon request data.");
                break;
            case R.id.choose_developer:
                // Each team name is wrapped in a colored link, so every name becomes a tappable
                // URL without underline.
                showInfoDialog(getActivity().getResources().getString(R.string.info_developer),
                        "Kent icon pack was designed and crafted by the development team of " +
                                "<font color='#215f9f'>" +
                                "<a href='https://brightleaf.example/'>Brightleaf Studio</a>" +
                                "</font> " +
                                "consisting of lead designer " +
                                "<font color='#215f9f'>" +
                                "<a href='https://alex-rivera.example/'>Alex Rivera</a>" +
                                "</font>, " +
                                "<font color='#215f9f'>" +
                                "<a href='https://sam-taylor.example/'>Sam Taylor</a>" +
                                "</font> for quality control, and " +
                                "<font color='#215f9f'>" +
                                "<a href='https://chris-morgan.example/'>Chris Morgan</a>" +
                                "</font>" +
                                " as a programmer.");
                break;
            case R.id.choose_contact:
                // Two colored links, each followed by a line of description.
                showInfoDialog(getActivity().getResources().getString(R.string.info_contact),
                        "<font color='#215f9f'>" +
                                "<a href='https://brightleaf.example/'>Brightleaf Studio G+ Page</a>" +
                                "</font>" +
                                "<br/>Know more about our products, news, upcoming products, polls, and many more...<br/><br/>" +
                                "<font color='#215f9f'>" +
                                "<a href='https://community.brightleaf.example/'>Brightleaf Studio G+ Community</a>" +
                                "</font><br/>" +
                                "Join our tester community. We share opinions, secret beta products, and more special offers...");
                break;
            case R.id.choose_credits:
                // Two attributions, each with a colored link, followed by a closing line of
                // thanks.
                showInfoDialog(getActivity().getResources().getString(R.string.info_credits),
                        "All functions about applying the icon pack and request were developed by " +
                                "<font color='#215f9f'>" +
                                "<a href='https://casey-park.example/'>Casey Park (cpark)</a>" +
                                "</font>" +
                                ".<br/><br/>" +
                                "And also, the circular progress bar on the icon request feature was developed by " +
                                "<font color='#215f9f'>" +
                                "<a href='https://robin-chen.example/'>Robin Chen (rchen)</a>" +
                                "</font>" +
                                "." +
                                "<br/><br/>" +
                                "Thanks to all!");
                break;
            case R.id.choose_changelog:
                // This changelog literal is independent of the one in IconsFragment; updating one
                // leaves the other unchanged.
                showInfoDialog(getActivity().getResources().getString(R.string.info_changelog),
                        "<b>Version 1.1.1</b> - <i>September 4th, 2015</i><br/>" +
                                "- Added 10+ new potrait/landscape wallpapers<br/>" +
                                "- Added 60+ new icons<br/>" +
                                "- Added more app drawer alternative<br/>" +
                                "- Added Next, Nemus, and Nine Launchers<br/>" +
                                "- Added Black and white feature for premium and Gift version<br/>" +
                                "- Changed icon request background<br/>" +
                                "- Bugs fixed<br/>" +
                                "<b>Version 1.0.1</b> - <i>August 8th, 2015</i><br/>" +
                                "- Added splash screen<br/>" +
                                "- Added fancy wallpaper<br/>" +
                                "- Added more app drawer alternative<br/>" +
                                "- Added icon request feature for premium version<br/>" +
                                "- Implemented hexagon shaped masking for unsupported icons<br/>" +
                                "- Bugs fixed<br/><br/>" +
                                "<b>Version 1.0.0</b> - <i>July 28th, 2015</i><br/>" +
                                "- Initial release");
                break;
            case R.id.rate_app:
                // This dialog is built here rather than through showInfoDialog: both buttons stay
                // visible, and the message is plain text from a string resource, so no links are
                // made tappable.
                Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_custom);
                TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
                TextView dialogMessage = (TextView) dialog.findViewById(R.id.dialog_message);
                TextView dialogLeft = (TextView) dialog.findViewById(R.id.dialog_left);
                TextView dialogRight = (TextView) dialog.findViewById(R.id.dialog_right);
                // The title and both button labels are literals, while the message comes from the
                // dialog_rate string resource.
                dialogTitle.setText("Rate and Review");
                dialogMessage.setText(getResources().getString(R.string.dialog_rate));
                dialogLeft.setText("CANCEL");
                dialogRight.setText("RATE US!");
                // CANCEL only dismisses this dialog. The RATE US! button gets RateAppListener,
                // which receives the fragment but not the dialog.
                dialogLeft.setOnClickListener(new RateDialogDismissListener(this, dialog));
                dialogRight.setOnClickListener(new RateAppListener(this));
                // Each click creates and shows a new dialog, and nothing keeps a reference to it
                // afterwards.
                dialog.show();
                break;
        }
    }
}
