/*
 * Base class for interstitial ads that holds one pending action and decides when to run it, based
 * on the display policy a subclass reports. showWithCallback arms the action and may run it at
 * once; the ad lifecycle hooks onAdCompleted and onAdSkipped run it later for the matching
 * policies. Each path ends by telling AdsLoader the interstitial finished. Static fields share
 * audio-pause state across instances through the nested receiver.
 */
package com.mivorio.dev660614.app735883;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase
{
	boolean canShow = true;
    private Runnable pendingAction;
    static Context appContext;
    static AudioServiceReceiver audioReceiver;
    static AudioItem pausedAudioItem;
    static boolean awaitingAudioResume;

    /**
     * When a Paused event arrives while awaitingAudioResume is set, it stores the item from the
     * intent and clears the flag, so only the first pause after arming is kept. Other event types
     * are ignored.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null) {
                if ("".equals(intent.getAction())) {
                    String event = intent.getStringExtra("");
                    AudioEvent.AudioEventType eventType = AudioEvent.AudioEventType.valueOf(event);
                    switch (eventType) {
                        case Paused: {
                            if (awaitingAudioResume) {
                                pausedAudioItem = (AudioItem) intent.getParcelableExtra("");
                                awaitingAudioResume = false;
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Clears the action after running it, so one armed callback runs at most once even when
     * several paths reach here.
     */
    private void runPendingAction() {
        if(pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }
    protected abstract boolean canShowOn(Activity activity);
    protected abstract int getDisplayPolicy();

    /**
     * With RUN_IMMEDIATELY, the callback runs before any ad is tried. Otherwise it runs here only
     * when no ad is shown or the policy is RUN_AFTER_REQUEST; in the other cases it waits for
     * onAdCompleted or onAdSkipped. The result is what shouldDisplay reported.
     */
    public final boolean showWithCallback(Runnable callback)
	{
        pendingAction = callback;
        if(getDisplayPolicy() == AdState.RUN_IMMEDIATELY) {
            runPendingAction();
            AdsLoader.onInterstitialFinished();
        }

		boolean didShow = shouldDisplay();

		if(!didShow || getDisplayPolicy() == AdState.RUN_AFTER_REQUEST) {
            runPendingAction();
            AdsLoader.onInterstitialFinished();
        }

		return(didShow);
	}

    protected abstract boolean isAvailable();
	protected abstract boolean shouldDisplay(); // returns true if an interstitial was/ will be shown

    protected abstract void loadAd();
    protected void onAdDismissed() {
    }

	/**
	 * Runs the pending action for both the RUN_ON_COMPLETE and RUN_ON_CLOSE policies.
	 */
	protected final void onAdCompleted()
	{
		// if an interstitial completed we should run our pending action
        if(getDisplayPolicy() == AdState.RUN_ON_COMPLETE
                || getDisplayPolicy() == AdState.RUN_ON_CLOSE ) {
            runPendingAction();
        }
		AdsLoader.onInterstitialFinished();
	}

	protected final void onAdSkipped()
	{
		// a skipped interstitial only runs the pending action for the close policy
        if(getDisplayPolicy() == AdState.RUN_ON_CLOSE) {
            // Under RUN_ON_COMPLETE a skip leaves the action armed until the next showWithCallback
            // replaces it.
            runPendingAction();
        }
		AdsLoader.onInterstitialFinished();
	}
}
