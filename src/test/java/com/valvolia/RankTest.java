/*
 * Robolectric tests of the rank calls on HualeFacade, run against a RankServer that is started on
 * RANK_API_URL before each test and stopped after it. Each call answers asynchronously through an
 * IRankResultListener. Answer pairs the result with a latch, so a test blocks until a callback
 * arrives. uids flattens a list answer into rank-plus-uid tokens.
 */
package com.valvolia;

import static org.junit.Assert.*;

import com.valvolia.define.PluginConfig;
import com.valvolia.rank.RankUtil.IRankResultListener;
import com.valvolia.server.RankServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The Huale rank through the facade, against the rank server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
    private RankServer server;
    private final HualeFacade facade = HualeFacade.Instance();

    /** What reached the listener: the answer, or the failure's text. */
    private static final class Answer implements IRankResultListener {
        /**
         * With a count of 1, the first call to onSuccess or onFailure releases get.
         */
        final CountDownLatch done = new CountDownLatch(1);
        Object result;

        public void onSuccess(JSONObject r) {
            result = r;
            done.countDown();
        }

        public void onFailure(String error) {
            result = error;
            done.countDown();
        }

        Object get() throws InterruptedException {
            // Waits up to 10 s, and on timeout fails the test instead of returning a null result.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return result;
        }

        JSONObject json() throws InterruptedException {
            // Throws ClassCastException if the call failed, since result then holds a String.
            return (JSONObject) get();
        }
    }

    @Before
    public void startServer() throws Exception {
        Plugin.start("00000000000");
        server = RankServer.start(PluginConfig.RANK_API_URL);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * For ann at rank 1 and cid at rank 2 this yields "1ann 2cid"; an empty list gives "".
     */
    private static String uids(JSONObject answer) {
        JSONArray list = answer.optJSONArray("list");
        StringBuilder uids = new StringBuilder();
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.optJSONObject(i);
            uids.append(entry.optInt("rank")).append(entry.optString("uid")).append(' ');
        }
        return uids.toString().trim();
    }

    private void submit(String uid, String score, int mod) throws Exception {
        Answer a = new Answer();
        facade.setHualeRank(uid, score, mod, a);
        // Waiting on json() finishes each submit before the next one starts, and fails the test if
        // the answer was a failure.
        a.json();
    }

    @Test
    public void usersRankInOrderWithTheirTags() throws Exception {
        submit("ann", "30", 0);
        submit("bob", "10", 0);
        submit("cid", "20", 0);
        Answer desc = new Answer();
        // With true, the highest score ranks first and the answer stops at two entries. With false
        // the order is reversed, and the week board holds the same scores.
        facade.getHualeRank("all", 1, 2, true, desc);
        assertEquals("1ann 2cid", uids(desc.json()));
        Answer asc = new Answer();
        facade.getHualeRank("week", 1, 9, false, asc);
        assertEquals("1bob 2cid 3ann", uids(asc.json()));
        Answer mine = new Answer();
        facade.getHualeMyselfRank("cid", "all", true, mine);
        assertEquals(2, mine.json().getInt("rank"));
        assertEquals(20, mine.json().getLong("score"));

        assertEquals("This week", facade.getHualeTagTitle("week"));
        assertEquals("All time", facade.getHualeRankTags().get("all"));
        long left = facade.getHualeWeeklyRankLeftTime("week");
        // The weekly time left is in milliseconds, above zero and at most one week.
        assertTrue(left > 0 && left <= 7L * 24 * 60 * 60 * 1000);
    }

    @Test
    public void levelBoardsRankAroundTheUser() throws Exception {
        for (int i = 1; i <= 5; i++) {
            Answer a = new Answer();
            facade.setHualeLevelRank("u" + i, String.valueOf(i), 3, 0, a);
            a.json();
        }
        Answer other = new Answer();
        facade.setHualeLevelRank("u9", "99", 4, 0, other);
        other.json();
        Answer around = new Answer();
        // The answer for u3 on level 3 is u4, u3, u2 at ranks 2 to 4, and u9's level-4 score stays
        // off this board.
        facade.getHualeLevelRank("u3", 3, 1, 3, true, around);
        assertEquals("2u4 3u3 4u2", uids(around.json()));
        Answer absent = new Answer();
        // A user with no level-3 score gets an empty list, not a failure.
        facade.getHualeLevelRank("u9", 3, 1, 3, true, absent);
        assertEquals("", uids(absent.json()));
    }

    @Test
    public void submitModesKeepTheHigherTheLowerOrTheLatest() throws Exception {
        // Mode 0 keeps the higher score (hi stays 5), mode 1 the lower (lo ends at 3 after 5, 3,
        // 4) and mode 2 the latest (last ends at 1). The descending top three is therefore hi 5,
        // lo 3, last 1.
        submit("hi", "5", 0);
        submit("hi", "3", 0);
        submit("lo", "5", 1);
        submit("lo", "3", 1);
        submit("lo", "4", 1);
        submit("last", "5", 2);
        submit("last", "1", 2);
        Answer all = new Answer();
        facade.getHualeRank("all", 1, 3, true, all);
        JSONArray list = all.json().getJSONArray("list");
        assertEquals("hi", list.getJSONObject(0).getString("uid"));
        assertEquals(5, list.getJSONObject(0).getLong("score"));
        assertEquals(3, list.getJSONObject(1).getLong("score"));
        assertEquals("last", list.getJSONObject(2).getString("uid"));
    }

    @Test
    public void badRequestsAndAnUnreachableServerFail() throws Exception {
        Answer tag = new Answer();
        facade.getHualeRank("month", 1, 3, true, tag);
        // A failure reaches onFailure as the exception's text, so the message includes the
        // exception class name.
        assertEquals("java.lang.Exception: unknown tag month", tag.get());
        Answer score = new Answer();
        facade.setHualeRank("ann", "many", 0, score);
        assertTrue(score.get() instanceof String);

        // With the server stopped, the request fails with a connection error within the 10 s wait.
        server.stop();
        Answer down = new Answer();
        facade.getHualeMyselfRank("ann", "all", true, down);
        assertTrue(down.get().toString().contains("ConnectException"));
    }
}
