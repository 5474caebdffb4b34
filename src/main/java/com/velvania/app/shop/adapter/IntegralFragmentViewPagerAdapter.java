/*
 * Backs the points screen's pager with a fixed list of fragments: getItem hands out the entry at
 * each position and getCount returns the list's size.
 */
package com.velvania.app.shop.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The fragments of the points screen, one page each. A new adapter with new fragments replaces the
 * old ones instead of reattaching them.
 */
public class IntegralFragmentViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public IntegralFragmentViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the shown fragment reaches RESUMED; neighbours the pager keeps alive stop at
        // STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The list is held as passed, not copied, so it must not shrink while the pager is
        // attached.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
