/*
 * Declares four rewarded-interstitial events: load failure, load success, completion, and failure
 * to show.
 */
package com.draviza.callbacks;

public interface RewardedInterstitialCallback {

        void onLoadRewardedInterstitialFailure();

        void onLoadRewardedInterstitialSuccess();

        void onRewardedInterstitialCompleted();

        void onRewardedInterstitialFailedToShow();
}
