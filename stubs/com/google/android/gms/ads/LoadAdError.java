// Stand-in for the Google Mobile Ads SDK (no registry serves it): it never fills an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
