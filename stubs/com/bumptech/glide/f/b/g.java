/*
 * Stand-in for Glide's size callback under the letter name the app's code uses: a(width, height).
 */
package com.bumptech.glide.f.b;

public interface g
{
	void a(int width, int height);
}
