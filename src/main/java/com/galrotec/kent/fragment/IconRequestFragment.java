/*
 * Hosts the icon request page, whose three tap targets clear the icon folder, delete the saved
 * component list, or scan and send a request. A request tap before any finished scan starts
 * LoadAppsTask, which fills this fragment's lists, emailBody, change counts and progress, and
 * writes icons through saveIcon and zipIcons. Once progress reaches 100, the next tap builds the
 * email instead. On first use a notice dialog comes first and its listener starts the scan. A scan
 * that finds cached apps no longer installed routes sending through a dialog and
 * EmailSendListener.
 */
package com.galrotec.kent.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galrotec.kent.R;
import com.lwz.demo.circularprogressbar.widget.RateTextCircularProgressBar;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class IconRequestFragment extends Fragment implements View.OnClickListener {

	TextView cacheSize;
	TextView titleView;
	LinearLayout requestLayout;
	RateTextCircularProgressBar progressBar;
	/**
	 * iconDir and cacheDir are built from the same path (external storage plus package name), so
	 * the PNGs and the zip are what the cache size and Clear Cache cover.
	 */
	File iconDir, mPng, mNoMedia, cacheDir, zipFile;
	Intent launcherIntent;
	Resources resources;
	InputStream appFilterStream;
	PackageManager packageManager;
	/**
	 * Entries have the form package/activity. savedComponents is read from appcache.txt and
	 * installedComponents from the launcher query. matchedComponents holds the installed entries
	 * also found in savedComponents, and iconFiles lists the PNG paths to zip.
	 */
	ArrayList<String> savedComponents, installedComponents, matchedComponents, iconFiles;
	/**
	 * progress is shared with LoadAppsTask as both the bar value and its step counter; 100 means a
	 * scan has finished.
	 */
	int progress, changeCount;
	/**
	 * Filled by LoadAppsTask at step 70 with one block per requested app: label, component, store
	 * link and a blank line.
	 */
	final StringBuffer emailBody = new StringBuffer();
	List<ResolveInfo> resolvedActivities;
	private boolean firstRun;
	/**
	 * Set at step 60 of a scan; when true, the send tap shows the changes dialog before emailing.
	 */
	boolean hasMissing;

	/**
	 * Adds file lengths recursively and returns 0 for a folder that does not exist. For example, a
	 * 3000-byte file plus a subfolder holding a 2000-byte file gives 5000.
	 */
	private static long directorySize(File directory) {
		long length = 0;
		if (directory.exists()) {
			File[] list = directory.listFiles();

			for (File aList : list) {
				if (aList.isDirectory())
					length += directorySize(aList);
				else
					length += aList.length();
			}
		}
		return length;
	}

	/**
	 * Only inflates the layout; views are looked up in onActivityCreated, which runs after this.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_iconrequest,
				container, false);
		return rootView;
	}

	/**
	 * Filled by LoadAppsTask at step 15; appFilterXml keeps the whole appfilter resource as text
	 * for substring lookups.
	 */
	int appFilterId;
	String appFilterXml = null;

	/**
	 * Writes the bitmap as name.png in iconDir and records the path in iconFiles. On first use it
	 * creates the folder and a .nomedia marker. Because the name is an app label, the target is
	 * first checked to stay inside iconDir.
	 */
	public void saveIcon(Bitmap icon, String name) {
		mNoMedia = new File(iconDir, ".nomedia");
		if (!isInsideIconDir(new File(iconDir, name + ".png"))) {
			return;
		}
		boolean success = true;
		// If mkdirs fails, success stays false and no PNG is written.
		if (!iconDir.exists()) {
			success = iconDir.mkdirs();
			if (!mNoMedia.exists()) {
				try {
					mNoMedia.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (success) {
			mPng = new File(iconDir, name + ".png");
			try {
				FileOutputStream out = new FileOutputStream(mPng);
				// The quality argument does not affect PNG output, which is lossless.
				icon.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();
				// Recorded once the write has worked, and once only, as a zip takes each entry name
				// once: two apps with the same label share one file.
				if (!iconFiles.contains(mPng.toString())) {
					iconFiles.add(mPng.toString());
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Canonical paths resolve ".." and links, so a label of "../x" gives iconDir's parent plus
	 * "x.png" and fails the prefix test. The trailing separator stops a sibling folder whose name
	 * starts with iconDir's name from matching. An IOException counts as outside.
	 */
	private boolean isInsideIconDir(File file) {
		try {
			String base = iconDir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Stores each file under its base name only, the text after the last "/".
	 */
	public void zipIcons(ArrayList<String> zipall, String zipfile) {
		// Entries are written in list order. Because entry names are base names, a repeated name
		// would make putNextEntry throw, and the catch below would then abandon the remaining
		// files.
		try {
			BufferedInputStream origin = null;
			FileOutputStream dest = new FileOutputStream(zipfile);
			ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
					dest));
			byte data[] = new byte[80000];
			for (int i = 0; i < zipall.size(); i++) {
				FileInputStream fi = new FileInputStream(zipall.get(i)
						.toString());
				origin = new BufferedInputStream(fi, 80000);
				ZipEntry entry = new ZipEntry(zipall
						.get(i)
						.toString()
						.substring(
								zipall.get(i).toString().lastIndexOf("/") + 1));
				out.putNextEntry(entry);
				int count;
				// Each chunk of up to 80000 bytes is copied as read, until read returns -1 at end
				// of file.
				while ((count = origin.read(data, 0, 80000)) != -1) {
					out.write(data, 0, count);
				}
				origin.close();
			}
			// Closing writes the zip's central directory; without it the archive cannot be opened.
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getView() is non-null here because onCreateView has returned. This sets up the launcher
	 * intent and the empty lists that LoadAppsTask fills, then wires the three tap targets to
	 * onClick.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		titleView = (TextView) getView().findViewById(R.id.request_title);
		packageManager = getActivity().getPackageManager();
		// MAIN plus LAUNCHER matches the activities shown in the app drawer; LoadAppsTask queries
		// with this intent at step 30.
		launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		savedComponents = new ArrayList<String>();
		installedComponents = new ArrayList<String>();
		matchedComponents = new ArrayList<String>();
		iconFiles = new ArrayList<String>();
		iconDir = new File(Environment.getExternalStorageDirectory() + "/"
				+ getActivity().getPackageName());
		cacheSize = (TextView) getView().findViewById(R.id.cache_size);
		cacheDir = new File(Environment.getExternalStorageDirectory() + "/"
				+ this.getActivity().getPackageName());
		try {
			// Integer division rounds down: 5000 bytes shows as 4 KB.
			cacheSize.setText("Cache Size : " + directorySize(cacheDir) / 1024
					+ " KB");
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		requestLayout = (LinearLayout) getView().findViewById(R.id.choose_request);
		getView().findViewById(R.id.choose_request).setOnClickListener(this);
		getView().findViewById(R.id.choose_clearcache).setOnClickListener(this);
		getView().findViewById(R.id.choose_cleardata).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.choose_clearcache:
			try {
				if (cacheDir != null) {
					// Only direct children are deleted; File.delete fails on a non-empty
					// subfolder, so its content stays.
					for (File f : cacheDir.listFiles()) {
						f.delete();
					}
				}
				// In KB, as in onActivityCreated.
				cacheSize.setText("Cache Size : " + directorySize(cacheDir) / 1024 + " KB");
				Toast.makeText(this.getActivity(), "Cache Cleared",
						Toast.LENGTH_SHORT).show();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
			break;
		case R.id.choose_cleardata:
			// Without the saved list, the next scan takes the first branch at step 70 and requests
			// every app missing from the appfilter.
			this.getActivity().deleteFile("appcache.txt");
			Toast.makeText(this.getActivity(), "Data Cleared",
					Toast.LENGTH_SHORT).show();
			break;
		case R.id.choose_request:
			getActivity().getPackageManager()
					.getInstallerPackageName(getActivity().getPackageName());
			// The installer is not checked; requests are always treated as allowed.
			boolean fromPlayStore = true;
			// progress is reset only in LoadAppsTask.onPreExecute, so after one scan every tap
			// lands here and sends the stored results.
			if (progress >= 100 && fromPlayStore == true) {
				// This is the same path zipIcons writes at step 75.
				zipFile = new File(iconDir.toString() + "/" + "icon_request.zip");
				if (hasMissing) {
					// The count is shown as a magnitude, so -3 would display as 3.
					int changes = changeCount;
					if (changes < 0) {
						changes = -changes;
					}
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_custom);
					TextView dialogTitle = (TextView) dialog
							.findViewById(R.id.dialog_title);
					TextView dialogMessage = (TextView) dialog
							.findViewById(R.id.dialog_message);
					TextView dialogLeft = (TextView) dialog
							.findViewById(R.id.dialog_left);
					TextView dialogRight = (TextView) dialog
							.findViewById(R.id.dialog_right);
					String title = getActivity().getResources().getString(
							R.string.request_title);
					String message1 = getActivity().getResources().getString(
							R.string.installed_changes1);
					String message2 = getActivity().getResources().getString(
							R.string.installed_changes2);
					dialogTitle.setText(title);
					// With a count of 2, this reads installed_changes1 + " 2 " +
					// installed_changes2.
					dialogMessage.setText((message1 + " " + changes + " "
							+ message2));
					dialogLeft.setVisibility(View.GONE);
					dialogRight.setText("OKAY");
					// The email itself is built only when OKAY is tapped.
					dialogRight.setOnClickListener(new EmailSendListener(this, dialog));
					dialog.show();
				} else {
					// This matches EmailSendListener's email except for the subject suffix.
					Intent emailIntent = new Intent(
							Intent.ACTION_SEND);
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(Intent.EXTRA_EMAIL,
							new String[] { "requests@iconpack.example" });
					emailIntent
							.putExtra(
									Intent.EXTRA_SUBJECT,
									"Icon Request "
											+ getActivity().getResources()
													.getString(
															R.string.app_name));
					// Step 70 appends to emailBody and calls saveIcon together, so an empty body
					// means no icon was requested and nothing is attached.
					if (emailBody.length() > 0) {
						emailIntent.putExtra(Intent.EXTRA_STREAM,
								Uri.fromFile(zipFile));
					}
					emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody.toString());
					startActivity(Intent.createChooser(emailIntent,
							getContext().getString(R.string.email_client)));
				}

			} else {
				if (fromPlayStore == false) {
					final Dialog dialog = new Dialog(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_custom);
					TextView dialogTitle = (TextView) dialog
							.findViewById(R.id.dialog_title);
					TextView dialogMessage = (TextView) dialog
							.findViewById(R.id.dialog_message);
					TextView dialogLeft = (TextView) dialog
							.findViewById(R.id.dialog_left);
					TextView dialogRight = (TextView) dialog
							.findViewById(R.id.dialog_right);
					dialogTitle.setText("Icon Request");
					dialogMessage.setText(getContext().getString(
							R.string.iconrequest_getpro));
					dialogLeft.setVisibility(View.GONE);
					dialogRight.setText(getContext().getString(
							R.string.getpro));
					dialogRight.setOnClickListener(new GetProListener(this));
					dialog.show();
				} else {
					// Defaults to true, so the notice shows until FirstRunDialogListener stores
					// false.
					firstRun = getActivity().getSharedPreferences("REQUEST", Context.MODE_PRIVATE)
							.getBoolean("firstrun", true);
					if (firstRun) {
						final Dialog dialog = new Dialog(getActivity());
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.dialog_custom);
						TextView dialogTitle = (TextView) dialog
								.findViewById(R.id.dialog_title);
						TextView dialogMessage = (TextView) dialog
								.findViewById(R.id.dialog_message);
						TextView dialogLeft = (TextView) dialog
								.findViewById(R.id.dialog_left);
						TextView dialogRight = (TextView) dialog
								.findViewById(R.id.dialog_right);
						String getTitle = getActivity().getResources()
								.getString(R.string.request_title);
						String getMessage = getActivity().getResources()
								.getString(R.string.request_message);
						dialogTitle.setText(getTitle);
						dialogMessage.setText(getMessage);
						dialogLeft.setVisibility(View.GONE);
						dialogRight.setText("OKAY, GOT IT!");
						dialogRight.setOnClickListener(new FirstRunDialogListener(this, dialog));
						dialog.show();
					} else {
						// Later runs skip the notice and scan at once.
						new LoadAppsTask(this).execute();
					}
				}
			}
		default:
			break;
		}

	}
}
