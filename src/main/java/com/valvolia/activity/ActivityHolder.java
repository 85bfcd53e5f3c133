/*
 * Keeps a current and a root Activity in static fields; the private constructor blocks
 * instantiation.
 */
package com.valvolia.activity;

import android.app.Activity;

public class ActivityHolder {
	public static Activity activity = null;
	public static Activity rootActivity = null;
	public static ActivityHolder instance = null;
	private ActivityHolder(){
		
	}
}
