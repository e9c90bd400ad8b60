/*
 * Closes the dialog it was given when clicked. AboutClickListener attaches it to the OK button of
 * its information dialog.
 */
package com.galrotec.kent.activity;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AboutClickListener aboutListener;
    private final Dialog dialog;

    DismissClickListener(AboutClickListener aboutListener, Dialog dialog) {
        this.aboutListener = aboutListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
    }
}
