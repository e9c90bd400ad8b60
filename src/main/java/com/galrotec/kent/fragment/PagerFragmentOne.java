/*
 * Builds the apply list from two string arrays and turns a tap into one intent: a store page when
 * the launcher can't be launched, otherwise a launcher-specific apply intent or the launcher
 * itself. The package array and the name array must keep the same length and order, since one
 * position indexes both.
 */
package com.galrotec.kent.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.galrotec.kent.R;

/**
 * Apply page: lists the supported launchers; a tap applies the pack to an installed launcher, or
 * opens the store page of one that is not installed.
 */
public class PagerFragmentOne extends Fragment implements AdapterView.OnItemClickListener {

    ListView launcherList;
    /**
     * Parallel to the names shown in the list: ADW, Nova, Turbo.
     */
    String[] launcherPackages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates; the list is wired up in onActivityCreated, once getView() returns this
        // view.
        View view = inflater.inflate(R.layout.fragment_apply, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        launcherPackages = getResources().getStringArray(R.array.launcher_packages);
        launcherList = (ListView) getView().findViewById(R.id.launcher_list);
        launcherList.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.launcher_names)));
        launcherList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position comes from the adapter built on launcher_names, so it is in range here only
        // while the two arrays align.
        String launcher = launcherPackages[position];
        // A launcher that cannot be opened is not installed: its store page offers it instead.
        Intent apply = getActivity().getPackageManager().getLaunchIntentForPackage(launcher);
        // The installed check comes first, so the apply intents below are built only for launchers
        // that can be launched.
        if (apply == null) {
            apply = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + launcher));
        } else if (position == 0) {
            // The first entry gets a custom action with this pack's package name as the theme
            // extra.
            apply = new Intent("org.adw.launcher.SET_THEME");
            apply.putExtra("org.adw.launcher.theme.NAME", getActivity().getPackageName());
        } else if (position == 1) {
            apply = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME");
            // The second entry's intent is limited to that launcher's package and carries the
            // theme type and this pack's package name as extras.
            apply.setPackage(launcher);
            apply.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO");
            apply.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", getActivity().getPackageName());
        } else {
            // Turbo has no apply action, so it is opened for the pack to be chosen in its settings.
            Toast.makeText(getActivity(), "Choose Kent in the launcher's theme settings", Toast.LENGTH_LONG).show();
        }
        // Every branch reaches this call; for the third entry, apply still holds the launcher's
        // own launch intent.
        startActivity(apply);
    }
}
