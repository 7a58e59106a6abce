package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads' InitializationStatus (ads can't be had here).
 */
public interface InitializationStatus {
}
