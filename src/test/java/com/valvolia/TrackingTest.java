/*
 * Tests of tracking and of the free-coin offer wall. Tracking hits are read back from the GAV2
 * log. The free-coin feature is switched through the static PluginConfig.CONF_SETTING, and its
 * awards are checked through UnityPlayer.messages after OnResume.
 */
package com.valvolia;

import static org.junit.Assert.*;

import com.tapjoy.OfferWall;
import com.unity3d.player.UnityPlayer;
import com.valvolia.define.PluginConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;


/** Tracking hits and the free-coin offer wall. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    @Test
    public void eachTrackCallReachesTheTracker() {
        Plugin.start("00000000000");
        // Clearing the shadow log first leaves only the hits made below in the GAV2 list.
        ShadowLog.clear();
        HualeFacade4Unity.TrackView("menu");
        HualeFacade4Unity.TrackEvent("play", "level1", 7L);
        HualeFacade4Unity.TrackException("boom", true);
        HualeFacade4Unity.TrackSocial("net", "like", "page");
        HualeFacade4Unity.TrackTiming("load", 120, "assets", "cold");
        HualeFacade4Unity.TrackTransaction("t1", 990000, 10, 20);
        HualeFacade4Unity.TrackTransactionItem("t2", 990000, 10, 20, "sku1", "Coins", 990000, 2, "gold");
        // TrackEvent puts the app id 1001 in as the category, so ("play", "level1", 7) is logged
        // as 1001 play level1 7. Both transactions get the affiliation In-App Store, but only
        // TrackTransactionItem adds an item, 990000 micros times 2.
        assertEquals("[UA-1001-1 view: menu, UA-1001-1 event: 1001 play level1 7, UA-1001-1 exception: boom true,"
                + " UA-1001-1 social: net like page, UA-1001-1 timing: load 120 assets cold,"
                + " UA-1001-1 transaction: t1 In-App Store total=990000 tax=10 shipping=20 items=[],"
                + " UA-1001-1 transaction: t2 In-App Store total=990000 tax=10 shipping=20 items=[sku1 Coins 990000x2 gold]]",
                Plugin.logs("GAV2").toString());
    }

    @Test
    public void withoutAnAnalyticsIdNothingIsTracked() throws Exception {
        // The config object is shared and static, so the removed ga_id goes back in finally, even
        // when an assertion fails.
        Object id = PluginConfig.getConfObject().remove("ga_id");
        try {
            Plugin.start("00000000000");
            HualeFacade4Unity.TrackView("menu");
            HualeFacade4Unity.TrackEvent("play", "level1", null);
            HualeFacade4Unity.TrackTransactionItem("t2", 1, 1, 1, "sku1", "Coins", 1, 1, "gold");
            assertTrue(Plugin.logs("GAV2").isEmpty());
        } finally {
            PluginConfig.getConfObject().put("ga_id", id);
        }
    }

    @Test
    public void freeCoinsFollowTheirDigitAndReachUnityOnceOnResume() {
        Plugin.start("00000000000");
        assertFalse(HualeFacade4Unity.HasFreeCoin());
        HualeFacade4Unity.ShowFreeCoin();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // An award made while the feature is off is still counted: the later 15 is this 5 plus the
        // 10 below.
        OfferWall.award(5);
        HualeFacade4Unity.OnResume();
        assertEquals("[OnCreateComplete()]", UnityPlayer.messages.toString());

        // A 1 at index 7 of the setting digits switches free coins on.
        PluginConfig.CONF_SETTING = "00000001000";
        assertTrue(HualeFacade4Unity.HasFreeCoin());
        HualeFacade4Unity.ShowFreeCoin();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        OfferWall.award(10);
        HualeFacade4Unity.OnResume();
        // The second resume sends nothing more, so the total reaches Unity once.
        HualeFacade4Unity.OnResume();
        assertEquals("[OnCreateComplete(), GetFreeGoldSuccess(15)]", UnityPlayer.messages.toString());
    }

    @Test
    public void tapjoyEventsReachTheOfferWall() {
        Plugin.start("00000000000");
        HualeFacade4Unity.SendTJEvent("level_up");
        assertTrue(Plugin.logs("OfferWall").contains("event level_up"));
    }
}
