/*
 * Confirms the first-run notice by closing it, locking the request button and storing false for
 * "firstrun" so later taps skip the notice, then starts the app scan.
 */
package com.galrotec.kent.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

class FirstRunDialogListener implements View.OnClickListener {
    final IconRequestFragment owner;
    private final Dialog dialog;

    FirstRunDialogListener(IconRequestFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.owner.titleView.setText("Loading...");
        this.owner.requestLayout.setClickable(false);
        // commit() writes synchronously, so the flag is stored before the scan begins.
        this.owner.getActivity().getSharedPreferences("REQUEST", Context.MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
        new LoadAppsTask(this.owner).execute();
    }
}
