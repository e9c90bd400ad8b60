package com.galrotec.kent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.t;

import com.galrotec.kent.fragment.IconRequestFragment;
import com.galrotec.kent.fragment.IconsFragment;
import com.galrotec.kent.fragment.PagerFragmentOne;
import com.galrotec.kent.fragment.PagerFragmentThree;

/**
 * Supplies the four pages of the main screen by position.
 */
public class MainPagerAdapter extends t {

    public MainPagerAdapter(n fm) {
        super(fm);
    }

    // Returns the fragment shown on the given page
    @Override
    public Fragment a(int position) {
        // A new fragment is built on every call, so no instance is shared between calls.
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new PagerFragmentOne();
                break;
            case 1:
                fragment = new IconRequestFragment();
                break;
            case 2:
                fragment = new PagerFragmentThree();
                break;
            case 3:
                fragment = new IconsFragment();
                break;
            // Any position outside 0 to 3 yields null. Callers must stay within the count returned
            // by b().
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    // Number of pages
    @Override
    public int b() {
        // This value must equal the number of cases handled in a(int). Adding a page means
        // changing both methods.
        return 4;
    }
}
