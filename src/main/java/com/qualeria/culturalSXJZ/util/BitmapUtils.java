/*
 * Static image helpers that keep no state. checkImgUrl cleans up server image addresses,
 * loadLocationBitmap and save read and write image files, and the remaining methods derive new
 * bitmaps by shrinking, square-cropping or masking to a circle.
 */
package com.qualeria.culturalSXJZ.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class BitmapUtils {

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtil.dip2px(context, dpValue);
    }

    /** 图片地址，空时返回空串 */
    public static String checkImgUrl(String url) {
        // The literal text "null" counts as empty, like a real null. Otherwise surrounding
        // whitespace is trimmed, so " a.jpg " gives "a.jpg" and an all-space string gives "".
        return url == null || "null".equals(url) ? "" : url.trim();
    }

    /** 指定尺寸的图片地址（服务器按原图返回时与 checkImgUrl 相同） */
    public static String checkImgSizeUrl(String url, int width, int height) {
        return checkImgUrl(url);
    }

    /** 读取本地图片，不存在时返回 null */
    public static Bitmap loadLocationBitmap(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    public static void save(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        // The finally block closes the stream even when compress throws. JPEG at quality 90 drops
        // any transparency, and FileOutputStream creates or overwrites the file.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
    }

    /** 按比例缩小到不超过 maxWidth x maxHeight */
    public static Bitmap ResizeBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        // Scale is the smaller of the two fit ratios, capped at 1 so images are never enlarged.
        // For example, 2000x1000 with limits 500x500 gets min(0.25, 0.5) = 0.25 and becomes
        // 500x250.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap;
        }
        // Math.max keeps each side at least 1 pixel, since createScaledBitmap rejects zero sizes.
        // For example, 1000x2 into 100x100 scales by 0.1, so the height 0.2 truncates to 0 and is
        // raised to 1.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)), Math.max(1, (int) (bitmap.getHeight() * scale)), true);
    }

    /** 取中间的正方形并缩放到 edgeLength */
    public static Bitmap centerSquareScaleBitmap(Bitmap bitmap, int edgeLength) {
        if (bitmap == null || edgeLength <= 0) {
            return null;
        }
        int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The crop is the centred square of the shorter side. A 300x200 image gives min 200,
        // starting at x 50, y 0; odd differences round the offset down.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - min) / 2, (bitmap.getHeight() - min) / 2, min, min);
        return Bitmap.createScaledBitmap(square, edgeLength, edgeLength, true);
    }

    /** 圆形图片（头像） */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // With SRC_IN, the bitmap drawn next keeps only the pixels where the circle was painted,
        // so the circle must be drawn first; the corners stay transparent in the ARGB_8888 output.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect src = new Rect((bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, (bitmap.getWidth() + size) / 2, (bitmap.getHeight() + size) / 2);
        canvas.drawBitmap(bitmap, src, new Rect(0, 0, size, size), paint);
        return output;
    }
}
