/*
 * Feeds a fixed list of fragments and optional titles into a ViewPager. It does not let the state
 * adapter remove pages: it hides a page's fragment when the page leaves the window and shows it
 * again when the pager asks for it, so off-screen fragments stay attached to the same
 * FragmentManager.
 */
package com.fenlarix.english.common.widget.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CommonViewPagerTabAdapter extends FragmentStatePagerAdapter {
    public FragmentManager fragmentManager;
    public ArrayList<Fragment> fragments;
    public ArrayList<String> titles;

    public CommonViewPagerTabAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = fragments.get(position);
        // Skips the superclass call, so the fragment is hidden rather than removed;
        // commitAllowingStateLoss lets this run even after state is saved.
        fragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // With a null title list every page gets a null title; otherwise titles must be at least
        // as long as fragments.
        return titles != null ? titles.get(position) : null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass adds the fragment on first use; the show transaction reverses the hide
        // done in destroyItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }
}
