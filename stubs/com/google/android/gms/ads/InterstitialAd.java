/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network and no ads,
 * only the calls the game makes.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** loadAd makes an ad ready at once; show logs that it was shown and uses it up. */
public class InterstitialAd {
	private static final String TAG = "Ads";
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) {
		adUnitId = pAdUnitId;
	}

	public void loadAd(AdRequest pAdRequest) {
		// The real SDK loads asynchronously, and isLoaded turns true only when the ad arrives.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			Log.i(TAG, "Interstitial shown for ad unit " + adUnitId);
		}
	}
}
