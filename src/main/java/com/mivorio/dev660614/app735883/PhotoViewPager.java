package com.mivorio.dev660614.app735883;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PhotoViewPager extends ViewPager
{
	public PhotoViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
