/*
 * Shows the wallpapers through WallpaperGridAdapter. On a tap it decodes the chosen drawable,
 * passes it to WallpaperManager and reports the outcome in a toast.
 */
package com.galrotec.kent.fragment;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.galrotec.kent.R;
import com.galrotec.kent.adapter.Wallpapers;

import java.io.IOException;

/**
 * Wallpaper page: a grid of the pack's wallpapers; a tap sets one as the device wallpaper.
 */
public class PagerFragmentThree extends Fragment implements AdapterView.OnItemClickListener {

    GridView wallpaperGrid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() returns the view from onCreateView, so the lookups are done here.
        wallpaperGrid = (GridView) getView().findViewById(R.id.wallpaper_grid);
        wallpaperGrid.setAdapter(new WallpaperGridAdapter(getActivity()));
        wallpaperGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        try {
            WallpaperManager.getInstance(getActivity())
                    .setBitmap(BitmapFactory.decodeResource(getResources(), Wallpapers.iconIds[position]));
            Toast.makeText(getActivity(), "Wallpaper set", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "The wallpaper could not be set", Toast.LENGTH_SHORT).show();
        }
    }
}
