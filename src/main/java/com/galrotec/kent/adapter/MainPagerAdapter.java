package com.galrotec.kent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galrotec.kent.fragment.IconRequestFragment;
import com.galrotec.kent.fragment.IconsFragment;
import com.galrotec.kent.fragment.InfoFragment;
import com.galrotec.kent.fragment.PagerFragmentOne;
import com.galrotec.kent.fragment.PagerFragmentThree;

/**
 * Supplies the five pages of the main screen by position.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    // Returns the fragment shown on the given page
    @Override
    public Fragment getItem(int position) {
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
            case 4:
                fragment = new InfoFragment();
                break;
            // Any position outside 0 to 4 yields null. Callers must stay within the count returned
            // by getCount().
            default:
                fragment = null;
                break;
        }
        return fragment;
    }

    // Number of pages
    @Override
    public int getCount() {
        // This value must equal the number of cases handled in getItem(int). Adding a page means
        // changing both methods.
        return 5;
    }
}
