/*
 * Names ad modes and positions, and turns their int codes back into constants with valueOf(int).
 * It also declares the calls that show and hide an ad by mode and position.
 */
package com.valvolia.ad;

/**
 * Shows and hides ads by mode and position.
 */
public interface IAd {
    public static enum AD_MODE {
        BANNER(0),
        INTERSTITIAL(1);
        private int mode;

        AD_MODE(int v) {
            mode = v;
        }

        /**
         * Returns the mode's number, 0 or 1.
         */
        public int getPos() {
            return mode;
        }

        /**
         * Every value but 0 gives INTERSTITIAL; for example, both 1 and 5 give INTERSTITIAL.
         */
        public static AD_MODE valueOf(int v) {
            switch (v) {
                case 0:
                    return BANNER;
                default:
                    return INTERSTITIAL;
            }
        }
    };

    /** TOP and BOTTOM place a banner; the others name the moment of an interstitial. */
    public static enum AD_POS {
        TOP(1),
        BOTTOM(2),
        GAME_START(3),
        GAME_PAUSE(4),
        GAME_PASSLEVEL(5),
        GAME_CUSTOM(6),
        GAME_EXIT(7);
        private int pos;

        AD_POS(int v) {
            pos = v;
        }

        public int getPos() {
            return pos;
        }

        /**
         * Any number not listed, including 0, 6 and 8, gives GAME_CUSTOM. So getPos followed by
         * valueOf returns each constant unchanged.
         */
        public static AD_POS valueOf(int v) {
            switch (v) {
                case 1:
                    return TOP;
                case 2:
                    return BOTTOM;
                case 3:
                    return GAME_START;
                case 4:
                    return GAME_PAUSE;
                case 5:
                    return GAME_PASSLEVEL;
                case 7:
                    return GAME_EXIT;
                default:
                    return GAME_CUSTOM;
            }
        }
    };

    void showAd(AD_MODE mode, AD_POS position);

    void showAd(AD_MODE mode, AD_POS position, IAdListener listener);

    void hideAd(AD_MODE mode);
}
