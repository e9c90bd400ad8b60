/*
 * Drives the icon request page, page 1 of MainActivity's pager, on Robolectric against launcher
 * apps installed before each test, and checks what a scan sends and stores. The fragment keeps the
 * components it has seen in the private file appcache.txt, as a count followed by that many
 * strings, which writeCache and readCache mirror. The REQUEST preference flag firstrun decides
 * whether the first tap shows an explanation dialog. Both are seeded before start so the fragment
 * reads them when the page is built. Each scan ends in an email chooser whose body, subject and
 * zip attachment the tests compare.
 */
package com.galrotec.kent.fragment;

import static com.galrotec.kent.Screens.click;
import static com.galrotec.kent.Screens.idle;
import static com.galrotec.kent.Screens.installLauncherApp;
import static com.galrotec.kent.Screens.page;
import static com.galrotec.kent.Screens.start;
import static com.galrotec.kent.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;

import com.galrotec.kent.R;
import com.galrotec.kent.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

@RunWith(RobolectricTestRunner.class)
public class IconRequestFragmentTest {

    /**
     * The pack's own launcher entry: it is expected in the cache after a scan but never in the
     * email body.
     */
    static final String OWN = "com.galrotec.kent/com.galrotec.kent.activity.SplashScreen";
    static final String COVERED = "com.whatsapp/com.whatsapp.Main";
    static final String NOTES = "org.example.notes/org.example.notes.Main";
    static final String MAPS = "org.example.maps/org.example.maps.Main";
    /**
     * Shares its package with MAPS and, in the first test, its label Maps, so the two entries
     * differ only by activity.
     */
    static final String NEARBY = "org.example.maps/org.example.maps.Nearby";
    static final String LITE = "org.example.lite/org.example.lite.Main";

    private Context context;

    @Before
    public void installLauncherApps() {
        context = RuntimeEnvironment.getApplication();
        installLauncherApp(COVERED, "WhatsApp");
        installLauncherApp(NOTES, "Notes");
        installLauncherApp(MAPS, "Maps");
    }

    /**
     * Overwrites appcache.txt in private mode with the count as a 4-byte int and each component in
     * writeUTF form; writeCache(NOTES) stores 1 and then that one string.
     */
    private void writeCache(String... components) throws Exception {
        DataOutputStream out = new DataOutputStream(context.openFileOutput("appcache.txt", 0));
        out.writeInt(components.length);
        for (String component : components) {
            out.writeUTF(component);
        }
        out.close();
    }

    private List<String> readCache() throws Exception {
        DataInputStream in = new DataInputStream(context.openFileInput("appcache.txt"));
        List<String> components = new ArrayList<String>();
        // Counts down from the stored count, so a count of 0 gives an empty list; fewer strings
        // than the count would end in an EOFException.
        for (int i = in.readInt(); i > 0; i--) {
            components.add(in.readUTF());
        }
        in.close();
        return components;
    }

    // Waits for the running scan to end, and taps SEND
    private static void send(IconRequestFragment fragment) throws Exception {
        // Up to 1000 rounds of 10 ms, about 10 seconds, each idling the main looper so the scan's
        // posted updates reach the title; stops once it reads SEND.
        for (int i = 0; i < 1000 && !"SEND".contentEquals(fragment.titleView.getText()); i++) {
            Thread.sleep(10);
            idle();
        }
        // A scan that never finished fails here, with progress below 100, instead of tapping the
        // button while it is still scanning.
        assertEquals(100, fragment.progressBar.getProgress());
        fragment.getView().findViewById(R.id.choose_request).performClick();
    }

    private static Intent sentEmail(MainActivity activity) {
        // Takes the next started activity off the shadow's queue; the email itself rides inside
        // the chooser as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static IconRequestFragment requestPage(MainActivity activity) {
        return page(activity, 1, IconRequestFragment.class);
    }

    @Test
    public void firstRequestListsUnthemedAppsAndAttachesTheirIcons() throws Exception {
        // A second app labelled Maps, a label with a slash, and an adaptive icon
        installLauncherApp(NEARBY, "Maps");
        installLauncherApp(LITE, "Maps/Lite");
        GradientDrawable foreground = new GradientDrawable();
        foreground.setSize(108, 108);
        // Resolves a drawable of the Notes package to an adaptive icon, so exporting Notes.png has
        // to render both layers.
        shadowOf(context.getPackageManager()).addDrawableResolution("org.example.notes", 0x7f990001,
                new AdaptiveIconDrawable(new ColorDrawable(Color.WHITE), foreground));
        MainActivity activity = start(Intent.ACTION_MAIN);
        IconRequestFragment fragment = requestPage(activity);
        // With firstrun unset, the first tap only opens the explanation dialog and no scan starts
        // yet.
        fragment.getView().findViewById(R.id.choose_request).performClick();
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertEquals("Icon Request", text(explanation, R.id.dialog_title));
        // Confirming stores firstrun as false and starts the scan that send then waits on.
        click(explanation, R.id.dialog_right);
        assertFalse(context.getSharedPreferences("REQUEST", 0).getBoolean("firstrun", true));
        send(fragment);
        Intent email = sentEmail(activity);
        assertEquals("requests@iconpack.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Icon Request Kent Icon Pack", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        // Each entry is label, component and Play Store link for the package, one per line, closed
        // by a newline.
        assertTrue(body.contains("Notes\n" + NOTES + "\nhttps://play.google.com/store/apps/details?id=org.example.notes\n"));
        assertTrue(body.contains("Maps\n" + MAPS));
        assertTrue(body.contains("Maps\n" + NEARBY));
        // All three apps labelled Maps or Maps/Lite are listed in the body, while the zip below
        // holds a single Maps.png.
        assertTrue(body.contains("Maps/Lite\n" + LITE));
        assertFalse(body.contains(COVERED));
        assertFalse(body.contains(OWN));
        File zip = new File(((Uri) email.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        List<String> entries = new ArrayList<String>();
        for (java.util.zip.ZipEntry entry : Collections.list(new ZipFile(zip).entries())) {
            entries.add(entry.getName());
        }
        Collections.sort(entries);
        // Exactly two entries after sorting, Maps.png and Notes.png, though three apps carry a
        // Maps label and none comes from Maps/Lite.
        assertEquals(List.of("Maps.png", "Notes.png"), entries);
        List<String> cache = readCache();
        Collections.sort(cache);
        // The cache keeps every launcher component seen, including OWN and COVERED, which the
        // email leaves out; sorting puts com.* before org.* and maps.Main before maps.Nearby.
        assertEquals(List.of(OWN, COVERED, LITE, MAPS, NEARBY, NOTES), cache);
    }

    @Test
    public void requestAfterARemovalCountsTheChangesAndSendsAnUpdate() throws Exception {
        context.getSharedPreferences("REQUEST", 0).edit().putBoolean("firstrun", false).commit();
        // The cached gone component is not installed, so the scan finds one removal while NOTES
        // and MAPS are still present.
        writeCache(OWN, COVERED, NOTES, MAPS, "org.example.gone/org.example.gone.Main");
        MainActivity activity = start(Intent.ACTION_MAIN);
        IconRequestFragment fragment = requestPage(activity);
        fragment.getView().findViewById(R.id.choose_request).performClick();
        send(fragment);
        Dialog changes = ShadowDialog.getLatestDialog();
        // The changes dialog reports the count, here 1 for the single removal.
        assertTrue(text(changes, R.id.dialog_message).contains(" 1 "));
        click(changes, R.id.dialog_right);
        Intent email = sentEmail(activity);
        // A removal turns the subject into an update, and the body lists NOTES and MAPS again even
        // though both were already cached.
        assertEquals("Icon Request Kent Icon Pack (Updated)", email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(NOTES));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains(MAPS));
    }

    @Test
    public void rescanWithoutRemovalsListsOnlyNewApps() throws Exception {
        context.getSharedPreferences("REQUEST", 0).edit().putBoolean("firstrun", false).commit();
        // MAPS is the only installed app missing from the cache and nothing cached is gone, so no
        // changes dialog appears and send leads straight to the chooser.
        writeCache(OWN, COVERED, NOTES);
        MainActivity activity = start(Intent.ACTION_MAIN);
        IconRequestFragment fragment = requestPage(activity);
        fragment.getView().findViewById(R.id.choose_request).performClick();
        send(fragment);
        Intent email = sentEmail(activity);
        assertEquals("Icon Request Kent Icon Pack", email.getStringExtra(Intent.EXTRA_SUBJECT));
        // An exact match: Notes, already cached, is left out, and the entry ends with an extra
        // blank line.
        assertEquals("Maps\n" + MAPS + "\nhttps://play.google.com/store/apps/details?id=org.example.maps\n\n",
                email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void scanGoesOnWhenThePageIsLeft() throws Exception {
        context.getSharedPreferences("REQUEST", 0).edit().putBoolean("firstrun", false).commit();
        List<Runnable> scans = new ArrayList<Runnable>();
        // AsyncTask work is collected in scans instead of being run, so the scan can be run by
        // hand after the page is gone.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        MainActivity activity = start(Intent.ACTION_MAIN);
        IconRequestFragment fragment = requestPage(activity);
        fragment.getView().findViewById(R.id.choose_request).performClick();
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Runs the background part; idle then delivers its result on the main looper to the
        // removed fragment.
        scans.get(0).run();
        idle();
        assertEquals("SEND", fragment.titleView.getText().toString());
        // Four components end up cached: OWN plus the three installed before each test.
        assertEquals(4, readCache().size());
    }

    @Test
    public void clearCacheAndClearData() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "com.galrotec.kent");
        folder.mkdirs();
        File icon = new File(folder, "Notes.png");
        // A 4096-byte file in the export folder makes the label read 4 KB, as 4096 / 1024 = 4.
        java.nio.file.Files.write(icon.toPath(), new byte[4096]);
        writeCache(NOTES);
        IconRequestFragment fragment = requestPage(start(Intent.ACTION_MAIN));
        assertEquals("Cache Size : 4 KB", fragment.cacheSize.getText().toString());
        // Clearing the cache deletes the exported PNG and drops the label to 0 KB.
        fragment.getView().findViewById(R.id.choose_clearcache).performClick();
        assertFalse(icon.exists());
        assertEquals("Cache Size : 0 KB", fragment.cacheSize.getText().toString());
        assertEquals("Cache Cleared", ShadowToast.getTextOfLatestToast());
        // Clear data deletes appcache.txt, the file writeCache made above.
        fragment.getView().findViewById(R.id.choose_cleardata).performClick();
        assertFalse(context.getFileStreamPath("appcache.txt").exists());
        assertEquals("Data Cleared", ShadowToast.getTextOfLatestToast());
    }
}
