package com.google.ads.mediation.admob;

/**
 * Stand-in for Google Mobile Ads' AdMob adapter (ads can't be had here): only the key under which
 * a request carries AdMob's extras.
 */
public final class AdMobAdapter {
}
