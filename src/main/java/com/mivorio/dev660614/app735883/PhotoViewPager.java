/*
 * A ViewPager that swallows the IllegalArgumentException its touch interception can throw,
 * returning false so the child page keeps the gesture; all other behaviour is ViewPager's own.
 */
package com.mivorio.dev660614.app735883;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewPager extends ViewPager
{
	/** Cleared by the viewer when a page is selected; the pager itself does not read it. */
	Object e;

	public PhotoViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * A pinch on a PhotoView page can leave the pager following a pointer that the event no longer
	 * holds, and ViewPager then throws; the touch stays with the page.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		try
		{
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException stalePointer)
		{
			// Only interception is guarded here; onTouchEvent is not overridden.
			return false;
		}
	}
}
