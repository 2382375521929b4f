/*
 * Checks PlatformSdk's command routing: the comma field helpers, which commands stay quiet and
 * which reach payment or a dialog. It also checks the events and session pauses the analytics
 * handler writes to the MobclickAgent log.
 */
package com.cymevo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.cymevo.StreetGunfight.GameCase;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class PlatformSdkTest extends GameCase {
    /**
     * Scans the MobclickAgent log tag for an exact message.
     */
    static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void getFieldAndSkipFieldsCountCommas() {
        // Fields are split on commas. A string without commas is field 0, while an index past the
        // last field, or an empty field between two commas, gives an empty string.
        assertEquals("abc", PlatformSdk.getField("abc", 0));
        assertEquals("b", PlatformSdk.getField("a,b,c", 1));
        assertEquals("c", PlatformSdk.getField("a,b,c", 2));
        assertEquals("", PlatformSdk.getField("a,b,c", 3));
        assertEquals("", PlatformSdk.getField("a,,c", 1));
        // skipFields drops n fields with their commas; skipping past the end, or over a trailing
        // comma, leaves an empty string.
        assertEquals("a,b,c", PlatformSdk.skipFields("a,b,c", 0));
        assertEquals("c", PlatformSdk.skipFields("a,b,c", 2));
        assertEquals("", PlatformSdk.skipFields("a", 1));
        assertEquals("", PlatformSdk.skipFields("a,", 1));
    }

    @Test
    public void quietCommandsShowNothingAndOthersGoWholeToPayment() {
        loaded();
        for (String command : new String[]{"998", "music", "social,share"}) {
            // None of these commands produces a dialog or a toast.
            PlatformSdk.sendAnalysis(command);
        }
        idle(50);
        assertNull(confirmDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        // A plain item code goes to payment, which fails here and shows the toast that
        // PurchaseTest names NOT_SUCCESSFUL.
        PlatformSdk.sendAnalysis("001");
        idle(50);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("本次购买未成功"));
    }

    @Test
    public void returnToMenuAsksFirst() {
        loaded();
        // Command 321 asks for confirmation first, and the neutral button closes the dialog.
        PlatformSdk.sendAnalysis("321");
        idle(20);
        assertEquals("是否返回主菜单?", Shadows.shadowOf(confirmDialog()).getMessage().toString());
        confirmDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(20);
        assertNull(confirmDialog());
    }

    @Test
    public void analyticsLogsEventsUnderTheChannelAndSeesPauseAndResume() {
        loaded();
        PlatformSdk.sendAnalysis("analysis,event,boss");
        // The event name gets the cymevo_ prefix. A subcommand other than event does not log the
        // rest of the command as an event.
        assertTrue(logged("event cymevo_boss"));
        PlatformSdk.sendAnalysis("analysis,other,boss");
        assertFalse(logged("event cymevo_other,boss"));

        // Pausing and resuming log the activity's simple class name.
        controller.pause();
        assertTrue(logged("pause MainActivity"));
        controller.resume();
        assertTrue(logged("resume MainActivity"));
    }
}
