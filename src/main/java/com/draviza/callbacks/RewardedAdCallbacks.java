package com.draviza.callbacks;

/** Callbacks for received Rewarded events */
public interface RewardedAdCallbacks {

    /** Called when rewarded ad load failed */
    void onLoadFail();

    /** Called when rewarded ad load success */
    void onLoadSuccess();

    /** Called when user watches Rewarded ads completely */
    void onRewardedCompleted();

    /** Called if showing rewarded ad fails */
    void onRewardedFailedToShow();


}
