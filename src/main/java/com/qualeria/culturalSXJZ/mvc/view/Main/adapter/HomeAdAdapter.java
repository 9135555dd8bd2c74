/*
 * Drives a home-page banner ViewPager that seems to loop without end: while there is at least one
 * banner, getCount reports Integer.MAX_VALUE and each page position is reduced modulo the size of
 * views. The constructor pads short banner lists to four entries and inflates one view per entry,
 * so views has the same size as ivlist. instantiateItem inflates a fresh page, shows a cached
 * bitmap or lets the shared image loader fetch it, and wires a click to JumpMethod. setPrimaryItem
 * records the shown page for getPrimaryItem.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualeria.culturalSXJZ.API.JumpMethod;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.entity.HomeBannerBean;
import com.qualeria.culturalSXJZ.mvc.view.Main.HomeActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.fragment.HomeFragment;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.MD5Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * 首页广告图片适配器
 */
public class HomeAdAdapter extends PagerAdapter {
    /**
     * Banners to show, padded to four entries when fewer than three were given.
     */
    private ArrayList<HomeBannerBean.DataInfo> ivlist;
    private HomeActivity context;
    private int count = Integer.MAX_VALUE;//设置为无穷大
    /**
     * Holds one inflated view per ivlist entry; only its size is read, as the modulus for page
     * positions.
     */
    private ArrayList<View> views = new ArrayList<>();//取模得到
    private LayoutInflater inflater;
    /**
     * Banner count as passed in, before padding; getCount reads it.
     */
    private int realNum;
    private Bitmap bm;
    private ViewGroup.LayoutParams lp;
    View currentItem;
    HomeFragment fragment;

    public HomeAdAdapter(HomeActivity context, ArrayList<HomeBannerBean.DataInfo> ivlist, HomeFragment fragment) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;
        realNum = ivlist.size();

        // Padding repeats the input cyclically: one banner [a] becomes [a,a,a,a], two [a,b] become
        // [a,b,a,b]; an empty list adds nothing and stays empty.
        if (ivlist.size() >= 3) {
            this.ivlist = ivlist;
        } else {
            this.ivlist = new ArrayList<>(4);
            for (int i = 0; i < 4; i++) {
                if (i < ivlist.size()) {
                    this.ivlist.add(ivlist.get(i));
                } else {
                    if (ivlist.size() == 1) {
                        this.ivlist.add(ivlist.get(0));
                    } else if (ivlist.size() == 2) {
                        this.ivlist.add(ivlist.get(i % 2));
                    } else if (ivlist.size() == 3) {
                        this.ivlist.add(ivlist.get(i % 3));
                    }
                }

            }
        }

        for (int i = 0; i < this.ivlist.size(); i++) {
            views.add(inflater.inflate(R.layout.item_home_banner, null, false));
        }
    }

    @Override
    public int getCount() {
        // With no banners the pager gets zero pages, so instantiateItem never runs and never takes
        // a modulo of an empty views size, which would throw ArithmeticException.
        if (realNum == 0) {
            return 0;
        }
        return count;
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = inflater.inflate(R.layout.item_home_banner, null, false);
        ImageView iv = (ImageView) view.findViewById(R.id.firstguide_item_iv);
        // Maps the huge pager position onto the padded list: with four entries, position 10 gives
        // index 10 % 4 = 2.
        String url = BitmapUtils.checkImgUrl(ivlist.get(position % views.size()).getAdvertImgUrl());
        // The cache file is named by the MD5 of the checked URL in the external cache directory;
        // if it exists the bitmap is decoded from disk, otherwise the image loader fetches the
        // URL.
        File cacheFile = new File(context.getExternalCacheDir(), MD5Utils.MD5(url));
        if (cacheFile.exists()) {
            bm = BitmapFactory.decodeFile(cacheFile.toString());
            iv.setImageBitmap(bm);
        } else {
            MyApplication.imageLoader.displayImage(url, iv, MyApplication.imgOptions);
        }
        ((ViewPager) container).addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same modulo as the image lookup, so a click opens the banner that page
                // shows.
                JumpMethod.homeSpaceBannerJumping(ivlist.get(position % views.size()), context);
            }
        });

        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public View getPrimaryItem() {
        return currentItem;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Kept so getPrimaryItem can hand out the page currently shown.
        currentItem = (View) object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
        // keeping old views.
        return super.POSITION_NONE;
    }

}
