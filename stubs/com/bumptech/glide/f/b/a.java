/*
 * Stand-in for Glide's base target under the letter names the app's code uses: a(drawable) load
 * cleared, a(exception, drawable) load failed (both do nothing here), a(sizeCallback) asks for the
 * size, a(resource, transition) hands on the loaded resource.
 */
package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.a.c;

public abstract class a
{
	public void a(Drawable drawable)
	{
	}

	public void a(Exception e, Drawable drawable)
	{
	}

	public abstract void a(g sizeCallback);

	public abstract void a(Object resource, c transition);
}
