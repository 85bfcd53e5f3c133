package com.valvolia.ad;

/**
 * Hears what happens to a shown ad; the data is whatever the ad network gives.
 */
public interface IAdListener {
    /**
     * May be called with no data at all, as HualeFullScreenAd's onAdHide is.
     */
    void onAdShow(Object... data);

    void onAdHide(Object... data);

    void onAdFailed(Object... data);

    void onAdClick(Object... data);
}
