package com.inmobi.androidsdk;

/**
 * Stand-in for an InMobi ad request's error codes.
 */
public class IMAdRequest {
    public enum ErrorCode {
        INVALID_APP_ID
    }
}
