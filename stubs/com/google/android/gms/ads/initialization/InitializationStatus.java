// Stand-in for the Google Mobile Ads SDK (no registry serves it): it never fills an ad.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
