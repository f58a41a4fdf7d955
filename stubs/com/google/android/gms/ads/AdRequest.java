/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: no network and no ads,
 * only the calls the game makes.
 */
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
