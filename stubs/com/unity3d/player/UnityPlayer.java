package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Unity player, the host engine (not served here): it prints each message the
 * plug-in sends to a game object and keeps it, as "Method(content)", for the example and tests.
 */
public final class UnityPlayer {
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

    private UnityPlayer() {
    }

    public static void UnitySendMessage(String gameObject, String method, String content) {
        System.out.println("UnityPlayer <- " + gameObject + "." + method + "(" + content + ")");
        messages.add(method + "(" + content + ")");
    }
}
