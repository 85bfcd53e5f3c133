/*
 * Forwards string messages to Unity by reflection on the player class's UnitySendMessage method,
 * resolved once inside a lazily created singleton. If the class or method cannot be found, the
 * failure is logged and every later send is skipped.
 */
package com.valvolia.utils;

import android.util.Log;

import java.lang.reflect.Method;

/***
 * Used for sending message to unity.
 **/
public final class UnityMassager {
    private static UnityMassager instance = null;

    @SuppressWarnings("rawtypes")
    private Class playerClass = null;
    private Method sendMethod = null;

    @SuppressWarnings("rawtypes")
    private UnityMassager() {
        try {
            // Looking the class up by name lets the plugin run without Unity; a missing class
            // lands in the catch.
            playerClass = Class.forName("com.unity3d.player.UnityPlayer");
            if (playerClass != null) {
                sendMethod = playerClass.getMethod("UnitySendMessage", String.class, String.class, String.class);
            }
        } catch (Exception e) {
            playerClass = null;
            Log.e("[UnityMassager]", e.getLocalizedMessage());
        }
    }

    /** 向默认的监听对象发送数据 */
    public static void Send(final String message, final String content) {
        Send("HualeListener", message, content);
    }

    /** 向指定的监听对象发送数据 */
    public static void Send(final String destination, final String message, final String content) {
        // A null message is dropped before the singleton is even created.
        if (message != null) {
            getInstance().sendToUnity(destination, message, content);
        }
    }

    private static UnityMassager getInstance() {
        if (instance == null) {
            instance = new UnityMassager();
        }

        return instance;
    }

    /***
     * Used for accessing unity method.
     *
     * @param destination
     *            Name of the unity game object.
     * @param message
     *            Method name of unity.
     * @param content
     *            Method parameter.
     */
    private void sendToUnity(final String destination, final String message, final String content) {
        if (playerClass != null) {
            try {
                Log.i("[UnityMessage : " + destination + "]", message + " :: " + content);
                // For a static method the receiver passed to invoke is ignored; failures of the
                // call are logged, not thrown.
                sendMethod.invoke(playerClass, destination, message, content);
            } catch (Exception e) {
                Log.i("[UnityMessage : " + destination + "]", message + " :: " + content, e);
            }
        }
    }
}
