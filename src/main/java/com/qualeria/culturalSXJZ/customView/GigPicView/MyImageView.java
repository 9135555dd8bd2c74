/*
 * ImageView that scales its drawable uniformly to fit inside the view, then optionally centers it
 * on each axis. The matrix is recomputed whenever the drawable, the view's frame or the centering
 * flags change, because the scale depends on all three.
 */
package com.qualeria.culturalSXJZ.customView.GigPicView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 大图浏览用的 ImageView：图片按比例缩放到控件内，并按需水平/竖直居中
 */
public class MyImageView extends ImageView {
    /**
     * Without centering, the image sits at the top-left edge on that axis.
     */
    private boolean centerHorizontal;
    private boolean centerVertical;

    public MyImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void center(boolean horizontal, boolean vertical) {
        centerHorizontal = horizontal;
        centerVertical = vertical;
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyMatrix();
    }

    /**
     * A layout size change alters the fit scale, so the matrix is rebuilt after the new frame is
     * set.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        applyMatrix();
        return changed;
    }

    private void applyMatrix() {
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        // Does nothing before layout (size 0) or for drawables with no intrinsic size, such as
        // plain colors that report -1, to avoid dividing by zero.
        if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // Fit-inside scale. For example, a 1080x1920 view with a 540x540 image gives min(2,
        // 3.56)=2, so the image is drawn at 1080x1080. With vertical centering it moves down
        // (1920-1080)/2=420.
        float scale = Math.min((float) vw / dw, (float) vh / dh);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(centerHorizontal ? (vw - dw * scale) / 2 : 0,
                centerVertical ? (vh - dh * scale) / 2 : 0);
        setImageMatrix(matrix);
    }
}
