/*
 * Supplies a Gallery with one full-size, centered image view per URL string, handing each URL to
 * the application's shared image loader with the shared display options. The list passed in is
 * held by reference. setData swaps the list and notifies observers, so the gallery asks getCount
 * and getView again. getView builds a new view on every call and ignores convertView, and the
 * latest view for each position is recorded in imageViews.
 */
package com.qualeria.culturalSXJZ.customView.GigPicView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.qualeria.culturalSXJZ.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends BaseAdapter {
    private List<String> mItems;
    private Context context;
    private final DisplayImageOptions op;
    int windowWidth;
    int windowHeight;
    private ArrayList<MyImageView> imageViews = new ArrayList<MyImageView>();

    /**
     * A null list is replaced by an empty one, so getItem and getView have a list to work on from
     * the start. The window size is read from the app's shared preferences and is 0 when the key
     * is absent.
     */
    public GalleryAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        if (list != null) {
            this.mItems = list;
        } else {
            this.mItems = new ArrayList<String>();
        }
        windowWidth = MyApplication.sharepref.getInt("windowWidth", 0);
        windowHeight = MyApplication.sharepref.getInt("windowHeight", 0);
        op = MyApplication.getImageOptions();
    }

    public void setData(List<String> list) {
        mItems = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Also covers setData(null): the gallery then reports no items instead of throwing.
        return null != mItems ? mItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Gallery.LayoutParams params = new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT);
        MyImageView imgview = new MyImageView(context);
        imgview.setLayoutParams(params);
        imgview.center(true, true);
        String photoUrl = mItems.get(position);
        if (photoUrl != null) {
            MyApplication.imageLoader.displayImage(photoUrl, imgview, op);
            imgview.setTag(photoUrl);
            // Pads the record with nulls up to this index so that set() stays in range. For
            // example, with size 2 and position 4, three nulls are added and the size becomes 5.
            while (imageViews.size() <= position) {
                imageViews.add(null);
            }
            imageViews.set(position, imgview);// 每个位置只留当前的视图
        }
        return imgview;
    }
}
