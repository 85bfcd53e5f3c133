/*
 * Robolectric tests that drive the ad calls of HualeFacade4Unity as Unity would. They check the
 * activity's content children, the latest AlertDialog, started intents and the
 * UnityPlayer.messages log. Each test begins with Plugin.start or Plugin.create, which clear
 * messages and timers and set the setting string, so every expected list opens with
 * OnCreateComplete(). Time-based behaviour is driven by idling the main looper for exact spans.
 */
package com.valvolia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.unity3d.player.UnityPlayer;
import com.valvolia.ad.HualeFullScreenAd;
import com.valvolia.define.PluginConfig;
import com.valvolia.more.MoreGameWeb;
import com.valvolia.platform.Platform;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Banners, interstitials, the full-screen and exit ads, and what they report to Unity. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * Returns the first content child of either banner type, or null when none is attached; the
     * tests treat null as hidden.
     */
    private static View banner(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof AdView || child instanceof IMAdView) {
                return child;
            }
        }
        return null;
    }

    /**
     * Assumes the banner was added with FrameLayout.LayoutParams; any other params type makes this
     * cast throw.
     */
    private static int gravity(View view) {
        return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
    }

    @Test
    public void bannerShowsHidesReturnsOnResumeAndCloses() {
        Activity activity = Plugin.start("00000000000");
        HualeFacade4Unity.ShowAd(0, 1);
        assertTrue(banner(activity) instanceof AdView);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(banner(activity)));
        // A second ShowAd for a banner already up adds no further HualeAdOnShow, as the message
        // check shows.
        HualeFacade4Unity.ShowAd(0, 1);
        assertEquals("[OnCreateComplete(), HualeAdOnShow(0:1)]", UnityPlayer.messages.toString());

        HualeFacade4Unity.HideAd(0);
        assertNull(banner(activity));
        // After HideAd, OnResume brings the banner back, and clicking it removes it once the
        // posted work has run.
        HualeFacade4Unity.OnResume();
        assertNotNull(banner(activity));
        banner(activity).performClick();
        Plugin.idle();
        assertNull(banner(activity));

        HualeFacade4Unity.ShowAd(0, 2);
        // Unlike HideAd, CloseBanner keeps OnResume from bringing the banner back.
        HualeFacade4Unity.CloseBanner();
        HualeFacade4Unity.OnResume();
        assertNull(banner(activity));
    }

    @Test
    public void bannerAskedBeforeLoadingShowsOnceLoaded() {
        Activity activity = Plugin.create("00000000001");
        HualeFacade4Unity.ShowAd(0, 2);
        // create does not run the posted startup work. One idle() still shows no banner, and it
        // appears only after a further 1000 ms.
        Plugin.idle();
        assertNull(banner(activity));
        Plugin.idle(1000);
        assertTrue(banner(activity) instanceof IMAdView);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(banner(activity)));
        assertEquals("[OnCreateComplete(), HualeAdOnShow(0:2)]", UnityPlayer.messages.toString());
    }

    @Test
    public void failedBannersReloadAfterAWaitUnlessTheInMobiIdIsInvalid() {
        // The first banner load fails with NO_FILL. The asserts show no banner at 29 s and one by
        // 32 s.
        AdView.failNextLoad(AdRequest.ErrorCode.NO_FILL);
        Activity activity = Plugin.start("00000000000");
        HualeFacade4Unity.ShowAd(0, 1);
        Plugin.idle(29000);
        assertNull(banner(activity));
        Plugin.idle(3000);
        assertTrue(banner(activity) instanceof AdView);

        // An INVALID_APP_ID failure from the other banner type leaves nothing shown after 3 s.
        IMAdView.failNextLoad(IMAdRequest.ErrorCode.INVALID_APP_ID);
        activity = Plugin.start("00000000001");
        HualeFacade4Unity.ShowAd(0, 1);
        Plugin.idle(3000);
        assertNull(banner(activity));
    }

    @Test
    public void startDialogShowsOnceAndReportsItsClose() {
        Activity activity = Plugin.start("00020000000");
        HualeFacade4Unity.ShowAd(1, 3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Own game", shadowOf(dialog).getTitle());
        // hl_ad_quit_button is hidden here; the exit ad in exitAdRatesOrCloses shows it.
        assertEquals(View.GONE, dialog.findViewById(Plugin.id(activity, "hl_ad_quit_button")).getVisibility());
        dialog.findViewById(Plugin.id(activity, "hl_ad_close_button")).performClick();
        assertFalse(dialog.isShowing());
        // The hide is reported with the same type:id pair as the show.
        assertEquals("[OnCreateComplete(), HualeAdOnShow(1:3), HualeAdOnHide(1:3)]", UnityPlayer.messages.toString());
    }

    @Test
    public void pauseDialogRevealsContinueAndShowsOnce() {
        Activity activity = Plugin.start("00002000000");
        HualeFacade4Unity.ShowAd(1, 4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // hl_ad_waiting is already GONE when the dialog is read, and the continue button then
        // closes it with a HualeAdOnHide.
        assertEquals(View.GONE, dialog.findViewById(Plugin.id(activity, "hl_ad_waiting")).getVisibility());
        dialog.findViewById(Plugin.id(activity, "hl_ad_continue_button")).performClick();
        assertEquals("[OnCreateComplete(), HualeAdOnShow(1:4), HualeAdOnHide(1:4)]", UnityPlayer.messages.toString());
    }

    @Test
    public void fullScreenAdClosesOnItsButtonOrItsTimer() {
        Activity activity = Plugin.start("00000060000");
        HualeFacade4Unity.ShowAd(1, 6);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The full-screen ad is an activity started with a "time" extra of 5000, and the second
        // half checks that it finishes after that many milliseconds.
        assertEquals(5000, intent.getIntExtra("time", 0));
        ActivityController<HualeFullScreenAd> ad = Robolectric.buildActivity(HualeFullScreenAd.class, intent).setup();
        Plugin.idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // While the full-screen ad is up, a repeat ShowAd starts no second activity.
        HualeFacade4Unity.ShowAd(1, 6);
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(Plugin.id(activity, "hl_ad_close_button")).performClick();
        assertTrue(ad.get().isFinishing());
        ad.destroy();
        assertEquals("[OnCreateComplete(), HualeAdOnShow(1:6), HualeAdOnHide(1:6)]", UnityPlayer.messages.toString());

        HualeFacade4Unity.ShowAd(1, 6);
        ad = Robolectric.buildActivity(HualeFullScreenAd.class, shadowOf(activity).getNextStartedActivity()).setup();
        // At 4000 ms the ad is still open; another 1000 ms reaches 5000 and it finishes.
        Plugin.idle(4000);
        assertFalse(ad.get().isFinishing());
        Plugin.idle(1000);
        assertTrue(ad.get().isFinishing());
    }

    @Test
    public void chartboostReportsShowClickAndHide() {
        Plugin.start("00000040000");
        HualeFacade4Unity.ShowAd(1, 6);
        // The positive button reports a click, and the hide follows once the looper is idled.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Plugin.idle();
        assertEquals("[OnCreateComplete(), HualeAdOnShow(1:6), HualeAdOnClick(1:6), HualeAdOnHide(1:6)]",
                UnityPlayer.messages.toString());
        // A failed interstitial reports HualeAdOnFailed in place of a show.
        Chartboost.failNextInterstitial();
        HualeFacade4Unity.ShowAd(1, 6);
        assertTrue(UnityPlayer.messages.contains("HualeAdOnFailed(1:6)"));

        HualeFacade4Unity.ShowAd(1, 6);
        // After OnDestroy and dismissing the open dialog, a further ShowAd still leaves
        // HualeAdOnHide as the newest message.
        HualeFacade4Unity.OnDestroy();
        Plugin.idle();
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        Plugin.idle();
        HualeFacade4Unity.ShowAd(1, 6);
        Plugin.idle();
        assertEquals("HualeAdOnHide(1:6)", UnityPlayer.messages.get(UnityPlayer.messages.size() - 1));
    }

    @Test
    public void passLevelAndCustomAdsFollowTheirOwnDigits() {
        Plugin.start("00000220000");
        // Under this setting both ShowAd calls report HualeAdOnShow at once.
        HualeFacade4Unity.ShowAd(1, 5);
        HualeFacade4Unity.ShowAd(1, 6);
        assertEquals("[OnCreateComplete(), HualeAdOnShow(1:5), HualeAdOnShow(1:6)]", UnityPlayer.messages.toString());
    }

    @Test
    public void digitZeroShowsNothingAndWebViewDigitOpensThePage() {
        Activity activity = Plugin.start("00050000000");
        // Here ShowAd(1, 4) shows and starts nothing. ShowAd(1, 3) opens MoreGameWeb with HLAD_URL
        // and a lang query in EXTRA_TEXT, and the final null shows only one activity was started.
        HualeFacade4Unity.ShowAd(1, 4);
        HualeFacade4Unity.ShowAd(1, 3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreGameWeb.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(Intent.EXTRA_TEXT).startsWith(PluginConfig.HLAD_URL + "?lang="));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void nothingToPromoteReportsAFailure() {
        Plugin.start("00020000000");
        // With an empty game list, ShowAd(1, 3) reports HualeAdOnFailed instead of the dialog seen
        // in startDialogShowsOnceAndReportsItsClose.
        Platform.cacheGameList(new JSONObject());
        HualeFacade4Unity.ShowAd(1, 3);
        assertEquals("[OnCreateComplete(), HualeAdOnFailed(1:3)]", UnityPlayer.messages.toString());
    }

    @Test
    public void exitAdRatesOrCloses() {
        Activity activity = Plugin.start("00000000000");
        HualeFacade4Unity.ShowAd(1, 7);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(Plugin.id(activity, "hl_ad_quit_button")).getVisibility());
        // Rate starts a link ending in details?id=com.valvolia and reports a hide but leaves the
        // dialog up. Close then dismisses it and reports a second hide.
        dialog.findViewById(Plugin.id(activity, "hl_ad_rate_button")).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("details?id=com.valvolia"));
        dialog.findViewById(Plugin.id(activity, "hl_ad_close_button")).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[OnCreateComplete(), HualeAdOnShow(1:7), HualeAdOnHide(1:7), HualeAdOnHide(1:7)]",
                UnityPlayer.messages.toString());
    }

    @Test
    public void quitWithoutAnAdAsksYesRateNo() {
        Plugin.start("00000000000");
        Platform.cacheGameList(new JSONObject());
        // With an empty game list, OnQuit shows a plain dialog with a RATE neutral button, and its
        // negative button closes it.
        HualeFacade4Unity.OnQuit();
        Plugin.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure exit?", shadowOf(dialog).getMessage().toString());
        assertEquals("RATE", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Plugin.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withAdsOffOnlyTheExitDialogShows() {
        Activity activity = Plugin.start("00020000000");
        // ENABLE_AD is static and shared by all tests, so the finally block restores it even when
        // an assertion fails.
        HualeFacade.ENABLE_AD = false;
        try {
            HualeFacade4Unity.ShowAd(0, 1);
            HualeFacade4Unity.ShowAd(1, 3);
            assertNull(banner(activity));
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // With ads off, OnQuit still shows a dialog, worded "Are you sure?", and ShowAd(1, 7)
            // still reports its show and hide.
            HualeFacade4Unity.OnQuit();
            Plugin.idle();
            assertEquals("Are you sure?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            HualeFacade4Unity.ShowAd(1, 7);
            ShadowAlertDialog.getLatestAlertDialog().cancel();
            Plugin.idle();
            assertEquals("[OnCreateComplete(), HualeAdOnShow(1:7), HualeAdOnHide(1:7)]", UnityPlayer.messages.toString());
        } finally {
            HualeFacade.ENABLE_AD = true;
        }
    }

    @Test
    public void startCountdownShowsTheStartAdAndBanner() {
        // start runs only the work that is already due, so nothing is shown yet. After 1000 ms
        // both the bottom banner and a dialog appear.
        Activity activity = Plugin.start("00220000000");
        assertNull(banner(activity));
        Plugin.idle(1000);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, gravity(banner(activity)));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
