/*
 * Static helpers for the menu code. open routes an activity start through the interstitial helper,
 * openAbout shows a dialog, and openHome starts the first listed activity again. Both menu helpers
 * always return true, so callers can report the item as handled.
 */
package com.mivorio.dev660614.app735883;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

final class ContentOpener
{
	/**
	 * Starts the intent through the interstitial helper, which runs it once any ad is done.
	 */
	static void open(Activity activity, Intent intent)
	{
		// A fresh helper on each call; whether and when the intent starts is up to the helper's
		// showWithCallback.
		AdsLoader.getInterstitialHelper(activity).showWithCallback(new StartActivityRunnable(activity, intent));
	}

	/**
	 * Shows the app's name and version.
	 */
	static boolean openAbout(AppCompatActivity activity)
	{
		String version;
		try
		{
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e)
		{
			// A missing package yields an empty version, so the dialog still shows the name.
			version = "";
		}
		String message = activity.getString(R.string.app_name) + "\n"
				+ activity.getString(R.string.about_version, version);
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).create().show();
		return true;
	}

	/**
	 * Back to the first screen of the app's activity list.
	 */
	static boolean openHome(AppCompatActivity activity)
	{
		// The cast requires the caller to be a MivorioActivity; entry 0 of its class-name list is
		// taken as the home screen and gets the package name as prefix.
		String[] classNames = ((MivorioActivity) activity).getActivityClassNames();
		Intent intent = new Intent();
		intent.setClassName(activity, activity.getPackageName() + "." + classNames[0]);
		// CLEAR_TOP finishes any activities above an existing home instance instead of stacking a
		// new one on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		return true;
	}
}
