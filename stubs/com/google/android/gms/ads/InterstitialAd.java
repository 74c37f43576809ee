// Stand-in for the Google Mobile Ads service (no registry here serves it): a full-screen ad whose
// showing is one log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		request.load(adUnitId, () -> adListener);
	}

	public void show() {
		// Only logs here; the real ad opens full screen over the app.
		Log.i("Ads", "show " + adUnitId);
	}
}
