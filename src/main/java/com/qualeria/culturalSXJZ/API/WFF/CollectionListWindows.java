/*
 * Shows a full-width dropdown list under an anchor view for picking one filter value, with ALL
 * always added as the first row. Callers register a ListOnItemClickListener and, if they want, a
 * PopupWindowShowLisener, then call showList with a type code and the values. The chosen text
 * comes back with that same type, so one window can serve several filters. Tapping a row dismisses
 * the window first, so isDismiss fires before onItemClick.
 */
package com.qualeria.culturalSXJZ.API.WFF;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qualeria.culturalSXJZ.R;

import java.util.ArrayList;

/**
 * 藏品筛选下拉弹窗（类别 / 年代），首项为"查看全部"
 */
public class CollectionListWindows extends PopupWindow implements PopupWindow.OnDismissListener {
    public static final String ALL = "查看全部";
    private Context context;
    private ListView listView;
    private ArrayList<String> items = new ArrayList<>();
    /**
     * Filter code from the latest showList call. It is handed back unchanged with the selected
     * text.
     */
    private int type;
    private ListOnItemClickListener itemClickListener;
    private PopupWindowShowLisener showLisener;

    public interface ListOnItemClickListener {
        //text 为选中的值，type 表明是哪个筛选项
        void onItemClick(String text, int type);
    }

    public interface PopupWindowShowLisener {
        void isShow();

        void isDismiss();
    }

    public CollectionListWindows(Context context) {
        super(context);
        this.context = context;
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Because the window is dismissed before the callback runs, the show listener
                // receives isDismiss before the item listener receives the choice.
                dismiss();
                if (itemClickListener != null)
                    itemClickListener.onItemClick(items.get(position), type);
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background is semi-transparent black. Together with outside-touchable and focusable,
        // a tap outside the window or the back key closes it.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(this);
    }

    public void setListOnItemClickListener(ListOnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setonPopupWindowShowLisener(PopupWindowShowLisener listener) {
        this.showLisener = listener;
    }

    /**
     * 在 anchor 下方展示 list 的选项
     */
    public void showList(View anchor, int type, ArrayList<String> list) {
        this.type = type;
        // A fresh list is built on each call, so values from an earlier filter never carry over.
        // With a null list, only ALL is shown, at position 0.
        items = new ArrayList<>();
        items.add(ALL);
        if (list != null)
            items.addAll(list);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.wff_collection_list_item, R.id.collection_item_tv, items));
        showAsDropDown(anchor);
        if (showLisener != null)
            showLisener.isShow();
    }

    @Override
    public void onDismiss() {
        if (showLisener != null)
            showLisener.isDismiss();
    }
}
