/*
 * Checks two pager pages. Page 0 lists launchers and either starts an apply intent for an
 * installed one or opens the store page of a missing one. Page 2 sets a tapped wallpaper through
 * WallpaperManager.
 */
package com.galrotec.kent.fragment;

import static com.galrotec.kent.Screens.installLauncherApp;
import static com.galrotec.kent.Screens.page;
import static com.galrotec.kent.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.galrotec.kent.R;
import com.galrotec.kent.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PagerFragmentsTest {

    @Test
    public void applyPageAppliesToInstalledLaunchersAndOffersTheOthers() {
        // With ADW and Nova installed, the test expects them at rows 0 and 1, and a launcher that
        // is not installed at row 2.
        installLauncherApp("org.adw.launcher/org.adw.launcher.Launcher", "ADW");
        installLauncherApp("com.teslacoilsw.launcher/com.teslacoilsw.launcher.NovaLauncher", "Nova");
        MainActivity activity = start(Intent.ACTION_MAIN);
        PagerFragmentOne fragment = page(activity, 0, PagerFragmentOne.class);
        fragment.launcherList.performItemClick(null, 0, 0);
        Intent adw = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.adw.launcher.SET_THEME", adw.getAction());
        assertEquals("com.galrotec.kent", adw.getStringExtra("org.adw.launcher.theme.NAME"));
        fragment.launcherList.performItemClick(null, 1, 1);
        // Nova is addressed by package and told the theme type GO along with the pack's package.
        Intent nova = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", nova.getAction());
        assertEquals("com.teslacoilsw.launcher", nova.getPackage());
        assertEquals("GO", nova.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE"));
        assertEquals("com.galrotec.kent", nova.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
        fragment.launcherList.performItemClick(null, 2, 2);
        // A launcher that is not installed leads to its Play Store page instead of an apply
        // intent.
        assertEquals("https://play.google.com/store/apps/details?id=com.phonemetra.turbo.launcher",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void wallpaperPageSetsTheTappedWallpaper() {
        MainActivity activity = start(Intent.ACTION_MAIN);
        PagerFragmentThree fragment = page(activity, 2, PagerFragmentThree.class);
        // The grid lays out 4 wallpapers; names count from 1 while positions count from 0, so
        // child 1 is wallpaper_2.
        assertEquals(4, fragment.wallpaperGrid.getChildCount());
        assertEquals("wallpaper_2", ((TextView) fragment.wallpaperGrid.getChildAt(1).findViewById(R.id.icon_name)).getText().toString());
        fragment.wallpaperGrid.performItemClick(null, 1, 1);
        // The shadow WallpaperManager records the bitmap set for the system wallpaper; the test
        // expects it to be 160 pixels high.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(160, wallpaper.getHeight());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }
}
