package com.mivorio.dev660614.app735883;

final class ViewAttrs
{
	/**
	 * The app's declare-styleable arrays; index 0 is the attribute each view reads.
	 */
	static final class Styleable
	{
		static final int[] SlidingPanel = R.styleable.SlidingPanel;
		static final int[] TintableImageView = R.styleable.TintableImageView;
	}
}
