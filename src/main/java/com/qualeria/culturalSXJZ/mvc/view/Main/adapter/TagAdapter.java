/*
 * Supplies titles to a tab strip through a state pager adapter. Each title makes one page, and
 * getItem returns a new blank Fragment, because only getPageTitle carries content.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动标签导航条适配器（TabLayout 只取标题）
 */
public class TagAdapter extends FragmentStatePagerAdapter {
    private List<String> mTitles;

    public TagAdapter(FragmentManager fm, List<String> mTitles, Context context) {
        super(fm);
        this.mTitles = mTitles != null ? mTitles : new ArrayList<String>();
    }

    /**
     * A null list keeps the old titles, but a refresh is still sent.
     */
    public void setDataChanged(List<String> titles) {
        if (titles != null) {
            mTitles = titles;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        // A new empty Fragment on every call; the pages hold no content.
        return new Fragment();
    }
}
