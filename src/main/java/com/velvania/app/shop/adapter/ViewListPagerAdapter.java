/*
 * Backs a ViewPager with views the caller owns, using each Integer position as that page's key.
 * livePages maps every live position to its view. instantiateItem fills the map and destroyItem
 * empties it, detaching a view only when no other position still uses it. isViewFromObject,
 * together with primaryPosition, decides which page a shared view is laid out for.
 */
package com.velvania.app.shop.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Shows a list of views as pages. One view may serve several pages (the home banner takes its
 * views round again): it is moved to the pager when needed, stays while
 * any live page uses it, and is laid out at the current page. After notifyDataSetChanged every
 * page is built again from the list. A position past the list's end takes the list round again.
 */
public class ViewListPagerAdapter extends PagerAdapter {
    private final ArrayList<View> pages;
    /**
     * Maps each live position to its view; one view may appear under several positions.
     */
    private final SparseArray<View> livePages = new SparseArray<>();
    /**
     * Stays 0 until setPrimaryItem reports another page.
     */
    private int primaryPosition;

    public ViewListPagerAdapter(ArrayList<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Position 5 with 3 views takes view 2.
        View view = pages.get(position % pages.size());
        // Adds the view only when it is not already in this container, because addView throws for
        // a view that still has a parent.
        if (view.getParent() != container) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
        livePages.put(position, view);
        // The key is returned rather than the view, so pages that share a view stay distinct.
        return position;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = livePages.get(position);
        livePages.remove(position);
        // With 3 views, pages 1 and 4 share view 1; destroying page 1 leaves the view attached for
        // page 4.
        if (livePages.indexOfValue(view) < 0) {
            container.removeView(view);
        }
    }

    /**
     * A view shared by several live pages belongs to the current one, so that it is laid out
     * there.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        int position = (Integer) object;
        // With pages 1 and 4 both on view 1 and primary 4, page 1 answers false and page 4 answers
        // true.
        return livePages.get(position) == view
                && (position == primaryPosition || livePages.get(primaryPosition) != view);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (position != primaryPosition) {
            primaryPosition = position;
            // Requests a new layout so that a shared view moves to the new current page's offset.
            container.requestLayout();
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate every page, which also rebuilds
        // livePages.
        return POSITION_NONE;
    }
}
