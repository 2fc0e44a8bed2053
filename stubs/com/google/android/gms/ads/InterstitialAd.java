// Stand-in for Google's interstitial ad (the ads SDK is not on Maven Central). There is no ad
// network here: a request is taken and never answered, so no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private boolean mLoading;

	public InterstitialAd(final Context pContext) {
	}

	public void loadAd(final AdRequest pAdRequest) {
		this.mLoading = true;
	}

	public boolean isLoading() {
		return this.mLoading;
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
