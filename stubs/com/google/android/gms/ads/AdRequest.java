// Stand-in for the Google Mobile Ads service (no registry here serves it): a request for one ad.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Supplier;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	/** Logs the load and, as the service's load ends later, reports it on the main Looper to the
	 * listener set by then. */
	void load(String adUnitId, Supplier<AdListener> listener) {
		Log.i("Ads", "load " + adUnitId);
		// Every load succeeds here, never calling onAdFailedToLoad, unlike the real service, which
		// can fail.
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener.get() != null) {
				listener.get().onAdLoaded();
			}
		});
	}
}
