/*
 * Runs callback timers on a Handler that polls every 10 ms: addEventListener stores a TimerEvent
 * under a short id and starts polling, and each run() fires every due, unpaused event, then
 * reschedules or drops it by its mode. All state is static and shared: the event map, the stopped
 * flag, the id counter, and the lazily built handler and instance. Init must supply an Activity
 * before the first start, since the handler is built on that Activity's UI thread, where callbacks
 * then run. Stopping only clears a flag, so polling ends after the current tick.
 */
package com.valvolia.utils;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class TimerManager implements Runnable {
    private static class TimerEvent {

        /**
         * millis is the absolute due time in epoch ms, step the interval re-added after each
         * firing, and remaining the count passed to the callback.
         */
        public TimerEvent(short id, ITimerCallback func, long millis, int step, byte mode, int remaining, Object param) {
            this.id = id;
            this.target = func;
            this.mode = mode;
            this.param = param;
            this.millis = millis;
            this.step = step;
            this.remaining = remaining;
            this.paused = false;
        }

        public short id;
        public ITimerCallback target;
        public long millis;
        public int step;
        public boolean paused;
        private byte mode;
        private int remaining;
        public Object param;

        /**
         * Fires the callback with the current remaining value and returns whether the event stays
         * scheduled; count-down with remaining 3 fires with 3, 2 and 1, then returns false. An
         * unknown mode returns false, so the event is dropped.
         */
        public boolean update() {
            boolean ret = false;
            target.onTimesUp(id, param, remaining);
            switch (mode) {
                case TIMER_MODE_ONCE:
                    ret = false;
                    break;
                case TIMER_MODE_LOOP:
                    ret = true;
                    break;
                case TIMER_MODE_COUNT_DOWN:
                    ret = --remaining > 0;
                    break;
            }
            return ret;
        }

    }

    private static Activity activity;
    private static ConcurrentHashMap<Short, TimerEvent> events = new ConcurrentHashMap<Short, TimerEvent>();
    private static boolean stopped = true;
    private static short idCounter = 0;

    public static final byte TIMER_MODE_ONCE = 1;
    public static final byte TIMER_MODE_LOOP = 2;
    public static final byte TIMER_MODE_COUNT_DOWN = 3;

    static TimerManager instance;
    static Handler handler;

    public static void Init(Activity context) {
        activity = context;

        start();
    }

    /**
     * millis is both the first delay and the repeat step, e.g. 500 at time T first fires near
     * T+500; pass is the count-down count.
     */
    public static short addEventListener(ITimerCallback callback, int millis, byte type, int pass, Object param) {
        // The short counter wraps after 32767 to 0, so ids stay non-negative for removeEventListener.
        idCounter = (short) ((idCounter + 1) & Short.MAX_VALUE);
        events.put(idCounter, new TimerEvent(idCounter, callback, System.currentTimeMillis() + millis, millis, type, pass, param));
        if (stopped) {
            start();
        }

        return idCounter;
    }

    public static void clear() {
        events.clear();
        stop();
    }

    public static boolean isRunning() {
        return !stopped;
    }

    /**
     * Same as stop; per-event paused flags are left as they are.
     */
    public static void pause() {
        stopped = true;
    }

    public static void pause(int id) {
        TimerEvent timer = events.get((short) id);
        if (timer != null) {
            timer.paused = true;
        }
    }

    public static void removeEventListener(short... ids) {
        for (int i = 0; i < ids.length; i++) {
            // Negative ids are skipped and unknown ids do nothing.
            if (ids[i] >= 0) {
                events.remove(ids[i]);
            }
        }

        if (events.isEmpty()) {
            Log.i("TimerManager", "there exists no timer event any more, timer is stopping now");
            stop();
        }
    }

    public static void resume(int id) {
        TimerEvent timer = events.get((short) id);
        if (timer != null) {
            timer.paused = false;
        }
    }

    public static void start() {
        // With no events nothing is posted and the flag stays set.
        if (events.isEmpty()) {
            Log.w("TimerManager", "there exists none timer event, resume is aborting");
            stopped = true;
            return;
        }

        stopped = false;

        // The first start builds the Handler on the UI thread, binding it to the main looper;
        // later starts reuse it and post the same instance again.
        if (handler == null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    handler = new Handler();
                    instance = new TimerManager();
                    handler.postDelayed(instance, 10);
                }
            });
        } else {
            handler.postDelayed(instance, 10);
        }
    }

    public static void stop() {
        stopped = true;
    }

    /**
     * Unlike removeEventListener, this does not stop polling when the map becomes empty.
     */
    public static void stop(int id) {
        events.remove((short) id);
    }

    public static void update(int id, ITimerCallback func, int millis) {
        TimerEvent timer = events.get((short) id);
        if (timer != null) {
            if (func != null) {
                timer.target = func;
            }
            // millis 0 keeps the current schedule; any other value reschedules from now and
            // becomes the new step.
            if (millis != 0) {
                timer.millis = System.currentTimeMillis() + millis;
                timer.step = millis;
            }
        }
    }

    @Override
    public void run() {
        // ConcurrentHashMap iterators are weakly consistent, so callbacks that add or remove
        // events during the loop cause no exception.
        Iterator<TimerEvent> iterator = events.values().iterator();
        long now = System.currentTimeMillis();
        while (iterator.hasNext()) {
            TimerEvent event = iterator.next();
            if (event.paused || event.millis > now) {
                continue;
            }

            if (event.update()) {
                // The next due time counts from this tick, not the old due time: step 100, due
                // 1000, tick at 1007 gives 1107.
                event.millis = event.step + now;
            } else {
                iterator.remove();
                events.values().remove(event);
            }
        }

        // Reposting only while not stopped makes stop() take effect after this tick.
        if (!stopped) {
            handler.postDelayed(this, 10);
        }
    }

}
