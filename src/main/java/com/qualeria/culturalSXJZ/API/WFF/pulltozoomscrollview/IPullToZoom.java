/*
 * Contract for a view whose header part stretches when pulled: implementers read their styled
 * attributes and expose the header, the zoomable view, the root view of type T and state flags.
 */
package com.qualeria.culturalSXJZ.API.WFF.pulltozoomscrollview;

import android.content.res.TypedArray;
import android.view.View;

/**
 * 可以拉伸的view的接口，继承该接口
 */
public interface IPullToZoom<T extends View> {
    void handleStyledAttributes(TypedArray typedArray);//便于自定义属性扩展

    View getHeaderView();//返回顶部

    boolean isParallax();//是否上滑也视察的效果

    boolean isHideHeader();//是否顶部能否隐藏

    View getZoomView();//返回可拉伸的部分

    boolean isPullToZoomEnabled();//是否能拉伸

    boolean isZooming();//是否正在拉伸

    /**
     * Typed as T so callers get the concrete root view class without casting.
     */
    T getPullRootView();
}
