// Stand-in for RichText: fromHtml(html).into(textView) sets Html.fromHtml(html) on the TextView; images are not loaded.
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

public class RichText {
    private final String html;

    private RichText(String html) {
        this.html = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html));
    }

    // 无图片缓存, 无需释放
    public static void recycle() {
    }
}
