/*
 * Static checks on wallpaper support. All of them use the instance from MivorioApplication, so it
 * must have been created first. The handler checks ask the package manager whether any activity
 * resolves an intent, and the fallback helpers start ACTION_SET_WALLPAPER.
 */
package com.mivorio.dev660614.app735883;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

final class WallpaperSupport
{
	/**
	 * True when the user may not change the wallpaper.
	 */
	static boolean isWallpaperRestricted()
	{
		Context context = MivorioApplication.getInstance();
		// isSetWallpaperAllowed exists only from API 24, so older devices count as unrestricted.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !WallpaperManager.getInstance(context).isSetWallpaperAllowed();
	}

	static boolean hasAttachDataSupport()
	{
		return isHandled(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
	}

	static boolean needsWallpaperFallback()
	{
		return hasFallbackHandler();
	}

	/**
	 * True when some activity handles ACTION_SET_WALLPAPER.
	 */
	static boolean hasFallbackHandler()
	{
		return isHandled(new Intent(Intent.ACTION_SET_WALLPAPER));
	}

	static void openWallpaperSettings(Activity activity)
	{
		runFallbackHandler(activity);
	}

	static void runFallbackHandler(Activity activity)
	{
		// Callers check hasFallbackHandler first; with no handler, startActivity throws
		// ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}

	private static boolean isHandled(Intent intent)
	{
		Context context = MivorioApplication.getInstance();
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
