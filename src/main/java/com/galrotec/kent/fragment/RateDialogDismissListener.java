/*
 * Cancel-button handler for the rating dialog: a click dismisses the dialog it was built with and
 * does nothing else.
 */
package com.galrotec.kent.fragment;

import android.app.Dialog;
import android.view.View;

class RateDialogDismissListener implements View.OnClickListener {

    private final Dialog dialog;
    final InfoFragment fragment;

    RateDialogDismissListener(InfoFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
