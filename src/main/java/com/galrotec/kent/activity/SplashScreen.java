/*
 * Shows the splash layout and starts SplashThread with this activity; onPause ends the activity as
 * soon as anything covers it.
 */
package com.galrotec.kent.activity;

import android.app.Activity;
import android.os.Bundle;

import com.galrotec.kent.R;

/**
 * The launcher activity: shows the splash while SplashThread waits, after which MainActivity
 * follows.
 */
public class SplashScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		// Started on every onCreate, with the same activity passed as both arguments.
		new SplashThread(this, this).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finished once it is left, so Back from the main screen does not return to the splash.
		finish();
	}
}
