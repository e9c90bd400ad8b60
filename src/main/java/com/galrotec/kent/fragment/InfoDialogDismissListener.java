/*
 * Click handler for the info fragment's single-button dialogs; it only dismisses the dialog passed
 * to its constructor.
 */
package com.galrotec.kent.fragment;

import android.app.Dialog;
import android.view.View;

class InfoDialogDismissListener implements View.OnClickListener {

    private final Dialog dialog;
    final InfoFragment fragment;

    InfoDialogDismissListener(InfoFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
