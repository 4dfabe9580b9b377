// Stand-in for the ad service's AdSize: the ad service can't be had here.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
