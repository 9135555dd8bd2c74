/*
 * Backs the main pager with a fixed list of fragments, handing each page its fragment by index and
 * reporting the list's size as the page count.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.qualeria.culturalSXJZ.base.BaseFragment;

import java.util.ArrayList;

/**
 * 首页五个标签页的适配器
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;

    public MainFragmentAdapter(FragmentManager fm, Context context, ArrayList<BaseFragment> fragments) {
        super(fm);
        // A null list becomes an empty one, giving zero pages; the Context argument is not kept.
        this.fragments = fragments != null ? fragments : new ArrayList<BaseFragment>();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
