package com.valvolia.free;

/**
 * Hears the coins earned on the offer wall.
 */
public interface IFreeResultListener {
	/**
	 * The earned coins arrive as one int.
	 */
	void onResult(int results);
}
