/*
 * Stand-in for Glide's module interface under the letter names the app's code uses: a(builder)
 * applies the module's options.
 */
package com.bumptech.glide.d;

import com.bumptech.glide.f_2;

public interface a
{
	void a(f_2 builder);
}
