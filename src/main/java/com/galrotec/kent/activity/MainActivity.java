/*
 * Hosts the main screen: a ViewPager whose pages are kept in step with action-bar tabs. Selecting
 * a tab moves the pager here, and PageChangeListener moves the tabs back when the pager changes.
 * onCreate also sets up the global ImageLoader and installs a custom title whose click opens the
 * information dialog. It may show a dialog gated by the firstrun preference, then reads the
 * launching Intent's action to set the static pick flags and the starting page.
 */
package com.galrotec.kent.activity;

import android.app.ActionBar;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.galrotec.kent.R;
import com.galrotec.kent.adapter.MainPagerAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MainActivity extends FragmentActivity implements ActionBar.TabListener {

	private ViewPager viewPager;
	private MainPagerAdapter pagerAdapter;
	ActionBar actionBar;
	/**
	 * Tab position and page index are used interchangeably, so this order must match the pager's
	 * pages. Index 3 is the Icons page, index 4 the Info page.
	 */
	private String[] tabTitles = { "Apply", "Request", "Wallpaper", "Icons", "Info" };
	/**
	 * The activity itself, used as the context when building the license dialog.
	 */
	final Context context = this; 
	/**
	 * These are static, so their values outlive this instance for as long as the process lives.
	 * That is why every branch of the action check in onCreate sets them explicitly.
	 */
	public static boolean iconPickRequested = false;
	public static boolean pickRequested = false;
	ImageLoaderConfiguration imageLoaderConfig;
	private boolean firstRun;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Loads run with thread priority 3 on a pool of 4 threads, and queued tasks are processed
		// first-in, first-out.
		imageLoaderConfig = new ImageLoaderConfiguration.Builder(this)
	    .threadPriority(3)
	    .threadPoolSize(4)
	    .tasksProcessingOrder(QueueProcessingType.FIFO)
	    .build();
		
		// The ImageLoader singleton must be initialised before any page asks it to load images, so
		// this happens before the pager adapter is set.
		ImageLoader.getInstance().init(imageLoaderConfig);
		
		viewPager = (ViewPager) findViewById(R.id.pager);
		actionBar = getActionBar();
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// The main bar and the stacked tab bar get the same colour, so the tabs do not show a
		// different background when they stack under the bar.
		Drawable background = new ColorDrawable(getResources().getColor(R.color.kent_color));
		actionBar.setBackgroundDrawable(background);
		actionBar.setStackedBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kent_color)));
		LayoutInflater inflater = LayoutInflater.from(this);
		// MATCH_PARENT in both directions lets the custom title view fill the action bar.
		ActionBar.LayoutParams titleParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
		View titleBar = inflater.inflate(R.layout.title_bar, null);
		TextView titleView = (TextView)titleBar.findViewById(R.id.title);
		titleView.setTypeface(Typeface.createFromAsset(getAssets(), "Harabara.ttf"));
		// setDisplayOptions replaces all display flags with just home and custom, so the title
		// text switched off above stays off.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setDisplayUseLogoEnabled(true);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(titleBar, titleParams);

		// Hiding the parent container as well as the icon removes the space the home icon would
		// otherwise take next to the custom title.
		View home = findViewById(android.R.id.home);
		((View) home.getParent()).setVisibility(View.GONE);
		home.setVisibility(View.GONE); 
		
		// Every tab reports to this activity's onTabSelected. The first tab added becomes
		// selected, before the action check below picks the real starting page.
		for (String tab_name : tabTitles) {
			actionBar.addTab(actionBar.newTab().setText(tab_name)
					.setTabListener(this));
		}

		titleView.setOnClickListener(new AboutClickListener(this));

		// Together with onTabSelected this links pager and tabs both ways. A swipe selects the
		// tab, whose callback then sets the page that is already current.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		// firstrun defaults to true when the key is absent, as on a fresh install or after the
		// app's data is cleared.
		SharedPreferences preferences = getSharedPreferences("PREFERENCES", MODE_PRIVATE);
		firstRun = preferences.getBoolean("firstrun", true);
		
		getPackageManager().getInstallerPackageName(getPackageName());
		boolean PRO_VERSION = false;
		
		// One dialog is built from the same layout as the information dialog. Its buttons are
		// configured only in the branch that shows it.
		Dialog licenseDialog = new Dialog(context);
		licenseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		licenseDialog.setContentView(R.layout.dialog_custom);
		TextView licenseTitle = (TextView) licenseDialog.findViewById(R.id.dialog_title);
		TextView licenseText = (TextView) licenseDialog.findViewById(R.id.dialog_message);
		TextView licenseQuit = (TextView) licenseDialog.findViewById(R.id.dialog_left);
		TextView licenseDismiss = (TextView) licenseDialog.findViewById(R.id.dialog_right);
		
        // Shown only while firstrun is still true, because onCreate saves it as false at the end.
        if (PRO_VERSION == false && firstRun == true) {
        	licenseTitle.setText(getResources().getString(R.string.license_success_title));
        	licenseText.setText(getResources().getString(R.string.license_success));
        	licenseQuit.setVisibility(View.GONE);
        	licenseDismiss.setText("CLOSE");
        	// CLOSE only dismisses the dialog, since the quit button is hidden.
        	licenseDismiss.setOnClickListener(new DialogDismissClickListener(this, licenseDialog));
        	licenseDialog.show();
        }
        
        else if (PRO_VERSION != false) {
        	// Not cancelable, so Back and outside touches cannot close it, and only the EXIT or
        	// DOWNLOAD button acts.
        	licenseDialog.setCancelable(false);
        	licenseTitle.setText(getResources().getString(R.string.license_failed_title));
        	licenseText.setText(getResources().getString(R.string.license_failed));
        	licenseQuit.setText("EXIT");
        	licenseQuit.setOnClickListener(new FinishClickListener(this));
        	licenseDismiss.setText("DOWNLOAD");
        	licenseDismiss.setOnClickListener(new DownloadClickListener(this));
        	licenseDialog.show();
        }	
        
        // getAction() may be null, for example when the activity is started without an action; such
        // a start is a plain launch and takes the last branch.
        try {
        	// Any of the three launcher icon-pick actions opens the Icons page (index 3) and marks
        	// an icon pick.
        	if ("org.adw.launcher.icons.ACTION_PICK_ICON".equals(getIntent().getAction()) || "com.phonemetra.turbo.launcher.icons.ACTION_PICK_ICON".equals(getIntent().getAction()) || "com.novalauncher.THEME".equals(getIntent().getAction())) {
        		iconPickRequested = true;
                viewPager.setCurrentItem(3);
            } else if (Intent.ACTION_PICK.equals(getIntent().getAction()) || Intent.ACTION_GET_CONTENT.equals(getIntent().getAction())) {
            	pickRequested = true;
            	// IconsFragment checks an icon pick first, so one left from an earlier start ends here.
            	iconPickRequested = false;
            	viewPager.setCurrentItem(3);
            }
            else {
            	pickRequested = false;
            	iconPickRequested = false;
                viewPager.setCurrentItem(0);
            }
        } catch(ActivityNotFoundException e) {
        	e.printStackTrace();
        } catch(NullPointerException e) {
        	e.printStackTrace();
        }
        
        // This runs after the firstRun check, so the first launch still sees true. commit() writes
        // the value synchronously.
        preferences.edit().putBoolean("firstrun", false).commit();
	}

	/**
	 * Reselecting the current tab does nothing.
	 */
	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {		
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {		
		// The tab position is used directly as the page index.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {		
	}
}
