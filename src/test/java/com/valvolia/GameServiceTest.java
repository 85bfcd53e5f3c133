/*
 * Robolectric tests of the game-service calls on HualeFacade4Unity: sign-in state, cloud slots,
 * achievements and leaderboards. Results come back as UnityPlayer.messages entries or as
 * activities started on the test activity. Each test signs in first unless it checks the calls
 * made before sign-in.
 */
package com.valvolia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Sign-in, cloud saves, achievements and leaderboards through the game services. */
@RunWith(RobolectricTestRunner.class)
public class GameServiceTest {
    @Test
    public void signInAndOut() {
        Plugin.start("00000000000");
        // HasAuthorised follows SignIn and SignOut directly, with no idling between them.
        assertFalse(HualeFacade4Unity.HasAuthorised());
        HualeFacade4Unity.SignIn();
        assertTrue(HualeFacade4Unity.HasAuthorised());
        HualeFacade4Unity.SignOut();
        assertFalse(HualeFacade4Unity.HasAuthorised());
    }

    @Test
    public void cloudSaveComesBack() {
        Plugin.start("00000000000");
        HualeFacade4Unity.SignIn();
        // A slot that was never saved loads as an empty string, so the first message ends in "2:"
        // with nothing after the colon.
        HualeFacade4Unity.LoadFromCloud(2);
        HualeFacade4Unity.SaveToCloud(2, "abc");
        HualeFacade4Unity.LoadFromCloud(2);
        assertEquals("[OnCreateComplete(), OnLoadFromCloudComplete(2:), OnLoadFromCloudComplete(2:abc)]",
                UnityPlayer.messages.toString());
    }

    @Test
    public void achievementsLoadWithTheirStateAndSteps() {
        Plugin.start("00000000000");
        HualeFacade4Unity.SignIn();
        // Increments add up, so 3 plus 2 gives steps 5. Revealing an unlocked achievement leaves
        // its state at 2, and the list keeps first-use order. Index 1 skips OnCreateComplete().
        HualeFacade4Unity.UnlockAchievement("win");
        HualeFacade4Unity.IncrementAchievement("collect", 3);
        HualeFacade4Unity.IncrementAchievement("collect", 2);
        HualeFacade4Unity.RevealAchievement("secret");
        HualeFacade4Unity.RevealAchievement("win");
        HualeFacade4Unity.LoadAchievements();
        assertEquals("OnLoadAchievementsComplete([{\"id\":\"win\",\"name\":\"win\",\"state\":2,\"steps\":0},"
                + "{\"id\":\"collect\",\"name\":\"collect\",\"state\":1,\"steps\":5},"
                + "{\"id\":\"secret\",\"name\":\"secret\",\"state\":1,\"steps\":0}])", UnityPlayer.messages.get(1));
    }

    @Test
    public void screensStartForResultAndShowTheBestScore() {
        Activity activity = Plugin.start("00000000000");
        HualeFacade4Unity.SignIn();
        // Submitting 50 and then 20 keeps the best, so the leaderboard intent carries 50 as
        // EXTRA_BEST_SCORE.
        HualeFacade4Unity.SubmitScore("board", 50);
        HualeFacade4Unity.SubmitScore("board", 20);
        HualeFacade4Unity.ShowLeaderBoards("board");
        // A single board is started for result. The all-boards and achievements screens are plain
        // starts, read through getNextStartedActivity.
        ShadowActivity.IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("board", board.intent.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
        assertEquals(50, board.intent.getLongExtra(GamesClient.EXTRA_BEST_SCORE, 0));
        HualeFacade4Unity.ShowAllLeaderBoards();
        assertEquals(GamesClient.ACTION_SHOW_LEADERBOARD, shadowOf(activity).getNextStartedActivity().getAction());
        HualeFacade4Unity.ShowAchievements();
        assertEquals(GamesClient.ACTION_SHOW_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void callsBeforeSignInAreIgnored() {
        Activity activity = Plugin.start("00000000000");
        // Before SignIn every call is dropped: nothing starts and no message is sent. The save,
        // unlock and score are not kept either, as the empty load, the [] list and the best score
        // of 0 after sign-in show.
        HualeFacade4Unity.SaveToCloud(1, "x");
        HualeFacade4Unity.UnlockAchievement("win");
        HualeFacade4Unity.SubmitScore("board", 9);
        HualeFacade4Unity.LoadFromCloud(1);
        HualeFacade4Unity.LoadAchievements();
        HualeFacade4Unity.ShowAchievements();
        HualeFacade4Unity.ShowLeaderBoards("board");
        HualeFacade4Unity.ShowAllLeaderBoards();
        assertNull(shadowOf(activity).getNextStartedActivity());
        HualeFacade4Unity.SignIn();
        HualeFacade4Unity.LoadFromCloud(1);
        HualeFacade4Unity.LoadAchievements();
        HualeFacade4Unity.ShowLeaderBoards("board");
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getLongExtra(GamesClient.EXTRA_BEST_SCORE, -1));
        assertEquals("[OnCreateComplete(), OnLoadFromCloudComplete(1:), OnLoadAchievementsComplete([])]",
                UnityPlayer.messages.toString());
    }
}
