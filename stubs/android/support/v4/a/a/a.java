/*
 * Stand-in for the support library's drawable helper under the letter names the app's code uses:
 * hands on to the real DrawableCompat.
 */
package android.support.v4.a.a;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public final class a
{
	private a()
	{
	}

	/** Wraps a drawable for tinting. */
	public static Drawable e(Drawable drawable)
	{
		return DrawableCompat.wrap(drawable);
	}

	/** Tints a drawable. */
	public static void a(Drawable drawable, int color)
	{
		DrawableCompat.setTint(drawable, color);
	}
}
