// Stand-in for Google Mobile Ads, which is not served here: a request for an ad, with no options.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
