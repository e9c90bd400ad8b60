/*
 * Rebuilds the icons grid each time the category spinner changes: it stores the chosen position on
 * the fragment first, because the new IconGridAdapter reads that index in its constructor, then
 * attaches the adapter to the grid.
 */
package com.galrotec.kent.fragment;

import android.view.View;
import android.widget.AdapterView;

class CategorySelectedListener implements AdapterView.OnItemSelectedListener {

    final IconsFragment fragment;

    CategorySelectedListener(IconsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        fragment.categoryIndex = position;
        fragment.iconAdapter = new IconGridAdapter(fragment, fragment.getActivity());
        fragment.iconsGrid.setAdapter(fragment.iconAdapter);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
