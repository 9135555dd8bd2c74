/*
 * Swaps the image of an ImageView with a two-phase animation. A call first shrinks the view to
 * zero scale and fades it out over 200 ms. When the shrinking ends, a listener sets the new image
 * and starts a second 200 ms set that grows the view back to full size and opacity. The
 * animatorSet field always holds the set currently running, so a new call can cancel it before
 * starting its own fade-out.
 */
package com.qualeria.culturalSXJZ.customView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

public class CustomChangeAnimImageView extends AppCompatImageView {

	private AnimatorSet animatorSet;
	private ObjectAnimator scaleXOutAnimator;
	private ObjectAnimator scaleYOutAnimator;
	private ObjectAnimator alphaOutAnimator;
	private ObjectAnimator scaleXInAnimator;
	private ObjectAnimator scaleYInAnimator;
	private ObjectAnimator alphaInAnimator;
	/**
	 * Records the first non-zero resource passed in; after that it is never written again, and
	 * nothing in this class reads it.
	 */
	int currentSource = 0;

	public CustomChangeAnimImageView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("ObjectAnimatorBinding")
	public void setImageWithAnim(final int source) {

		// Only the first call sets this field, so later calls leave the first resource in place.
		if (currentSource == 0) {
			currentSource = source;

		}
		// Stops an earlier swap that is still running, so two sets do not animate the same
		// properties at once.
		if (animatorSet != null) {
			animatorSet.cancel();
		}
		animatorSet = new AnimatorSet();
		scaleXOutAnimator = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), 0);
		scaleYOutAnimator = ObjectAnimator.ofFloat(this, "scaleY", getScaleX(), 0);
		alphaOutAnimator = ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 0);

		animatorSet.setDuration(200);
		animatorSet.setInterpolator(new AccelerateInterpolator((float) 2.0));
		animatorSet.play(scaleXOutAnimator)
				.with(scaleYOutAnimator)
				.with(alphaOutAnimator);
		animatorSet.start();

		// The listener is added after start(), but it still fires because the 200 ms out-phase
		// ends later, on a later frame.
		scaleXOutAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

				// A value of -1 clears the image instead of loading a resource.
				if (source != -1) {
					setImageResource(source);
				} else {
					setImageBitmap(null);
				}

				// Each in-animator starts from the current value, which is 0 after a full
				// fade-out, and ends at 1.
				scaleXInAnimator = ObjectAnimator.ofFloat(CustomChangeAnimImageView.this, "scaleX", getScaleX(), 1.0f);
				scaleYInAnimator = ObjectAnimator.ofFloat(CustomChangeAnimImageView.this, "scaleY", getScaleX(), 1.0f);
				alphaInAnimator = ObjectAnimator.ofFloat(CustomChangeAnimImageView.this, "alpha", getAlpha(), 1.0f);

				// Replaces the field so a call made during the grow-back phase cancels this set.
				animatorSet = new AnimatorSet();
				animatorSet.setDuration(200);
				animatorSet.setInterpolator(new AccelerateInterpolator((float) 2.0));
				animatorSet.play(scaleXInAnimator)
						.with(scaleYInAnimator)
						.with(alphaInAnimator);
				animatorSet.start();

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});


	}
}
