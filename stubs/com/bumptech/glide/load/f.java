/*
 * Stand-in for Glide's resource encoder under the letter names the app's code uses:
 * a(resource, stream) writes an l<T> resource, a() is its id.
 */
package com.bumptech.glide.load;

import java.io.OutputStream;

public interface f<T>
{
	boolean a(Object resource, OutputStream outputStream);

	String a();
}
