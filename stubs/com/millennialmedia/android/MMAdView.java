/*
 * fetch loads nothing and check always answers false here, where the real view reports a cached
 * ad.
 */
package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

import java.util.Map;

/**
 * Stand-in for the Millennial Media ad view, an outside ad service that is not rebuilt here. It
 * holds only the members the app calls and never has an ad: check() always answers false, so
 * display() is never reached.
 */
public class MMAdView extends View {

	public interface MMAdListener {
		void MMAdCachingCompleted(MMAdView adView, boolean success);
		void MMAdClickedToOverlay(MMAdView adView);
		void MMAdFailed(MMAdView adView);
		void MMAdOverlayLaunched(MMAdView adView);
		void MMAdRequestIsCaching(MMAdView adView);
		void MMAdReturned(MMAdView adView);
	}

	public MMAdView(Context context, String appId, String adType, boolean testMode, Map<String, String> metaData) {
		super(context);
	}

	public void fetch() {
	}

	public boolean check() {
		return false;
	}

	public void display() {
	}

}
