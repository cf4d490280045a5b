/*
 * Part of the ad stand-in (see AdsLoader): when an action waiting on an interstitial runs.
 */
package com.mivorio.dev660614.app735883;

/**
 * Plain int constants rather than an enum; of these, the shown code returns only RUN_ON_CLOSE,
 * from NoAdInterstitialHelper.
 */
final class AdState
{
	static final int RUN_IMMEDIATELY = 0;
	static final int RUN_AFTER_REQUEST = 1;
	static final int RUN_ON_COMPLETE = 2;
	static final int RUN_ON_CLOSE = 3;
}
