/*
 * Click handler for the single button of the icons fragment's info dialog; a click only dismisses
 * the dialog it was given.
 */
package com.galrotec.kent.fragment;

import android.app.Dialog;
import android.view.View;

class IconsDismissListener implements View.OnClickListener {

    private final Dialog dialog;
    final IconsFragment fragment;

    IconsDismissListener(IconsFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
