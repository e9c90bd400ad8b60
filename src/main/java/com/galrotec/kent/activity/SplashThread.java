/*
 * A background thread that waits 2.4 seconds and then starts MainActivity with ACTION_MAIN, which
 * MainActivity treats as a plain launch. The start sits in finally, so an interrupted sleep still
 * leads on to MainActivity.
 */
package com.galrotec.kent.activity;

import android.content.Intent;

class SplashThread extends Thread {
    final SplashScreen splashScreen;
	private final SplashScreen context;
	
	SplashThread(SplashScreen splashScreen, SplashScreen context) {
        this.splashScreen = splashScreen;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            sleep(2400);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        finally {
            Intent i = new Intent(context, MainActivity.class);
            i.setAction(Intent.ACTION_MAIN);
            splashScreen.startActivity(i);
        }
    }
}
