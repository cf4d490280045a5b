/*
 * Animation listener that sets a view to GONE when the animation ends; it holds the view weakly,
 * so a pending animation does not keep the view alive.
 */
package com.mivorio.dev660614.app735883;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEndListener implements Animation.AnimationListener
{
	final WeakReference<View> viewRef;
	final int visibilityOnEnd;

	public HideOnAnimationEndListener(View view)
	{
		this.viewRef = new WeakReference<>(view);
		this.visibilityOnEnd = View.GONE;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		View view = this.viewRef.get();
		// The view may have been collected before the animation ended, and then nothing happens.
		if (view != null)
		{
			view.setVisibility(this.visibilityOnEnd);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
	}
}
