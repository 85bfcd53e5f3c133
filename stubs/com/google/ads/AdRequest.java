package com.google.ads;

/**
 * Stand-in for an AdMob ad request and its error codes.
 */
public class AdRequest {
    public enum ErrorCode {
        /**
         * Only NO_FILL here; AdMob also has INVALID_REQUEST, NETWORK_ERROR and INTERNAL_ERROR.
         */
        NO_FILL
    }
}
