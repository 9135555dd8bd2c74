/*
 * Shows a comment's image URLs as square thumbnails in a GridView, three to a row, and opens a
 * full-screen viewer when one is tapped. The thumbnail size comes from the window width stored in
 * preferences minus a margin given in dp. A tap rewrites every URL through BitmapUtils.checkImgUrl
 * into bigIvList and starts PictureViewFra with that list and the tapped position.
 */
package com.qualeria.culturalSXJZ.mvc.view.Event.adapter;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.qualeria.culturalSXJZ.R;
import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.base.BaseMvcActivity;
import com.qualeria.culturalSXJZ.customView.GigPicView.PictureViewFra;
import com.qualeria.culturalSXJZ.util.BitmapUtils;
import com.qualeria.culturalSXJZ.util.ContentUtil;

import java.util.ArrayList;

public class CommentGvAdapter extends BaseAdapter {
    private Bitmap bm;
    private ViewGroup.LayoutParams lp;
    ArrayList<String> list;
    LayoutInflater inflater;
    /**
     * Window width from preferences, 1080 if none is stored.
     */
    int winWidth;
    /**
     * Margin in dp that is subtracted from the window width before it is divided into three cells.
     */
    int marginNum;
    /**
     * Rebuilt from list on every tap, so it always matches the current images.
     */
    private ArrayList<String> bigIvList = new ArrayList<String>();
    BaseMvcActivity context;

    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    public CommentGvAdapter(BaseMvcActivity context, ArrayList<String> list, GridView gv, int marginNum) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList<String>();
        }

        this.marginNum = marginNum;
        // Uses the same placeholder for loading, empty URI and failure, caches in memory and on
        // disk, and decodes to RGB_565, which takes two bytes per pixel instead of four for
        // ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.app_default_image)
                .showImageForEmptyUri(R.mipmap.app_default_image)
                .showImageOnFail(R.mipmap.app_default_image)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)
                .build();
        winWidth = MyApplication.sharepref.getInt("windowWidth", 1080);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Inflates a fresh cell on every call and ignores convertView, so each cell gets its own
        // layout params and touch listener.
        convertView = inflater.inflate(R.layout.item_comment_gv, null);
        final  String url = list.get(position);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
        lp = iv.getLayoutParams();
        // Square side in pixels: with winWidth 1080 and a margin that dip2px turns into 330 px,
        // the side is (1080 - 330) / 3 = 250.
        lp.height = lp.width = (winWidth - BitmapUtils.dip2px(context, marginNum)) / 3;
        iv.setLayoutParams(lp);
        // Thumbnails are requested at 300x300, while taps open the URLs through checkImgUrl.
        imageLoader.displayImage(BitmapUtils.checkImgSizeUrl(url, 300, 300),iv, options);
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Acts only when the finger lifts, and returning true consumes every touch event
                // on the cell.
                if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                    ContentUtil.makeLog("点击", position + "");
                    if (list.size()>0){
                        bigIvList.clear();
                        bigIvList.addAll(list);
                        for (int i=0;i<bigIvList.size();i++){
                            bigIvList.set(i,BitmapUtils.checkImgUrl(list.get(i)));
                        }
                        Intent intent = new Intent(context, PictureViewFra.class);
                        intent.putExtra("ImgList",bigIvList);
                        // Passes the tapped index so the viewer opens on that image.
                        intent.putExtra("position", position);
                        context.startActivityHasAnim3(intent);
                    }
                }
                return true;
            }
        });

        return convertView;
    }

    /**
     * Stores the given list as is; unlike the constructor, it does not put an empty list in place
     * of null.
     */
    public void notifyDateChange(ArrayList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Skips null observers instead of passing them on, since the framework's observable throws
     * IllegalArgumentException when asked to unregister null.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }
}
