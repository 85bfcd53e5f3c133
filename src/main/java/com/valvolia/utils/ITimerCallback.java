package com.valvolia.utils;

/**
 * Called by TimerManager when a timer event is due.
 */
public interface ITimerCallback {
    /**
     * Receives the event's id, its param and a remaining count, as TimerManager passes them.
     */
    void onTimesUp(short id, Object param, int remaining);
}
