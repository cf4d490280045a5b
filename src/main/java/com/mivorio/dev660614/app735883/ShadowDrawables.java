/*
 * Builds a rectangle drawable filled with a vertical gradient that runs from transparent at the
 * top to a dark translucent color at the bottom. The drawable is kept in a small LruCache under a
 * fixed key, so the gradient colors are computed only when the entry is missing, and each caller
 * gets a fresh mutated copy.
 */
package com.mivorio.dev660614.app735883;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class ShadowDrawables
{

	private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

	public static Drawable createShadowDrawable()
	{
		final float shadowHeightScale = 0.0f;
		final int bottomColor = 0xe5000000;

		final int shadowSteps = 12;
		final int shadowMinSteps = 2;

		// cache key of this shadow
		final int hashCode = -1526726204;
		// The key is a constant, so the cached Drawable is built once; each caller gets its own
		// mutated copy, with its own bounds and callback.
		Drawable shadowDrawable = drawableCache.get(hashCode);
		if (shadowDrawable == null)
		{
			PaintDrawable shadow = new PaintDrawable();
			shadowDrawable = shadow;
			shadow.setShape(new RectShape());
			// Calculate color values for the gradient
			final int steps = Math.max(shadowSteps, shadowMinSteps);
			final int[] colors = new int[steps];
			int red = Color.red(bottomColor);
			int green = Color.green(bottomColor);
			int blue = Color.blue(bottomColor);
			int alpha = Color.alpha(bottomColor);
			for (int i = 0; i < steps; ++i)
			{
				// Alpha follows a cubic curve: with 12 steps, step 6 gives x = 6/11 ≈ 0.545,
				// factor ≈ 0.162, and alpha ≈ 0.162 × 229 ≈ 37.
				final float x = (i * 1f) / (steps - 1);
				float factor = (float) Math.pow(x, 3.0);
				factor = Math.max(0.0f, Math.min(1.0f, factor));
				colors[i] = Color.argb((int) (factor * alpha), red, green, blue);
			}

			shadow.setShaderFactory(new ShapeDrawable.ShaderFactory()
			{
				@Override
				public final Shader resize(int width, int height)
				{
					// The gradient is rebuilt on each resize; it runs from the top edge to the
					// bottom edge along x = 0, so it is vertical, and CLAMP extends the end colors
					// beyond it.
					return new LinearGradient(width * shadowHeightScale,
							height * shadowHeightScale,
							width * shadowHeightScale,
							height * 1.0f,
							colors,
							null,
							Shader.TileMode.CLAMP);
				}
			});
			drawableCache.put(hashCode, shadowDrawable);
		}

		return shadowDrawable.getConstantState().newDrawable().mutate();
	}
}
