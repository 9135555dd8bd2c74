/*
 * Small UI and string helpers. These are a content check with inverted naming, a plain-decimal
 * test, number highlighting in a TextView through spans, and sizing a ListView to its full content
 * height so it can sit inside a scrolling parent.
 */
package com.qualeria.culturalSXJZ.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 常用工具
 */
public class MyUtil {

    /** 注意：字符串不为空时返回 true */
    public static boolean isEmpty(String s) {
        // Whitespace-only text and the literal "null" give false. " null " gives true, because the
        // "null" test uses the untrimmed string.
        return s != null && s.trim().length() > 0 && !"null".equals(s);
    }

    public static boolean isNumeric(String s) {
        // Only unsigned decimals pass: "12" and "3.5" are accepted, while "-1", ".5", "1." and ""
        // are rejected.
        return s != null && s.matches("\\d+(\\.\\d+)?");
    }

    /** 文字中的数字用 color 和 numSize 显示，其余文字用 textSize（单位 px） */
    public static void checkTextColor(TextView tv, String text, int color, int textSize, int numSize) {
        if (text == null) {
            return;
        }
        SpannableString span = new SpannableString(text);
        if (textSize > 0) {
            // This size covers the whole text first; digits then get their own size span below
            // when numSize is positive.
            span.setSpan(new AbsoluteSizeSpan(textSize), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A dot is coloured only right after a digit, so "3.5元" colours 3, . and 5, while ".5"
            // colours only the 5.
            if (Character.isDigit(c) || (c == '.' && i > 0 && Character.isDigit(text.charAt(i - 1)))) {
                span.setSpan(new ForegroundColorSpan(color), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (numSize > 0) {
                    span.setSpan(new AbsoluteSizeSpan(numSize), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        tv.setText(span);
    }

    /** 按内容计算 ListView 高度（嵌套在 ScrollView 中时），extraDp 为额外留白 */
    public static void setListViewHeight(ListView listView, int extraDp) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView makes the adapter build a fresh view for each item,
            // which is then measured with no size limit.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Three 100px items with 2px dividers and extraDp 10 give 300 + 4 + the pixel value of
        // 10dp. The ListView must already have layout params.
        params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0)
                + DisplayUtil.dip2px(listView.getContext(), extraDp);
        listView.setLayoutParams(params);
    }
}
