package com.inmobi.androidsdk;

/**
 * Stand-in for InMobi's banner listener.
 */
public interface IMAdListener {
    void onAdRequestCompleted(IMAdView ad);

    void onAdRequestFailed(IMAdView ad, IMAdRequest.ErrorCode code);

    void onShowAdScreen(IMAdView ad);

    void onDismissAdScreen(IMAdView ad);

    void onLeaveApplication(IMAdView ad);
}
