package com.crystal.mechanicalinventions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Launcher: creates the interstitial that the home screen shares and requests its first ad, then
 * opens the home screen after a short pause and closes itself.
 */
public class Splash_Screen extends Activity {
	public static InterstitialAd interstitialAd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		// Like the banners' "ad_b", the interstitial's ad unit id is read from the "adids"
		// preferences, under "ad_i".
		interstitialAd = new InterstitialAd(getApplicationContext());
		interstitialAd.setAdUnitId(getSharedPreferences("adids",MODE_PRIVATE).getString("ad_i", ""));
		interstitialAd.loadAd(new AdRequest.Builder().build());
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				startActivity(new Intent(Splash_Screen.this, MainActivity.class));
				finish();
			}
		}, 2000);
	}
}
