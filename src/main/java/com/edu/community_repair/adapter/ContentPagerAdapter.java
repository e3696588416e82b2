/*
 * Feeds a ViewPager fragments from a caller-owned list and tab titles from a parallel list of
 * labels. The page count comes only from the labels, so the fragment list may be shorter than it.
 */
package com.edu.community_repair.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ContentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> tabFragments;
    private List<String> tabIndicators;

    public ContentPagerAdapter(FragmentManager fm, List<Fragment> tabFragments, List<String> tabIndicators) {
        super(fm);
        this.tabFragments = tabFragments;
        this.tabIndicators = tabIndicators;
    }
    @Override
    public Fragment getItem(int position) {
        if(tabFragments.size()>position){
            Fragment fragment=tabFragments.get(position);
            if (fragment != null){
                return fragment;
            }
        }
        // Pads the shared list with nulls up to position so set below cannot go out of range. For
        // example, with size 2 and position 4, three nulls are added and index 4 then holds a new
        // blank Fragment.
        while (position>=tabFragments.size()){
            tabFragments.add(null);
        }
        Fragment fragment=new Fragment();
        tabFragments.set(position,fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabIndicators.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabIndicators.get(position);
    }
}
