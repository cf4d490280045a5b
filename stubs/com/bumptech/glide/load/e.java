/*
 * Stand-in for Glide's resource decoder under the letter names the app's code uses:
 * a(source, width, height) decodes, a() is its id.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.b.l;

import java.io.IOException;

public interface e<T, Z>
{
	l<Z> a(T source, int width, int height) throws IOException;

	String a();
}
