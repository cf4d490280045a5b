package com.mivorio.dev660614.app735883;

/**
 * The app's eight palette targets: any saturation and lightness is allowed, each aims at its own
 * saturation and lightness, and none is exclusive.
 */
final class PaletteTargets
{
	static final android.support.v7.d.c FIRST = target(1f, 0.5f);
	static final android.support.v7.d.c SECOND = target(1f, 0.26f);
	static final android.support.v7.d.c THIRD = target(1f, 0.74f);
	static final android.support.v7.d.c FOURTH = target(0.3f, 0.5f);
	static final android.support.v7.d.c FIFTH = target(0.3f, 0.26f);
	static final android.support.v7.d.c SIXTH = target(0.3f, 0.74f);
	static final android.support.v7.d.c SEVENTH = target(0f, 0.1f);
	static final android.support.v7.d.c EIGHTH = target(0f, 0.9f);

	private static android.support.v7.d.c target(float saturation, float lightness)
	{
		return new android.support.v7.d.c(new float[] { 0f, saturation, 1f }, new float[] { 0f, lightness, 1f },
				new float[] { 0.24f, 0.52f, 0.24f }, false);
	}
}
