/*
 * Stand-in for Glide's util class under the letter names the app's code uses: a(width, height)
 * hands on to Glide 3.7.0's own dimension check.
 */
package com.bumptech.glide.h;

import com.bumptech.glide.util.Util;

public final class h
{
	private h()
	{
	}

	public static boolean a(int width, int height)
	{
		return Util.isValidDimensions(width, height);
	}
}
