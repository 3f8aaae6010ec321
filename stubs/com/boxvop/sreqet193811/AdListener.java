/*
 * Stand-in for the ad SDK's listener interface: the ad service is not rebuilt here, so nothing
 * ever calls these callbacks.
 */
package com.boxvop.sreqet193811;

public interface AdListener {

	enum AdType {
		smartwall
	}

	void noAdAvailableListener();

	void onAdCached(AdType adType);

	void onAdError(String message);

	void onSmartWallAdClosed();

	void onSmartWallAdShowing();

	void onSDKIntegrationError(String message);

}
