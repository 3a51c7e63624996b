/*
 * Checks TabActivity opening on the Message tab when started through UiHelper.showMessages, and
 * leaving only on a second Back press within QUIT_INTERVAL.
 */
package com.soldanix.zky.ui.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.soldanix.zky.R;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.message.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tab screen: UiHelper.showMessages opens its Message tab (Robolectric's TabHost starts no tab activity); Back twice leaves. */
@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    @Test
    public void showMessagesSelectsTheMessageTab() {
        // A plain activity acts as the caller, so the intent that UiHelper.showMessages starts can
        // be caught and fed to TabActivity.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper.showMessages(screen);
        Intent started = shadowOf(screen).getNextStartedActivity();
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, started).setup().get();
        ShadowTabHost tabHost = Shadow.extract(tabs.getTabHost());
        assertEquals(TabActivity.TAB_MESSAGE, tabs.getTabHost().getCurrentTab());
        // The tab's content is an intent, so its target class shows which screen the tab hosts.
        Intent tab = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabHost.getCurrentTabSpec())).getContentAsIntent();
        assertEquals(MessageActivity.class.getName(), tab.getComponent().getClassName());
    }

    private static void back(Activity activity) {
        // Sends a down event and then an up event through the decor view, as a key press would, so
        // the activity's own Back handling runs.
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void secondBackWithinAShortTimeLeaves() {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        back(tabs);
        assertEquals(tabs.getString(R.string.click_2_quit), ShadowToast.getTextOfLatestToast());
        // Once QUIT_INTERVAL has passed, the next Back counts as a first press again and only
        // warns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TabActivity.QUIT_INTERVAL));
        back(tabs);
        assertFalse(tabs.isFinishing());
        // This press follows straight after, within the interval, so the activity finishes.
        back(tabs);
        assertTrue(tabs.isFinishing());
    }
}
