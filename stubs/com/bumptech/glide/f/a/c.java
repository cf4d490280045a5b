/*
 * Stand-in for Glide's transition (animation) type under the letter name the app's code uses;
 * the app only passes it on.
 */
package com.bumptech.glide.f.a;

public interface c
{
}
