/*
 * Stand-in for Glide's resource under the letter names the app's code uses: a() gets it,
 * c() recycles it.
 */
package com.bumptech.glide.load.b;

public interface l<Z>
{
	Z a();

	void c();
}
