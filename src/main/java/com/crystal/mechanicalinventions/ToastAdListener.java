/*
 * Reports ad events as short Toasts shown in the context given to the constructor: a successful
 * load, a failed load with its numeric error code, and a closed ad.
 */
package com.crystal.mechanicalinventions;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * The banners' listener: tells of each ad event with a Toast.
 */
public class ToastAdListener extends AdListener {
	private Context mContext;
	public ToastAdListener(Context context) {
		this.mContext = context;
	}

	@Override
	public void onAdLoaded() {
		Toast.makeText(mContext, "Ad loaded", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// The error code is appended as a bare number, so code 3 shows "Ad failed to load: 3".
		Toast.makeText(mContext, "Ad failed to load: " + errorCode, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAdClosed() {
		Toast.makeText(mContext, "Ad closed", Toast.LENGTH_SHORT).show();
	}
}
