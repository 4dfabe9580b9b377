// Stand-in for the ad service's banner: the ad service can't be had here. It shows no ad; a load
// succeeds, and onAdLoaded reaches the listener later through the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	private final InterstitialAd ad;

	public AdView(Context context) {
		super(context);
		ad = new InterstitialAd(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
		ad.setAdListener(listener);
	}

	public void loadAd(AdRequest request) {
		ad.loadAd(request);
	}
}
