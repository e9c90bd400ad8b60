/*
 * Walks the launch path under Robolectric: builds SplashScreen from a launcher intent, waits for
 * the intent it starts and builds MainActivity from that intent. It then prints the action bar
 * title, the tabs and the view tree, and saves a PNG of the window. Native graphics mode lets the
 * window draw real pixels into the bitmap.
 */
package com.galrotec.kent;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrotec.kent.activity.MainActivity;
import com.galrotec.kent.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as a launcher does and prints what the main screen shows.
 * Run by the README's start command (JUnitCore), not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        print(splash.get().findViewById(android.R.id.content), "Splash: ");
        // Uses the intent the splash actually started, so the main screen gets the same action and
        // extras.
        Intent next = Screens.awaitStarted(splash.get());
        System.out.println("Started after the splash: " + next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // The splash is paused and stopped only after the main screen is up, as when one activity
        // covers another; pausing also finishes it.
        splash.pause().stop();
        Screens.idle();
        ActionBar bar = main.getActionBar();
        System.out.println("Title: " + ((TextView) bar.getCustomView().findViewById(R.id.title)).getText());
        // Marks the tab that the action bar reports as selected.
        for (int i = 0; i < bar.getTabCount(); i++) {
            System.out.println("Tab " + i + ": " + bar.getTabAt(i).getText() + (bar.getSelectedNavigationIndex() == i ? " (selected)" : ""));
        }
        print(main.findViewById(R.id.pager), "");
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which exists because the activity was
        // made visible.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // Written relative to the working directory; try-with-resources closes the file even if
        // compress fails.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved as target/main-screen.png");
    }

    private static void print(View view, String indent) {
        // Views without a positive id print no id name, since getResourceEntryName needs a real
        // resource id.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
