/*
 * Supplies one DetailFragment per page for a single category, using the page index as the item
 * index inside that category. The page count is fixed at construction.
 */
package com.miravio.kmjacnpicturedictionary.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.miravio.kmjacnpicturedictionary.fragments.DetailFragment;

public class DetailPagerAdapter extends FragmentStatePagerAdapter {
    private int size;
    private int category_id;

    public DetailPagerAdapter(FragmentManager fm, int size, int category_id) {
        super(fm);
        this.size = size;
        this.category_id = category_id;
    }

    @Override
    public Fragment getItem(int position) {
        return DetailFragment.newInstance(category_id, position);
    }

    @Override
    public int getCount() {
        return size;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager rebuild its fragments whenever the data set
        // is said to have changed, instead of keeping old ones.
        return POSITION_NONE;
    }
}
