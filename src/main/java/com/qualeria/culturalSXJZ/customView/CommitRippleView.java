/*
 * A ripple view preset for confirm-style buttons; only the constructor that receives XML
 * attributes applies the custom ripple and zoom settings.
 */
package com.qualeria.culturalSXJZ.customView;

import android.content.Context;
import android.util.AttributeSet;

import com.andexert.library.RippleView;

public class CommitRippleView extends RippleView {
	public CommitRippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setRippleDuration(150);
		setZoomDuration(150);
		setRippleType(RippleType.RECTANGLE);
		setZooming(true);
		setZoomScale((float) 1.01);
	}

	/**
	 * The code-only and style constructors keep the RippleView defaults, so views created from
	 * code show the parent's ripple, not the 150 ms rectangle.
	 */
	public CommitRippleView(Context context) {
		super(context);
	}

	public CommitRippleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
