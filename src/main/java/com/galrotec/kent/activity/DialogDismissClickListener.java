/*
 * Closes the dialog it was built with when clicked. MainActivity attaches it to the CLOSE button
 * of its first-run dialog.
 */
package com.galrotec.kent.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	final MainActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }
}
