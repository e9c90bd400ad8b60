/*
 * Click handler that starts a view intent for the store page of the fragment's package.
 */
package com.galrotec.kent.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * RATE US! button of the rate dialog: opens this app's store page; the dialog stays open.
 */
class RateAppListener implements View.OnClickListener {

    /**
     * Used to start the intent and, through getActivity(), to read the package name.
     */
    final InfoFragment fragment;

    RateAppListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName())));
    }
}
