/*
 * Supplies ViewPager pages from a caller-owned fragment list, with optional titles. Rather than
 * letting the state adapter remove off-screen pages, it hides them in destroyItem and shows them
 * again in instantiateItem, each through its own transaction committed allowing state loss. The
 * lists are kept by reference, so their indexes must stay aligned with pager positions.
 */
package com.fenlarix.english.common.lib.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 横向排列的页面容器
 */
public class CommonViewPagerTabAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public FragmentManager fragmentManager;
    public List<String> titles;

    public CommonViewPagerTabAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public @Nullable CharSequence getPageTitle(int position) {
        if(null != titles){
            // titles needs at least as many entries as fragments, or this get throws
            // IndexOutOfBoundsException for later positions.
            return titles.get(position);
        }
        return null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The fragment comes from the list by position, not from object, and super.destroyItem is
        // not called, so the page is only hidden.
        Fragment fragment = fragments.get(position);
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass builds or restores the fragment for this position through getItem;
        // showing it undoes a hide from an earlier destroyItem.
        Fragment fragment  = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }
}
