/*
 * Part of the ad stand-in (see AdsLoader): where an ad would show.
 */
package com.mivorio.dev660614.app735883;

/**
 * A single-value enum; AdsLoader.loadBannerAd passes CONTENT to showAd, which ignores it.
 */
final class AdConfig
{
	enum AdPlacement
	{
		CONTENT
	}
}
