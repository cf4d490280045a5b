/*
 * Builds eight Targets from one helper, differing only in target saturation and lightness. Three
 * are at full saturation and three at 0.3, each set with lightness 0.5, 0.26 or 0.74; two are at
 * zero saturation, with lightness 0.1 or 0.9. Lightness carries 0.52 of the score weight, over
 * twice that of saturation or population.
 */
package com.mivorio.dev660614.app735883;

import android.support.v7.graphics.Target;

/**
 * The app's eight palette targets: any saturation and lightness is allowed, each aims at its own
 * saturation and lightness, and none is exclusive.
 */
final class PaletteTargets
{
	static final Target FIRST = target(1f, 0.5f);
	static final Target SECOND = target(1f, 0.26f);
	static final Target THIRD = target(1f, 0.74f);
	static final Target FOURTH = target(0.3f, 0.5f);
	static final Target FIFTH = target(0.3f, 0.26f);
	static final Target SIXTH = target(0.3f, 0.74f);
	static final Target SEVENTH = target(0f, 0.1f);
	static final Target EIGHTH = target(0f, 0.9f);

	private static Target target(float saturation, float lightness)
	{
		return new Target.Builder()
				.setMinimumSaturation(0f).setTargetSaturation(saturation).setMaximumSaturation(1f)
				.setMinimumLightness(0f).setTargetLightness(lightness).setMaximumLightness(1f)
				.setSaturationWeight(0.24f).setLightnessWeight(0.52f).setPopulationWeight(0.24f)
				.setExclusive(false).build();
	}
}
