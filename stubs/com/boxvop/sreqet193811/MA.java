/*
 * Stand-in for the ad SDK's entry class: it serves no ads. Its calls do nothing visible, and
 * showCachedAd has nothing cached, so it throws and each activity falls back to the normal back.
 */
package com.boxvop.sreqet193811;

import android.app.Activity;

import com.boxvop.sreqet193811.AdListener.AdType;

public class MA {

	public MA(Activity activity, AdListener listener, boolean caching) {
	}

	public void callSmartWallAd() {
	}

	public void call360Ad(Activity activity, int adIndex, boolean caching, AdListener listener) {
	}

	public void showCachedAd(Activity activity, AdType adType) {
		throw new IllegalStateException("No ad cached");
	}

}
