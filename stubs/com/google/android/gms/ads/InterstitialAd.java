// Stand-in for Google Mobile Ads, which is not served here: a full-screen ad that loads when the
// device is online and shows nothing. Results come later on the main looper, to the listener set
// by then; show() uses the ad up and reports it closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private static final int ERROR_CODE_NETWORK_ERROR = 2;

	private final Context context;
	private final Handler main = new Handler(Looper.getMainLooper());
	private AdListener listener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Decides by network state alone here, unlike Google Mobile Ads, which requests an ad from its
	 * servers.
	 */
	public void loadAd(AdRequest request) {
		main.post(() -> {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo network = connectivity.getActiveNetworkInfo();
			loaded = network != null && network.isConnected();
			if (!loaded) {
				listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
			}
		});
	}

	/**
	 * Displays nothing here, unlike the SDK's full-screen ad.
	 */
	public void show() {
		if (loaded) {
			loaded = false;
			main.post(() -> listener.onAdClosed());
		}
	}
}
