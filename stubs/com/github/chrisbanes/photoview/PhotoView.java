/*
 * Stand-in for PhotoView 2.x, which no registry serves under this package: PhotoView 1.2.4's
 * view does the work.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;

public class PhotoView extends uk.co.senab.photoview.PhotoView
{
	/**
	 * Only the context constructor exists, so unlike the library's PhotoView it cannot be inflated
	 * from layout XML.
	 */
	public PhotoView(Context context)
	{
		super(context);
	}
}
