package com.google.ads;

/**
 * Stand-in for an AdMob ad (an ad service, not served here).
 */
public interface Ad {
}
