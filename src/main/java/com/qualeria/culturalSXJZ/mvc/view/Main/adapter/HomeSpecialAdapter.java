/*
 * Lays out special-topic banners in a ViewPager, four per page. getCount works out the page count
 * as a ceiling division with at least one page. instantiateItem inflates a page and fills up to
 * four slots from list indices position*4 to position*4+3. Each filled slot loads its image
 * through the shared loader, sets its title and on ripple completion opens the entry via
 * JumpMethod. setPrimaryItem records the shown page, and POSITION_NONE makes every page rebuild on
 * notifyDataSetChanged.
 */
package com.qualeria.culturalSXJZ.mvc.view.Main.adapter;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.qualeria.culturalSXJZ.API.JumpMethod;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.customView.CustomRippleView;
import com.qualeria.culturalSXJZ.entity.HomeBannerBean;
import com.qualeria.culturalSXJZ.mvc.view.Main.HomeActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.fragment.HomeFragment;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.MyUtil;

import java.util.ArrayList;

/**
 * 首页 专题推荐 适配器
 */
public class HomeSpecialAdapter extends PagerAdapter {
    /**
     * Entries in display order; slot k of page p shows index p*4+k.
     */
    private ArrayList<HomeBannerBean.DataInfo> list;
    private HomeActivity context;
    private int count ;
    /**
     * One inflated layout per entry, built in the constructor.
     */
    private ArrayList<View> views = new ArrayList<>();
    private LayoutInflater inflater;
    private Bitmap bm;
    private ViewGroup.LayoutParams lp;
    /**
     * The page last passed to setPrimaryItem, returned by getPrimaryItem.
     */
    View currentItem;
    HomeFragment fragment;

    public HomeSpecialAdapter(HomeActivity context, ArrayList<HomeBannerBean.DataInfo> list, HomeFragment fragment) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fragment = fragment;

        // A null list becomes empty, which still yields one page with nothing filled in.
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<>();
        }

        for (int i = 0; i < this.list.size(); i++) {
            views.add(inflater.inflate(R.layout.item_home_special, null, false));
        }
    }

    @Override
    public int getCount() {
        // Fewer than four entries, including none, give one page; otherwise it rounds up: 8
        // entries give 8/4 = 2 pages, 9 give 9/4 + 1 = 3.
        if (list.size() < 4) {
            return 1;
        } else {
            if ((list.size() % 4) == 0) {
                return list.size() / 4;
            } else {
                return (list.size() / 4) + 1;
            }
        }
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = inflater.inflate(R.layout.item_home_special, null, false);
        ImageView iv1 = (ImageView) view.findViewById(R.id.iv1);
        ImageView iv2 = (ImageView) view.findViewById(R.id.iv2);
        ImageView iv3 = (ImageView) view.findViewById(R.id.iv3);
        ImageView iv4 = (ImageView) view.findViewById(R.id.iv4);

        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        TextView tv3 = (TextView) view.findViewById(R.id.tv3);
        TextView tv4 = (TextView) view.findViewById(R.id.tv4);

        CustomRippleView rv1 = (CustomRippleView) view.findViewById(R.id.rv1);
        CustomRippleView rv2 = (CustomRippleView) view.findViewById(R.id.rv2);
        CustomRippleView rv3 = (CustomRippleView) view.findViewById(R.id.rv3);
        CustomRippleView rv4 = (CustomRippleView) view.findViewById(R.id.rv4);


        // Each slot is filled only if the list reaches its index: with 9 entries, page 2 fills
        // slot 1 (index 8) only, and slots 2 to 4 keep the layout defaults with no click listener.
        if (list.size() >= (position * 4 +1 )) {
            final HomeBannerBean.DataInfo entity = list.get(position * 4);
            String imgUrl = BitmapUtils.checkImgUrl(entity.getAdvertImgUrl());
            MyApplication.imageLoader.displayImage(imgUrl, iv1, MyApplication.imgOptions);
            if (MyUtil.isEmpty(entity.getAdvertTitle())) {
                tv1.setText("" + entity.getAdvertTitle());
            } else {
                tv1.setText("");
            }
            // The jump fires when the ripple animation finishes, not on the raw tap.
            rv1.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    // entity is a final local per slot, so each listener opens its own entry.
                    JumpMethod.homeSpaceBannerJumping(entity, context);
                }
            });
        }
        // Slot 2 needs at least position*4+2 entries and shows index position*4+1.
        if (list.size() >= (position * 4 + 2)) {
            final HomeBannerBean.DataInfo entity = list.get(position * 4 +1);
            String imgUrl = BitmapUtils.checkImgUrl(entity.getAdvertImgUrl());
            MyApplication.imageLoader.displayImage(imgUrl, iv2, MyApplication.imgOptions);
            if (MyUtil.isEmpty(entity.getAdvertTitle())) {
                tv2.setText("" + entity.getAdvertTitle());
            } else {
                tv2.setText("");
            }
            rv2.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    JumpMethod.homeSpaceBannerJumping(entity, context);
                }
            });
        }
        // Slot 3 shows index position*4+2 when the list is long enough.
        if (list.size() >= (position * 4 + 3)) {
            final HomeBannerBean.DataInfo entity = list.get(position * 4 + 2);
            String imgUrl = BitmapUtils.checkImgUrl(entity.getAdvertImgUrl());
            MyApplication.imageLoader.displayImage(imgUrl, iv3, MyApplication.imgOptions);
            if (MyUtil.isEmpty(entity.getAdvertTitle())) {
                tv3.setText("" + entity.getAdvertTitle());
            } else {
                tv3.setText("");
            }
            rv3.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    JumpMethod.homeSpaceBannerJumping(entity, context);
                }
            });
        }
        // Slot 4 shows the page's last index, position*4+3, only on a full page.
        if (list.size() >= (position * 4 + 4)) {
            final HomeBannerBean.DataInfo entity = list.get(position * 4 + 3);
            String imgUrl = BitmapUtils.checkImgUrl(entity.getAdvertImgUrl());
            MyApplication.imageLoader.displayImage(imgUrl, iv4, MyApplication.imgOptions);
            if (MyUtil.isEmpty(entity.getAdvertTitle())) {
                tv4.setText("" + entity.getAdvertTitle());
            } else {
                tv4.setText("");
            }
            rv4.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    JumpMethod.homeSpaceBannerJumping(entity, context);
                }
            });
        }

        ((ViewPager) container).addView(view);

        // The view doubles as the page key that isViewFromObject compares by identity.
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
        currentItem = (View) object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE drops all pages on notifyDataSetChanged, so they are rebuilt
        // from the current list.
        return super.POSITION_NONE;
    }

}
