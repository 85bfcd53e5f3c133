package com.valvolia.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;

/**
 * Stand-in for the push server: each fetch takes the next queued message, as {"title", "message",
 * "url"}, or gets an empty answer when none is queued.
 */
public final class PushServer extends StubServer {
    private final Queue<JSONObject> messages = new ArrayDeque<JSONObject>();

    private PushServer(String url) throws IOException {
        super(url);
    }

    /** Serves the push url (a loopback one) on this machine. */
    public static PushServer start(String url) throws IOException {
        return new PushServer(url);
    }

    public synchronized void queue(String title, String message, String url) throws JSONException {
        messages.add(new JSONObject().put("title", title).put("message", message).put("url", url));
    }

    @Override
    String answer(Map<String, String> query) {
        JSONObject next = messages.poll();
        return next == null ? "" : next.toString();
    }
}
