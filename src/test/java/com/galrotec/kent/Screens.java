/*
 * Helpers for the Robolectric tests. start drives MainActivity through its lifecycle and drains
 * the main looper, page switches the ViewPager and finds the resulting fragment, and the dialog
 * helpers read text or click by id. installLauncherApp registers a launcher activity with the
 * shadow package manager, and awaitStarted polls for the next started activity.
 */
package com.galrotec.kent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.galrotec.kent.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts the main screen as an intent would, and finds its pages and dialog views.
 */
public class Screens {

    public static MainActivity start(String action) {
        // setup() runs create, start and resume; visible() then attaches and shows the window.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(action)).setup().visible().get();
        // Runs the tasks posted to the main looper during startup before the activity is returned.
        idle();
        return activity;
    }

    public static <T extends Fragment> T page(MainActivity activity, int index, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(index);
        // Idling lets the pager create the page before the fragments are searched.
        idle();
        // Returns the first fragment of the requested class, which need not be the one at index.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    // A launcher app with a bitmap icon
    public static void installLauncherApp(String component, String label) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName name = ComponentName.unflattenFromString(component);
        // Adds the activity only if it is absent, so two calls with one component leave one entry.
        ActivityInfo info = shadowOf(pm).addActivityIfNotPresent(name);
        info.nonLocalizedLabel = label;
        // The same id is then registered with a 48x48 bitmap for that package, so loading the icon
        // finds a drawable.
        info.icon = 0x7f990001;
        shadowOf(pm).addDrawableResolution(name.getPackageName(), info.icon,
                new BitmapDrawable(null, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN and LAUNCHER filter makes the activity appear in launcher-intent queries.
        shadowOf(pm).addIntentFilterForActivity(name, filter);
    }

    // Waits up to 5 s for the activity to start another, as SplashThread does after its delay
    public static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        // null when nothing was started within the 100 polls.
        return next;
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idled so that the click's posted effects are done before the caller checks.
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
