/*
 * Sends purchase commands through PlatformSdk to the PurchaseHandler and checks the toasts,
 * dialogs, in-progress flags and GameData afterwards. Commands take the form iap,bill,code or
 * iap,query,code. Some codes ask first; the neutral button then goes ahead and the negative one
 * cancels. Setting the handler's purchase to an AnsweringPurchase fixes the billing result code;
 * without it, orders end unpaid. Results arrive through posted callbacks, so every command is
 * followed by an idle before its checks.
 */
package com.cymevo.sdk.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;

import com.cymevo.StreetGunfight.Game;
import com.cymevo.StreetGunfight.GameCase;
import com.cymevo.StreetGunfight.ScreenIds;
import com.cymevo.StreetGunfight.config.GameData;
import com.cymevo.sdk.PlatformSdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class PurchaseTest extends GameCase {
    /**
     * Expected toast texts for an unpaid order and for a request made while another one runs.
     */
    static final String NOT_SUCCESSFUL = "尊敬的用户，本次购买未成功，请检查手机卡或者网络，稍后再试。";
    static final String BUSY = "正在进行其他操作,请稍候再试.";

    /**
     * The billing stand-in answering every order with the given code; only a test pays.
     */
    static class AnsweringPurchase extends Purchase {
        final int code;

        AnsweringPurchase(int code) {
            this.code = code;
        }

        @Override
        public void order(Context context, String paycode, int quantity, boolean subscribe, OnPurchaseListener listener) {
            // Posted, so the listener is called only after order returns and the test idles; the
            // result map is empty.
            post(() -> listener.onBillingFinish(code, new HashMap<String, String>()));
        }
    }

    static PurchaseHandler handler() {
        return (PurchaseHandler) PlatformSdk.iapSdk;
    }

    static void command(String command) {
        PlatformSdk.sendAnalysis(command);
        // The 50 ms idle lets posted callbacks, toasts and dialogs appear before the checks.
        idle(50);
    }

    static void confirm(String command) {
        command(command);
        // Presses the neutral button to go ahead with an order that asks first.
        confirmDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(50);
    }

    @Test
    public void anOrderEndsUnpaidWithTheNotSuccessfulToast() {
        loaded();
        command("iap,bill,001");
        assertEquals(NOT_SUCCESSFUL, ShadowToast.getTextOfLatestToast());
        // The failed order clears orderInProgress and grants no gold.
        assertFalse(handler().orderInProgress);
        assertEquals(0, GameData.gold);
    }

    @Test
    public void theFullGameAsksFirstAndUnpaidGoesBackToTheMenu() {
        inRound();
        command("iap,bill,000");
        // No toast yet, because code 000 waits on the question. Going ahead unpaid shows the toast
        // and leaves the round for the menu.
        assertNull(ShadowToast.getTextOfLatestToast());
        confirmDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(50);
        assertEquals(NOT_SUCCESSFUL, ShadowToast.getTextOfLatestToast());
        assertTrue(Game.sceneManager.getScene(ScreenIds.GAME).isClosed());
        assertFalse(Game.sceneManager.getScene(ScreenIds.MENU).isClosed());
    }

    @Test
    public void cancellingTheQuestionFailsTheOrderQuietly() {
        inRound();
        command("iap,bill,008");
        // The negative button ends the order without a toast and leaves the round running.
        confirmDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(50);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(handler().orderInProgress);
        assertFalse(Game.sceneManager.getScene(ScreenIds.GAME).isClosed());
    }

    @Test
    public void anOrderOrQueryWhileOneRunsIsBusy() {
        loaded();
        // A query sent in the same step as a running order is refused with the BUSY toast. An
        // order sent while a query runs is refused too, giving three toasts in all, and both flags
        // are clear afterwards.
        PlatformSdk.sendAnalysis("iap,bill,001");
        PlatformSdk.sendAnalysis("iap,query,000");
        idle(50);
        assertTrue(ShadowToast.showedToast(BUSY));

        PlatformSdk.sendAnalysis("iap,query,000");
        assertTrue(handler().queryInProgress);
        PlatformSdk.sendAnalysis("iap,bill,002");
        idle(50);
        assertEquals(3, ShadowToast.shownToastCount());
        assertFalse(handler().queryInProgress);
        assertFalse(handler().orderInProgress);
    }

    @Test
    public void theFullGameStoredAsBoughtIsGrantedWithoutOrdering() {
        loaded();
        // Once stored as bought, code 000 is granted with no question and no order, and gold stays
        // 0.
        PlatformSdk.setIapPurchased("000");
        command("iap,bill,000");
        assertNull(confirmDialog());
        assertFalse(handler().orderInProgress);
        assertEquals(0, GameData.gold);
    }

    @Test
    public void code401FailsWithoutAToastAnd104GrantsAgain() {
        loaded();
        handler().purchase = new AnsweringPurchase(401);
        // Result 401 fails without a toast; 104 grants again with a toast and 10000 gold for code
        // 001.
        command("iap,bill,001");
        assertNull(ShadowToast.getTextOfLatestToast());
        handler().purchase = new AnsweringPurchase(104);
        command("iap,bill,001");
        assertTrue(ShadowToast.showedToast("尊敬的用户，您已经购买了此商品，无需再次购买，我们已经为您重新激活了此商品。"));
        assertEquals(10000, GameData.gold);
    }

    @Test
    public void paidItemsAreGrantedAndSaved() {
        loaded();
        handler().purchase = new AnsweringPurchase(102);
        // Van health is lowered so that its restore to the maximum can be seen.
        GameData.vanHealth = 10;
        int bombs = GameData.bombCount;
        // Loading after each grant keeps only what that grant saved.
        for (String code : new String[]{"001", "004", "005", "006"}) {
            command("iap,bill," + code);
            GameData.load();
        }
        // Codes 000 and 008 ask first, so they go through confirm.
        confirm("iap,bill,000");
        GameData.load();
        confirm("iap,bill,008");
        GameData.load();
        // The totals cover all six grants. Code 000 is stored as bought and logged as an event,
        // gold reaches 13000 and nine bombs are added. Role 2 is unlocked, and weapon 5 and
        // upgrade 1 are at MAX_LEVEL.
        assertTrue(PlatformSdk.isIapPurchased("000"));
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream().anyMatch(item -> item.msg.equals("event cymevo_激活游戏6元")));
        assertEquals(13000, GameData.gold);
        assertEquals(bombs + 9, GameData.bombCount);
        assertEquals(GameData.vanMaxHealth, GameData.vanHealth);
        assertEquals(1, GameData.roleUnlocks[2]);
        assertEquals(GameData.MAX_LEVEL, GameData.weaponLevels[5]);
        assertEquals(GameData.MAX_LEVEL, GameData.upgrades[1]);
    }
}
