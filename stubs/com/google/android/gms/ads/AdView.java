// Stand-in for the Google Mobile Ads service (no registry here serves it): a banner that shows as
// a plain grey placeholder of the banner's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.GRAY);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Nothing is fetched or drawn here: the load only logs and reports success, and the banner
	 * stays grey.
	 */
	public void loadAd(AdRequest request) {
		request.load(adUnitId, () -> adListener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				(int) (adSize.heightDp * getResources().getDisplayMetrics().density));
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
