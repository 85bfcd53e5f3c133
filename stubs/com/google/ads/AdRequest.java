package com.google.ads;

/**
 * Stand-in for an AdMob ad request and its error codes.
 */
public class AdRequest {
    public enum ErrorCode {
        INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
    }
}
