/*
 * Stand-in for Glide's builder under the letter name the app's code uses: g the decode format.
 */
package com.bumptech.glide;

import com.bumptech.glide.load.DecodeFormat;

public final class f_2
{
	public DecodeFormat g;
}
