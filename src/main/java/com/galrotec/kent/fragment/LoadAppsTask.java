/*
 * Runs the icon request scan off the UI thread. It steps the owner's progress from 1 to 100 every
 * 80 ms and does one piece of work at fixed values. At 15 it loads the appfilter text, and at 30
 * it queries and sorts launcher activities. At 45 it reads the previous component list, at 55 it
 * gathers current components, and at 60 it compares the two. At 70 it writes email entries and
 * icons for apps absent from the appfilter, at 75 it zips the icons, and at 80 it saves the
 * current list. onPreExecute locks the request button, and onPostExecute clears the working lists
 * and re-enables it as SEND.
 */
package com.galrotec.kent.fragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.galrotec.kent.R;
import com.lwz.demo.circularprogressbar.widget.RateTextCircularProgressBar;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

/**
 * Works directly on the owner's package-private fields. The owner must be attached when this is
 * constructed, because getActivity() is called.
 */
class LoadAppsTask extends AsyncTask<Void, Integer, Void> {
    final IconRequestFragment owner;
    /**
     * Taken while the page is attached, so the scan goes on if the user leaves it meanwhile.
     */
    final Context context;

    LoadAppsTask(IconRequestFragment owner) {
        this.owner = owner;
        this.context = owner.getActivity().getApplicationContext();
    }

    // Draws any launcher icon, bitmap, vector or adaptive, into a bitmap of its own size
    private static Bitmap toBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without bounds the drawable has an empty area and draws nothing onto the canvas.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Each step of the work runs when the displayed progress reaches its value.
        while (this.owner.progress < 100) {
            // Incrementing before publishing makes the bar show 1 to 100. Because onPreExecute
            // starts progress at 0, each step below matches exactly once per scan.
            this.owner.progress++;
            publishProgress(this.owner.progress);
            // 100 ticks of 80 ms add about 8 seconds to the scan, on top of the work itself.
            SystemClock.sleep(80);
            if (this.owner.progress == 15) {
                try {
                    // The app reads its own appfilter resource, so it asks for the resources of
                    // its own package.
                    this.owner.resources = this.owner.packageManager.getResourcesForApplication(this.context.getPackageName());
                    this.owner.appFilterId = this.owner.resources.getIdentifier("appfilter", "xml", this.context.getPackageName());
                    this.owner.appFilterStream = this.owner.resources.openRawResource(this.owner.appFilterId);
                    byte[] data = new byte[this.owner.appFilterStream.available()];
                    this.owner.appFilterStream.read(data);
                    this.owner.appFilterStream.close();
                    // The bytes are decoded with the platform default charset; if any step above
                    // throws, appFilterXml keeps its prior value, null on a first scan.
                    this.owner.appFilterXml = new String(data);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (this.owner.progress == 30) {
                this.owner.resolvedActivities = this.owner.packageManager.queryIntentActivities(this.owner.launcherIntent, PackageManager.GET_RESOLVED_FILTER);
                // Sorting by display label puts email entries in alphabetical order.
                Collections.sort(this.owner.resolvedActivities, new ResolveInfo.DisplayNameComparator(this.owner.packageManager));
            }
            if (this.owner.progress == 45) {
                try {
                    // The file holds an int count followed by that many UTF strings, as written at
                    // step 80. When it is absent (first scan or after Clear Data), the IOException
                    // is caught and savedComponents stays empty.
                    DataInputStream in = new DataInputStream(this.context.openFileInput("appcache.txt"));
                    int count = in.readInt();
                    for (int i = 0; i < count; i++) {
                        String name = in.readUTF();
                        this.owner.savedComponents.add(name);
                    }
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (this.owner.progress == 55) {
                for (ResolveInfo ri : this.owner.resolvedActivities) {
                    // This uses the same package/activity form that the appfilter lookup and the
                    // cache file use.
                    this.owner.installedComponents.add(ri.activityInfo.packageName + "/" + ri.activityInfo.name);
                }
            }
            // matchedComponents holds the installed components that were already in the cache.
            // changeCount = saved - matched counts cached components no longer installed; a value
            // above 0 sets hasMissing.
            if (this.owner.progress == 60 && !this.owner.savedComponents.isEmpty()) {
                for (int i = 0; i < this.owner.installedComponents.size(); i++) {
                    if (this.owner.savedComponents.contains(this.owner.installedComponents.get(i))) {
                        this.owner.matchedComponents.add(this.owner.installedComponents.get(i));
                    }
                }
                // Example: 10 saved entries with 8 still installed gives 2, so hasMissing is true;
                // newly installed apps do not change the count.
                this.owner.changeCount = this.owner.savedComponents.size() - this.owner.matchedComponents.size();
                if (this.owner.changeCount > 0) {
                    this.owner.hasMissing = true;
                } else {
                    this.owner.hasMissing = false;
                }
            }
            if (this.owner.progress == 70) {
                String label;
                // With no saved list, every launcher app not found in the appfilter is requested.
                if (this.owner.savedComponents.isEmpty()) {
                    for (ResolveInfo ri : this.owner.resolvedActivities) {
                        label = ri.activityInfo.loadLabel(this.owner.packageManager).toString();
                        String componentName = ri.activityInfo.packageName + "/" + ri.activityInfo.name;
                        String url = "https://play.google.com/store/apps/details?id=" + ri.activityInfo.packageName;
                        Bitmap icon = toBitmap(ri.activityInfo.loadIcon(this.owner.packageManager));
                        // This is a plain substring test: any occurrence of package/activity in
                        // the appfilter text counts as already themed.
                        if (!this.owner.appFilterXml.contains(componentName)) {
                            this.owner.emailBody.append(label).append("\n").append(componentName).append("\n").append(url).append("\n\n");
                            this.owner.saveIcon(icon, label);
                        }
                    }
                } else {
                    // The old list is deleted here, and step 80 writes the new one.
                    this.context.deleteFile("appcache.txt");
                    for (ResolveInfo ri : this.owner.resolvedActivities) {
                        label = ri.activityInfo.loadLabel(this.owner.packageManager).toString();
                        String componentName = ri.activityInfo.packageName + "/" + ri.activityInfo.name;
                        String url = "https://play.google.com/store/apps/details?id=" + ri.activityInfo.packageName;
                        Bitmap icon = toBitmap(ri.activityInfo.loadIcon(this.owner.packageManager));
                        if (!this.owner.appFilterXml.contains(componentName)) {
                            // With nothing removed, only apps absent from the cache, that is newly
                            // installed ones, are requested; once any cached app is gone, every
                            // unthemed app is requested again.
                            if (!this.owner.hasMissing) {
                                if (!this.owner.matchedComponents.contains(componentName)) {
                                    this.owner.emailBody.append(label).append("\n").append(componentName).append("\n").append(url).append("\n\n");
                                    this.owner.saveIcon(icon, label);
                                }
                            } else {
                                this.owner.emailBody.append(label).append("\n").append(componentName).append("\n").append(url).append("\n\n");
                                this.owner.saveIcon(icon, label);
                            }
                        }
                    }
                }
            }
            if (this.owner.progress == 75) {
                // The zip contains every path saveIcon recorded, at the path the fragment
                // attaches.
                this.owner.zipIcons(this.owner.iconFiles, this.owner.iconDir.toString() + "/" + "icon_request.zip");
            }
            if (this.owner.progress == 80) {
                try {
                    // The full installed list is stored, so the next scan compares against
                    // everything installed now.
                    DataOutputStream out = new DataOutputStream(this.context.openFileOutput("appcache.txt", Context.MODE_PRIVATE));
                    out.writeInt(this.owner.installedComponents.size());
                    Iterator<String> iterator = this.owner.installedComponents.iterator();
                    while (iterator.hasNext()) {
                        out.writeUTF(iterator.next());
                    }
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        // Runs on the UI thread, which is why the bar is updated here rather than in
        // doInBackground.
        this.owner.progressBar.setProgress(progress[0]);
        super.onProgressUpdate(progress);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doInBackground. Resetting progress to 0 is what makes every
        // step fire again on a new scan.
        this.owner.progressBar = (RateTextCircularProgressBar) this.owner.getView().findViewById(R.id.rate_progress_bar);
        this.owner.progress = 0;
        this.owner.titleView.setText("Loading...");
        this.owner.titleView.setTextColor(Color.parseColor("#000000"));
        this.owner.requestLayout.setClickable(false);
        this.owner.requestLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        // Clearing these lists keeps the next scan from adding duplicates. emailBody and progress
        // are left alone, so the next tap can send.
        this.owner.matchedComponents.clear();
        this.owner.savedComponents.clear();
        this.owner.resolvedActivities.clear();
        this.owner.installedComponents.clear();
        this.owner.titleView.setText("SEND");
        this.owner.titleView.setTextColor(Color.parseColor("#FFFFFF"));
        this.owner.requestLayout.setBackgroundResource(R.drawable.highlight_request);
        this.owner.requestLayout.setClickable(true);
    }
}
