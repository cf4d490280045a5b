/*
 * Stand-in for the support library's palette under the letter names the app's code uses: a its
 * swatches, b each target's chosen swatch; the builder b.a (a() clears the targets, a(target) adds
 * one, b() generates, field a its filters) hands on to the real palette-v7 Palette.Builder.
 */
package android.support.v7.d;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class b
{
	public final List<Palette.Swatch> a;
	public final Map<c, Palette.Swatch> b;

	public b(List<Palette.Swatch> swatches, Map<c, Palette.Swatch> chosen)
	{
		a = swatches;
		b = chosen;
	}

	public static final class a
	{
		/** Stands for palette-v7's own default filter, which the real builder keeps while this is listed. */
		private static final Palette.Filter LIBRARY_DEFAULT = new Palette.Filter()
		{
			@Override
			public boolean isAllowed(int rgb, float[] hsl)
			{
				return true;
			}
		};

		public final List<Palette.Filter> a = new ArrayList<>(Collections.singletonList(LIBRARY_DEFAULT));
		private final List<c> targets = new ArrayList<>(Arrays.asList(c.a, c.b, c.c, c.d, c.e, c.f));
		private final Bitmap bitmap;

		public a(Bitmap bitmap)
		{
			this.bitmap = bitmap;
		}

		public a a()
		{
			targets.clear();
			return this;
		}

		public a a(c target)
		{
			if (!targets.contains(target))
			{
				targets.add(target);
			}
			return this;
		}

		public b b()
		{
			Palette.Builder builder = new Palette.Builder(bitmap).clearTargets();
			if (!a.contains(LIBRARY_DEFAULT))
			{
				builder.clearFilters();
			}
			for (Palette.Filter filter : a)
			{
				if (filter != LIBRARY_DEFAULT)
				{
					builder.addFilter(filter);
				}
			}
			for (c target : targets)
			{
				builder.addTarget(target.target);
			}
			Palette palette = builder.generate();
			Map<c, Palette.Swatch> chosen = new LinkedHashMap<>();
			for (c target : targets)
			{
				chosen.put(target, palette.getSwatchForTarget(target.target));
			}
			return new b(palette.getSwatches(), chosen);
		}
	}
}
