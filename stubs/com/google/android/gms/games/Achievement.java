package com.google.android.gms.games;

/**
 * Stand-in for a game services achievement: hidden until revealed, then unlocked; steps count
 * its increments.
 */
public final class Achievement {
    /**
     * Ordered so Math.max only moves forward; Play game services numbers them unlocked 0, revealed
     * 1, hidden 2.
     */
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_REVEALED = 1;
    public static final int STATE_UNLOCKED = 2;

    private final String id;
    int state = STATE_HIDDEN;
    int steps;

    Achievement(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return id;
    }

    public int getState() {
        return state;
    }

    public int getSteps() {
        return steps;
    }
}
