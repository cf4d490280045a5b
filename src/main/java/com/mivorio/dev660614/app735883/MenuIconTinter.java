/*
 * Tints a menu item's icon with one color, and skips null items and items without an icon.
 */
package com.mivorio.dev660614.app735883;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter
{
	public static void tintMenuIcon(MenuItem item, int color)
	{
		if (item != null)
		{
			// wrap the icon, tint it and set it back
			Drawable icon = item.getIcon();
			if (icon != null)
			{
				icon = DrawableCompat.wrap(icon);
				// mutate gives this icon its own state, so the tint does not reach other users of
				// the drawable.
				DrawableCompat.setTint(icon.mutate(), color);
				item.setIcon(icon);
			}
		}
	}
}
