/*
 * Click handler that starts a view intent for the store page named by the owning fragment's
 * package.
 */
package com.galrotec.kent.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Button of the get-pro dialog: opens this app's store page.
 */
class GetProListener implements View.OnClickListener {
    /**
     * Starts the intent and, through its activity, gives the package name.
     */
    final IconRequestFragment owner;

    GetProListener(IconRequestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + this.owner.getActivity().getPackageName())));
    }
}
