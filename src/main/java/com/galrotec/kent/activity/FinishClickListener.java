/*
 * Finishes the given MainActivity when clicked. The license dialog's EXIT button uses it.
 */
package com.galrotec.kent.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final MainActivity activity;

    FinishClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
