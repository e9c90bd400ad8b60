/*
 * Click handler that starts a view intent for the store page of the MainActivity's own package.
 */
package com.galrotec.kent.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DownloadClickListener implements View.OnClickListener {
    /**
     * Supplies both the package name and the context that starts the intent.
     */
    final MainActivity activity;

    DownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        // Opens this app's store page, where a copy that failed the license check can be downloaded.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }
}
