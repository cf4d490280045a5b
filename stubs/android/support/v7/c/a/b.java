/*
 * Stand-in for the support library's resource helper under the letter names the app's code uses:
 * hands on to the real AppCompatResources.
 */
package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.content.res.AppCompatResources;

public final class b
{
	private b()
	{
	}

	/** The colour state list of a resource. */
	public static ColorStateList a(Context context, int resId)
	{
		return AppCompatResources.getColorStateList(context, resId);
	}
}
