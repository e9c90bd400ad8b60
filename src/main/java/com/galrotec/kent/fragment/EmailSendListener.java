/*
 * Closes the changed-apps dialog and opens an email chooser. The email uses the owner's
 * accumulated request text and subject, and attaches the owner's icon zip only when that text is
 * non-empty.
 */
package com.galrotec.kent.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galrotec.kent.R;

class EmailSendListener implements View.OnClickListener {
    final IconRequestFragment owner;
    private final Dialog dialog;

    EmailSendListener(IconRequestFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"requests@iconpack.example"});
        // The " (Updated)" suffix is the only difference from the email the fragment sends
        // directly when no cached app has gone missing.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Icon Request " + this.owner.getActivity().getResources().getString(R.string.app_name) + " (Updated)");
        // emailBody and zipFile are read from the owner at click time. The fragment assigns
        // zipFile just before creating this listener.
        if (this.owner.emailBody.length() > 0) {
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(this.owner.zipFile));
        }
        emailIntent.putExtra(Intent.EXTRA_TEXT, this.owner.emailBody.toString());
        this.owner.startActivity(Intent.createChooser(emailIntent, this.owner.getContext().getString(R.string.email_client)));
    }
}
