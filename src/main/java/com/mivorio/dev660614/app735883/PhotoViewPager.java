package com.mivorio.dev660614.app735883;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PhotoViewPager extends ViewPager
{
	/** Cleared by the viewer when a page is selected; the pager itself does not read it. */
	Object e;

	public PhotoViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
