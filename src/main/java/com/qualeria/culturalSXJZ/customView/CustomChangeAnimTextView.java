/*
 * Changes a TextView's text with a slide-and-fade effect. Calling setTextWithAnim moves the view
 * 100 px up while it fades to transparent over 200 ms. When the translation animator ends, its
 * listener sets the new string and starts a second 200 ms set that slides the view back to its
 * resting position and fades it in. The shared animatorSet field lets a new call cancel whichever
 * phase is running.
 */
package com.qualeria.culturalSXJZ.customView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

/**
 * 自定义TextView
 */
public class CustomChangeAnimTextView extends AppCompatTextView {

	private AnimatorSet animatorSet;
	private ObjectAnimator scaleXOutAnimator;
	private ObjectAnimator translationYOutAnimator;
	private ObjectAnimator alphaOutAnimator;
	private ObjectAnimator scaleXInAnimator;
	private ObjectAnimator translationYInAnimator;
	private ObjectAnimator alphaInAnimator;

	public CustomChangeAnimTextView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("ObjectAnimatorBinding")
	public void setTextWithAnim(final String newStr) {
		if (getText().toString() == null) {
			return;
		}
		// Cancelling keeps a previous change from animating translationY and alpha at the same
		// time as this one.
		if (animatorSet != null) {
			animatorSet.cancel();
		}

		animatorSet = new AnimatorSet();
		scaleXOutAnimator = ObjectAnimator.ofFloat(this, "scaleX", getScaleX(), 0);
		translationYOutAnimator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), -100);
		alphaOutAnimator = ObjectAnimator.ofFloat(this, "alpha", getAlpha(), 0);

		animatorSet.setDuration(200);
		animatorSet.setInterpolator(new AccelerateInterpolator((float) 2.0));
		// Only translation and alpha are played; the scaleX animator is built but not added to the
		// set.
		animatorSet.play(translationYOutAnimator)
				.with(alphaOutAnimator);
		animatorSet.start();
		// The text swap is tied to the translation animator, so the new string appears once the
		// view has moved up and turned invisible.
		translationYOutAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

				// The text changes while alpha is 0, so the user never sees the old and new
				// strings switch over.
				setText(newStr);

				scaleXInAnimator = ObjectAnimator.ofFloat(CustomChangeAnimTextView.this, "scaleX", getScaleX(), 1.0f);
				// Slides back from wherever the out-phase stopped, normally -100 px, to the
				// resting offset of 0.
				translationYInAnimator = ObjectAnimator.ofFloat(CustomChangeAnimTextView.this, "translationY", getTranslationY(), 0);
				alphaInAnimator = ObjectAnimator.ofFloat(CustomChangeAnimTextView.this, "alpha", getAlpha(), 1.0f);

				animatorSet = new AnimatorSet();
				animatorSet.setDuration(200);
				animatorSet.setInterpolator(new AccelerateInterpolator((float) 2.0));
				animatorSet.play(translationYInAnimator)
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
