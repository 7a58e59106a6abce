package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' RewardItem (ads can't be had here): the reward for a watched
 * rewarded ad.
 */
public interface RewardItem {
}
