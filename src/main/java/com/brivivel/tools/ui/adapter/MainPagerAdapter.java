/*
 * Serves a caller-supplied list of fragments as pages and returns each one by its index.
 */
package com.brivivel.tools.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        // With this behavior, only the page in view reaches the resumed state; the other pages
        // stop at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(ArrayList<Fragment> mFragments) {
        fragments = mFragments;
        // Notifying makes the pager read getCount again after the list is replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
