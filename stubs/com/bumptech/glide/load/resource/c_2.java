/*
 * Stand-in for Glide's simple resource under the letter names the app's code uses: holds one
 * object, with nothing to recycle.
 */
package com.bumptech.glide.load.resource;

import com.bumptech.glide.load.b.l;

public class c_2<T> implements l<T>
{
	private final T data;

	public c_2(T data)
	{
		this.data = data;
	}

	@Override
	public final T a()
	{
		return data;
	}

	@Override
	public void c()
	{
	}
}
