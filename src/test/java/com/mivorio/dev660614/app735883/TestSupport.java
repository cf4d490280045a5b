/*
 * Helpers for the Robolectric tests. They wait for image views to get drawables, compare colours
 * with a tolerance, build a view's context menu and pick an item by its group, and read a photo's
 * bytes from the app's assets.
 */
package com.mivorio.dev660614.app735883;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.MenuItem;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Helpers shared by the tests. */
final class TestSupport
{
	/** Runs the main looper until every ImageView under root shows a drawable (BitmapLoader decodes off the main thread). */
	static void waitForImages(View root) throws InterruptedException
	{
		// At most 500 rounds of a 10 ms sleep, so about five seconds. On timeout it returns
		// without failing, and the caller's later assertions fail instead.
		for (int i = 0; i < 500 && !allLoaded(root); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static boolean allLoaded(View view)
	{
		// Any non-null drawable counts as loaded. A group needs every descendant loaded, while
		// other views and empty groups count as loaded.
		if (view instanceof ImageView)
		{
			Drawable drawable = ((ImageView) view).getDrawable();
			return drawable != null;
		}
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
			{
				if (!allLoaded(group.getChildAt(i)))
				{
					return false;
				}
			}
		}
		return true;
	}

	/** Each channel of actual within 24 of expected's (JPEG is lossy). */
	static void assertColourNear(int expected, int actual)
	{
		// Each channel difference must be under 24, and alpha is ignored. For example, 0x388E3C
		// against 0x3A9A3E differs by 2, 12 and 2, so it passes; a difference of exactly 24 fails.
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 24
				&& Math.abs(Color.green(expected) - Color.green(actual)) < 24
				&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
	}

	/** Builds view's context menu as a long press does and returns its item of the group. */
	static MenuItem contextItem(View view, int groupId)
	{
		ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
		view.createContextMenu(menu);
		for (int i = 0; i < menu.size(); i++)
		{
			// The first item whose group matches is returned, even if later items share the group.
			if (menu.getItem(i).getGroupId() == groupId)
			{
				return menu.getItem(i);
			}
		}
		throw new AssertionError("no context item in group " + groupId);
	}

	static byte[] photoBytes(String file) throws IOException
	{
		InputStream in = RuntimeEnvironment.getApplication().getAssets()
				.open("Gallery125602/gallery_735883_660614_125602/" + file);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Copies in 8 KiB chunks until read returns -1 at the end of the stream.
		for (int n; (n = in.read(buffer)) != -1; )
		{
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
