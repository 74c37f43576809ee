// Stand-in for the Google Mobile Ads service (no registry here serves it): a banner's size in dp.
package com.google.android.gms.ads;

public class AdSize {
	/** As wide as the screen, 50 dp high. */
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int heightDp;

	AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
