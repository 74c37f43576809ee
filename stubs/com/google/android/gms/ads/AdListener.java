// Stand-in for the Google Mobile Ads service (no registry here serves it): the callbacks of an ad load.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
