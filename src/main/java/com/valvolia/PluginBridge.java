package com.valvolia;

import android.content.Context;
import android.util.Log;

/**
 * Reaches the upper platform, a separate library, through the static methods of its class; an
 * absent class or method is logged and gives null.
 */
public final class PluginBridge {
	/**
	 * Looked up by name on every call, so the platform library need not be present at build time;
	 * without it, calls log and give null.
	 */
	static final String PLATFORM_CLASS = "com.valvolia.platform.Platform";

	private PluginBridge() {
	}

	/**
	 * Calls the platform method with the context as its first argument.
	 */
	public static Object invoke(Context context, String method, Class<?>[] types, Object[] args) {
		// types and args must have equal lengths. Null arrays throw here, outside the catch below.
		Class<?>[] allTypes = new Class<?>[types.length + 1];
		Object[] allArgs = new Object[args.length + 1];
		allTypes[0] = Context.class;
		allArgs[0] = context;
		System.arraycopy(types, 0, allTypes, 1, types.length);
		// For example, types {String.class} and args {"x"} call Platform.method(context, "x").
		System.arraycopy(args, 0, allArgs, 1, args.length);
		return invokeMethod(context, method, allTypes, allArgs);
	}

	/**
	 * Calls the platform method with the arguments as given.
	 */
	public static Object invokeMethod(Context context, String method, Class<?>[] types, Object[] args) {
		try {
			// The receiver is null, so only public static methods whose parameter types match
			// exactly are found. A void method also gives null, and an exception thrown inside the
			// method is caught and logged too.
			return Class.forName(PLATFORM_CLASS).getMethod(method, types).invoke(null, args);
		} catch (Exception e) {
			Log.w("PluginBridge", method + " : " + e);
			return null;
		}
	}
}
