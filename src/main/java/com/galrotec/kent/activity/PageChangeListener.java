package com.galrotec.kent.activity;

import android.support.v4.view.bm;

class PageChangeListener implements bm {
	final MainActivity activity;

	PageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int arg0) {
		// Swiping selects the tab at the same index, so tab and page order must stay aligned.
		activity.actionBar.setSelectedNavigationItem(arg0);
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
	}

	@Override
	public void b(int arg0) {
	}
}
