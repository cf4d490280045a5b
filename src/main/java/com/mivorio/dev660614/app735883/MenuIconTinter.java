package com.mivorio.dev660614.app735883;

import android.graphics.drawable.Drawable;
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
				icon = android.support.v4.a.a.a.e(icon);
				// mutate() keeps the tint off other drawables loaded from the same resource.
				android.support.v4.a.a.a.a(icon.mutate(), color);
				item.setIcon(icon);
			}
		}
	}
}
