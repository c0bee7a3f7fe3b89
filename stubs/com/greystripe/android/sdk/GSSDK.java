/*
 * isAdReady always answers false here, where the real SDK reports true once an ad has loaded.
 */
package com.greystripe.android.sdk;

import android.app.Activity;

/**
 * Stand-in for the Greystripe interstitial ad SDK, an outside ad service that is not rebuilt
 * here. It holds only the members the app calls and never has an ad ready.
 */
public class GSSDK {

	private static final GSSDK INSTANCE = new GSSDK();

	public static GSSDK getSharedInstance() {
		return INSTANCE;
	}

	public boolean isAdReady() {
		return false;
	}

	public void displayAd(Activity activity) {
	}

}
