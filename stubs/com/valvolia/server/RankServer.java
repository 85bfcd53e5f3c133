package com.valvolia.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Huale rank server, keeping its boards in memory. A score goes to the board of
 * its level, or without one to the tagged boards "all" and "week" (emptied each Monday, 00:00 UTC).
 * Acts: submit (uid, score, mod: 0 keeps the higher, 1 the lower, else the latest; level),
 * rank (tag, from, to: places from 1), range (uid, level, offset places above the user, range
 * places), value (uid, tag). Every answer has "ret" (0, or 1 with "msg") and the tags' titles and
 * milliseconds left.
 */
public final class RankServer extends StubServer {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Map<String, Map<String, Long>> boards = new HashMap<String, Map<String, Long>>();
    private long weekEnd;

    private RankServer(String url) throws IOException {
        super(url);
    }

    /** Serves the rank url (a loopback one) on this machine. */
    public static RankServer start(String url) throws IOException {
        return new RankServer(url);
    }

    @Override
    String answer(Map<String, String> query) {
        long now = System.currentTimeMillis();
        // 1970-01-01 was a Thursday: weeks start three days later in each seven.
        long end = ((now / DAY + 3) / 7 + 1) * 7 * DAY - 3 * DAY;
        if (end != weekEnd) {
            boards.remove("tag:week");
            weekEnd = end;
        }
        try {
            JSONObject answer;
            try {
                answer = act(query).put("ret", 0);
            } catch (RuntimeException e) {
                answer = new JSONObject().put("ret", 1).put("msg", String.valueOf(e.getMessage()));
            }
            JSONObject tags = new JSONObject()
                    .put("all", new JSONObject().put("title", "All time").put("left", 0))
                    .put("week", new JSONObject().put("title", "This week").put("left", weekEnd - now));
            return answer.put("tags", tags).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    private JSONObject act(Map<String, String> q) throws JSONException {
        String act = String.valueOf(q.get("act"));
        boolean desc = !"false".equals(q.get("desc"));
        if (act.equals("submit")) {
            long score = Long.parseLong(String.valueOf(q.get("score")));
            int mod = Integer.parseInt(String.valueOf(q.get("mod")));
            long kept = score;
            if (q.containsKey("level")) {
                kept = submit(board("level:" + Integer.parseInt(q.get("level"))), q.get("uid"), score, mod);
            } else {
                submit(board("tag:all"), q.get("uid"), score, mod);
                kept = submit(board("tag:week"), q.get("uid"), score, mod);
            }
            return new JSONObject().put("score", kept);
        } else if (act.equals("rank")) {
            List<String> order = order(tagged(q.get("tag")), desc);
            int from = Math.max(1, Integer.parseInt(String.valueOf(q.get("from"))));
            int to = Math.min(order.size(), Integer.parseInt(String.valueOf(q.get("to"))));
            return new JSONObject().put("list", list(tagged(q.get("tag")), order, from - 1, to));
        } else if (act.equals("range")) {
            Map<String, Long> board = board("level:" + Integer.parseInt(String.valueOf(q.get("level"))));
            List<String> order = order(board, desc);
            int at = order.indexOf(q.get("uid"));
            int from = Math.max(0, at - Integer.parseInt(String.valueOf(q.get("offset"))));
            int to = at < 0 ? 0 : Math.min(order.size(), from + Integer.parseInt(String.valueOf(q.get("range"))));
            return new JSONObject().put("list", list(board, order, from, to));
        } else if (act.equals("value")) {
            Map<String, Long> board = tagged(q.get("tag"));
            Long score = board.get(q.get("uid"));
            return new JSONObject().put("rank", order(board, desc).indexOf(q.get("uid")) + 1).put("score", score == null ? 0 : score);
        }
        throw new IllegalArgumentException("unknown act " + act);
    }

    private Map<String, Long> board(String name) {
        Map<String, Long> board = boards.get(name);
        if (board == null) {
            board = new HashMap<String, Long>();
            boards.put(name, board);
        }
        return board;
    }

    private Map<String, Long> tagged(String tag) {
        if (!"all".equals(tag) && !"week".equals(tag)) {
            throw new IllegalArgumentException("unknown tag " + tag);
        }
        return board("tag:" + tag);
    }

    private static long submit(Map<String, Long> board, String uid, long score, int mod) {
        Long old = board.get(uid);
        long kept = old == null || mod > 1 || mod < 0 || (mod == 0 ? score > old : score < old) ? score : old;
        board.put(uid, kept);
        return kept;
    }

    private static List<String> order(final Map<String, Long> board, final boolean desc) {
        List<String> order = new ArrayList<String>(board.keySet());
        Collections.sort(order, new Comparator<String>() {
            public int compare(String a, String b) {
                int byScore = desc ? board.get(b).compareTo(board.get(a)) : board.get(a).compareTo(board.get(b));
                return byScore != 0 ? byScore : a.compareTo(b);
            }
        });
        return order;
    }

    private static JSONArray list(Map<String, Long> board, List<String> order, int from, int to) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = from; i < to; i++) {
            list.put(new JSONObject().put("rank", i + 1).put("uid", order.get(i)).put("score", board.get(order.get(i))));
        }
        return list;
    }
}
