/*
 * Robolectric tests of the payment calls on HualeFacade4Unity, run against the PlayBilling
 * instance that HualeFacade holds. Outcomes are steered with approveNext and setState. They are
 * checked through IsBillingPurchased and the HualePayment messages sent to UnityPlayer.
 */
package com.valvolia;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.android.vending.billing.PlayBilling;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** DoBilling and what the billing service reports to Unity. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Casts the facade's payment handler to reach approveNext and setState; the cast throws if the
     * handler is another type.
     */
    private static PlayBilling billing() {
        return (PlayBilling) HualeFacade.Instance().getPayment();
    }

    @Test
    public void unpaidFailsAndOnlyAnApprovedPaymentBuys() {
        Plugin.start("00000000000");
        // Without approveNext the purchase fails. After it, id 1 counts as bought while id 2 does
        // not.
        HualeFacade4Unity.DoBilling(1);
        assertFalse(HualeFacade4Unity.IsBillingPurchased(1));
        billing().approveNext();
        HualeFacade4Unity.DoBilling(1);
        assertTrue(HualeFacade4Unity.IsBillingPurchased(1));
        assertFalse(HualeFacade4Unity.IsBillingPurchased(2));
        assertEquals("[OnCreateComplete(), HualePaymentOnFailure(1:0), HualePaymentOnSuccess(1:0)]",
                UnityPlayer.messages.toString());
    }

    @Test
    public void anIdMissingFromPaymentInfoFails() {
        Plugin.start("00000000000");
        billing().approveNext();
        // Even with approval, an id missing from the payment info fails and is not marked bought.
        HualeFacade4Unity.DoBilling(99);
        assertTrue(UnityPlayer.messages.contains("HualePaymentOnFailure(99:0)"));
        assertFalse(HualeFacade4Unity.IsBillingPurchased(99));
    }

    @Test
    public void answersComeFromTheHandlerAndConfig() {
        Plugin.start("00000000000");
        // IsBillingSupported becomes true only after OnStart.
        assertFalse(HualeFacade4Unity.IsBillingSupported());
        HualeFacade4Unity.OnStart();
        assertTrue(HualeFacade4Unity.IsBillingSupported());
        assertEquals(PlayBilling.STATUS_STORE, HualeFacade4Unity.GetPaymentType());
        assertTrue(HualeFacade4Unity.PaymentJson().contains("\"coins_100\""));
        assertTrue(HualeFacade4Unity.IsMusicOn());
    }

    @Test
    public void testWindowShowsOnlyInTheTestStatus() {
        Plugin.start("00000000000");
        // In the test status, DoBilling shows a dialog that consumes the search key. Its positive
        // button reports success and its negative button a cancel.
        billing().setState(BillingTask.STATUS_TEST);
        HualeFacade4Unity.DoBilling(2);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HualeFacade4Unity.DoBilling(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Plugin.idle();
        assertEquals("[OnCreateComplete(), HualePaymentOnSuccess(2:0), HualePaymentOnCancel(2:0)]",
                UnityPlayer.messages.toString());

        // Back in the store status, the unapproved purchase fails.
        billing().setState(PlayBilling.STATUS_STORE);
        HualeFacade4Unity.DoBilling(2);
        assertTrue(UnityPlayer.messages.contains("HualePaymentOnFailure(2:0)"));
    }

    @Test
    public void lifecycleReachesTheHandlerInPairs() {
        Plugin.start("00000000000");
        // OnStop leaves no line in the PlayBilling log, while OnDestroy logs both onDestroy and
        // release.
        HualeFacade4Unity.OnResume();
        HualeFacade4Unity.OnPause();
        HualeFacade4Unity.OnStop();
        HualeFacade4Unity.OnDestroy();
        assertEquals("[onResume, onPause, onDestroy, release]", Plugin.logs("PlayBilling").toString());
    }
}
