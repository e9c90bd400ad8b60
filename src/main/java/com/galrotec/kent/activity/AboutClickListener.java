/*
 * Builds and shows a modal information dialog each time its view is clicked, using the shared
 * dialog_custom layout with a title, a message and two button views. The message is HTML turned
 * into a Spannable. Each link gets an extra span that turns off underlining, and
 * LinkMovementMethod makes the links tappable. The left button is hidden, and the right one closes
 * the dialog through DismissClickListener.
 */
package com.galrotec.kent.activity;

import android.app.Dialog;
import android.text.Html;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galrotec.kent.R;

class AboutClickListener implements View.OnClickListener {
	final MainActivity activity;

	AboutClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// A new Dialog is made on every click, so each tap opens its own instance, and nothing
		// keeps a reference to it after show().
		Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom);
        final TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
    	final TextView dialogText = (TextView) dialog.findViewById(R.id.dialog_message);
    	TextView dialogCancel = (TextView) dialog.findViewById(R.id.dialog_left);
    	TextView dialogOk = (TextView) dialog.findViewById(R.id.dialog_right);
    	
    	dialogTitle.setText("Kent Icon Pack");
    	
    	// The cast lets setSpan add spans below. It holds because fromHtml builds its result as a
    	// SpannableStringBuilder.
    	Spannable s = (Spannable) Html.fromHtml("Created by <font color='#215f9f'><a href='https://profiles.example/studio-nimbus'>Studio Nimbus</a></font>, a team of developer focused in android theming consisting <font color='#215f9f'><a href='https://profiles.example/alex'>Alex</a></font> as lead designer, <font color='#215f9f'><a href='https://profiles.example/sam'>Sam</a></font> as quality assurance and <font color='#215f9f'><a href='https://profiles.example/robin'>Robin</a></font> as Programmer.<br/><br/>The dashboard is modified from dashboard template by <font color='#215f9f'><a href='https://profiles.example/jordan'>Jordan</a></font>, and circular progress bar by <font color='#215f9f'><a href='https://profiles.example/casey'>Casey</a></font><br/><br/>>> <font color='#215f9f'><a href='https://blog.example/kent-design-story'>Kent Design Story</a></font><br/><br/>>> <font color='#215f9f'><a href='https://community.example/studio-nimbus'>Studio Nimbus Community</a></font><br/><br/>>> <font color='#215f9f'><a href='https://play.google.com/store/apps/details?id=com.example.iconpack'>Check for Update</a></font>");
        // Links stay clickable but are drawn without underline
        for (URLSpan u : s.getSpans(0, s.length(), URLSpan.class)) {
            // The added span covers exactly the start and end of its URLSpan, so only the link
            // text loses its underline. The URLSpan itself stays in place to handle taps.
            s.setSpan(new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint tp) {
                            tp.setUnderlineText(false);
                    }
            }, s.getSpanStart(u), s.getSpanEnd(u), 0);
        }
    	dialogText.setText(s);
    	// Without LinkMovementMethod the TextView would draw the links but ignore taps on them.
    	dialogText.setMovementMethod(LinkMovementMethod.getInstance());	
    	// GONE rather than INVISIBLE, so the hidden button takes no space and the OK button has
    	// the row to itself.
    	dialogCancel.setVisibility(View.GONE);
    	dialogOk.setText("OKAY, GOT IT!");
    	// Tapping the right button closes this dialog instance.
    	dialogOk.setOnClickListener(new DismissClickListener(this, dialog));    	
    	
    	dialog.show();
	}
}
