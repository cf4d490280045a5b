/*
 * Stand-in for the support library's palette target under the letter names the app's code uses:
 * g saturation, h lightness (minimum, target, maximum), i weights (saturation, lightness,
 * population), j exclusive; a to f the six standard targets. Each hands on to a real palette-v7
 * Target built from these values.
 */
package android.support.v7.d;

import android.support.v7.graphics.Target;

public final class c
{
	public static final c a = new c(Target.LIGHT_VIBRANT);
	public static final c b = new c(Target.VIBRANT);
	public static final c c = new c(Target.DARK_VIBRANT);
	public static final c d = new c(Target.LIGHT_MUTED);
	public static final c e = new c(Target.MUTED);
	public static final c f = new c(Target.DARK_MUTED);

	public final float[] g;
	public final float[] h;
	public final float[] i;
	public final boolean j;
	final Target target;

	public c(float[] saturation, float[] lightness, float[] weights, boolean exclusive)
	{
		g = saturation;
		h = lightness;
		i = weights;
		j = exclusive;
		target = new Target.Builder()
				.setMinimumSaturation(g[0]).setTargetSaturation(g[1]).setMaximumSaturation(g[2])
				.setMinimumLightness(h[0]).setTargetLightness(h[1]).setMaximumLightness(h[2])
				.setSaturationWeight(i[0]).setLightnessWeight(i[1]).setPopulationWeight(i[2])
				.setExclusive(j).build();
	}

	private c(Target real)
	{
		this(new float[] { real.getMinimumSaturation(), real.getTargetSaturation(), real.getMaximumSaturation() },
				new float[] { real.getMinimumLightness(), real.getTargetLightness(), real.getMaximumLightness() },
				new float[] { real.getSaturationWeight(), real.getLightnessWeight(), real.getPopulationWeight() },
				real.isExclusive());
	}
}
