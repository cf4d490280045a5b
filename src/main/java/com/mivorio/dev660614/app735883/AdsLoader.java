/*
 * Stand-in for the app's ad glue: no ad network is linked, so no banner or interstitial ever
 * shows; the ad area is hidden and actions waiting on an interstitial run at once.
 */
package com.mivorio.dev660614.app735883;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Every entry point is a no-op or a constant. loadBannerAd forwards to showAd, which only hides
 * the given layout, and getInterstitialHelper hands out a NoAdInterstitialHelper whose checks all
 * report false and whose loadAd does nothing.
 */
final class AdsLoader
{
	static void loadBannerAd(Activity activity, LinearLayout adLayout)
	{
		showAd(activity, adLayout, AdConfig.AdPlacement.CONTENT);
	}

	static void showAd(Activity activity, LinearLayout adLayout, AdConfig.AdPlacement placement)
	{
		// A null layout is allowed and is simply skipped.
		if (adLayout != null)
		{
			adLayout.setVisibility(View.GONE);
		}
	}

	static void onInterstitialFinished()
	{
	}

	static InterstitialHelperBase getInterstitialHelper(Activity activity)
	{
		// A new instance on each call; nothing is cached here.
		return new NoAdInterstitialHelper();
	}

	static final class NoAdInterstitialHelper extends InterstitialHelperBase
	{
		@Override
		protected boolean canShowOn(Activity activity)
		{
			return false;
		}

		@Override
		protected int getDisplayPolicy()
		{
			// Callers read this policy code even though no ad is ever available.
			return AdState.RUN_ON_CLOSE;
		}

		@Override
		protected boolean isAvailable()
		{
			return false;
		}

		@Override
		protected boolean shouldDisplay()
		{
			return false;
		}

		@Override
		protected void loadAd()
		{
		}
	}
}
