/*
 * Tests of start-up and of the facade's non-tracking calls, run under Robolectric. Each test first
 * calls Plugin.start with the same eleven-digit setting string, then drives HualeFacade4Unity's
 * static methods. It checks the results through Robolectric shadows (started intents, dialogs,
 * toasts, web views), through UnityPlayer.messages and through Plugin.logs. PluginConfig fields
 * and the default Locale are static and outlive a test, so a test that changes them puts them back
 * for later tests.
 */
package com.valvolia;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.unity3d.player.UnityPlayer;
import com.valvolia.define.PluginConfig;
import com.valvolia.more.MoreGameWeb;
import com.valvolia.platform.Platform;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Locale;

/** Start-up, the facade's own jobs and the faults mended in them. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void onCreateSendsCompleteAndLoadsConfig() {
        Plugin.start("00000000000");
        // Start-up posts exactly one message, so the list holds nothing but OnCreateComplete().
        assertEquals("[OnCreateComplete()]", UnityPlayer.messages.toString());
        assertEquals("1001", HualeFacade4Unity.GetProperty("appid"));
        assertTrue(HualeFacade4Unity.GetConfData().contains("\"rank_api_url\""));
    }

    @Test
    public void decryptShiftsBytesBackByTheKey() throws Exception {
        byte[] plain = "{\"a\":1}".getBytes("UTF-8");
        // The test builds the input as a 5-byte header and then the body: byte 0 holds the key 9,
        // byte 4 the body length 7, and bytes 1 to 3 stay zero.
        byte[] file = new byte[5 + plain.length];
        file[0] = 9;
        file[4] = (byte) plain.length;
        for (int i = 0; i < plain.length; i++) {
            // Each body byte is stored 9 higher, so '{' (123) is written as 132, which is -124 as
            // a signed byte; decrypt must subtract the key to get 123 back.
            file[5 + i] = (byte) (plain[i] + 9);
        }
        assertEquals("{\"a\":1}", PluginConfig.decrypt(new ByteArrayInputStream(file)));
    }

    @Test
    public void deviceAndLocaleAnswers() {
        Plugin.start("00000000000");
        // Locale.setDefault affects the whole JVM, and TRADITIONAL_CHINESE is zh_TW, so the
        // answers are zh and TW and the more-games URL joins them as zh-TW.
        Locale.setDefault(Locale.TRADITIONAL_CHINESE);
        assertEquals("zh", HualeFacade4Unity.GetLangCode());
        assertEquals("TW", HualeFacade4Unity.GetCountryCode());
        assertTrue(HualeFacade4Unity.GetMoreUrl().contains("lang=zh-TW&"));
        // Going back to US matters because the later URL checks expect lang=en and country=US.
        Locale.setDefault(Locale.US);
        String id = HualeFacade4Unity.GetUniqueIdentifier();
        assertTrue(id.matches("[0-9a-f]{32}"));
        // A second call gives the same 32 hex digits, so the identifier stays the same from one
        // call to the next.
        assertEquals(id, HualeFacade4Unity.GetUniqueIdentifier());
    }

    @Test
    public void moreGamesOpenInTheWebViewOrTheBrowser() {
        Activity activity = Plugin.start("00000000000");
        HualeFacade4Unity.ShowMoreGame(true);
        // getNextStartedActivity takes the oldest started intent off the shadow's queue, so each
        // check below sees the intent from the call just before it.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreGameWeb.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(url, url.startsWith(PluginConfig.CONF_MORE_URL + "?lang=en&uid="));
        assertTrue(url.contains("&uid=" + Platform.getUid(activity) + "&country=US&platform=android&v="));
        MoreGameWeb page = Robolectric.buildActivity(MoreGameWeb.class, web).setup().get();
        // The WebView is the first child of the page's content frame, and it must have loaded
        // exactly the URL that was passed, with file access turned off.
        WebView view = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertFalse(view.getSettings().getAllowFileAccess());

        HualeFacade4Unity.ShowMoreGame(false);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith(PluginConfig.CONF_MORE_URL + "?lang="));

        HualeFacade4Unity.ShowInWebView("market://details");
        // A market: link starts no activity, so the queue is empty here.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // This URL already has a query, so the extra parameters follow an & rather than a ?.
        HualeFacade4Unity.ShowInWebView("http://127.0.0.1:8700/page?a=1");
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("http://127.0.0.1:8700/page?a=1&lang=en&uid="));

        HualeFacade.Instance().showHualeRanklist();
        assertEquals(PluginConfig.RANK_URL + "?id=1001&lang=en",
                shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void hasMoreGameOnlyWithAMoreUrl() {
        Plugin.start("00000000000");
        String url = PluginConfig.CONF_MORE_URL;
        assertTrue(HualeFacade4Unity.IsHasMoreGame());
        // new String("") is a separate empty instance, so the check passes only if the facade
        // tests the URL's contents and does not compare references with a literal.
        PluginConfig.CONF_MORE_URL = new String("");
        assertFalse(HualeFacade4Unity.IsHasMoreGame());
        PluginConfig.CONF_MORE_URL = url;
    }

    @Test
    public void shareUsesTheCachedGameOrAScreenCapture() throws Exception {
        Activity activity = Plugin.start("00000000000");
        HualeFacade4Unity.Share(false);
        // The started intent carries the real share intent in EXTRA_INTENT, the way a chooser
        // does.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Own game", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Play it", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", share.getType());

        HualeFacade4Unity.Share("Title", "Text", true);
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        // With true, a screen capture is passed as a content Uri that the test's resolver can
        // open.
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(image)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the stream begins as a JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        assertTrue(Plugin.logs("HualeFacade").isEmpty());
    }

    @Test
    public void xDataComesFromTheCachedGameList() throws Exception {
        Plugin.start("00000000000");
        // The app's own id 1001 gives x1001, and the ids 1002 and 404 both give an empty string
        // rather than null.
        assertEquals("x1001", HualeFacade4Unity.GetXData());
        assertEquals("", HualeFacade4Unity.GetXData("1002"));
        assertEquals("", HualeFacade4Unity.GetXData("404"));
        // An empty cached list leaves even the app's own entry without xdata.
        Platform.cacheGameList(new JSONObject());
        assertEquals("", HualeFacade4Unity.GetXData());
    }

    @Test
    public void alertDialogReportsTheClickedButtonAndText() {
        Plugin.start("00000000000");
        HualeFacade4Unity.ShowAlertDialog("Name?", "Your name", "OK", "", "Later", true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An empty negative label hides that button.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        ((EditText) shadowOf(dialog).getView()).setText("Ann");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click result is posted rather than sent at once, so the looper must run before the
        // message shows up.
        Plugin.idle();
        // -1 is DialogInterface.BUTTON_POSITIVE; the typed text follows a colon because this
        // dialog has an input field.
        assertTrue(UnityPlayer.messages.contains("OnAlertDialogClick(-1:Ann)"));

        HualeFacade4Unity.ShowAlertDialog("Quit?", "", "Yes", "No", "", false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Plugin.idle();
        // -2 is BUTTON_NEGATIVE, and with no input field the message has no colon part.
        assertTrue(UnityPlayer.messages.contains("OnAlertDialogClick(-2)"));

        HualeFacade4Unity.Toast("Hello", true);
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bridgeGivesNullForAnAbsentPlatformMethod() {
        Activity activity = Plugin.start("00000000000");
        // An unknown method name gives null instead of throwing.
        assertNull(PluginBridge.invoke(activity, "noSuchMethod", new Class[] {}, new Object[] {}));
    }
}
