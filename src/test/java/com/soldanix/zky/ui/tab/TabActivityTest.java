package com.soldanix.zky.ui.tab;

import android.app.Activity;
import android.content.Intent;

import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.message.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** UiHelper.showMessages opens the tab screen on its Message tab (Robolectric's TabHost starts no tab activity). */
@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    @Test
    public void showMessagesSelectsTheMessageTab() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper.showMessages(screen);
        Intent started = shadowOf(screen).getNextStartedActivity();
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class, started).setup().get();
        ShadowTabHost tabHost = Shadow.extract(tabs.getTabHost());
        assertEquals(TabActivity.TAB_MESSAGE, tabs.getTabHost().getCurrentTab());
        Intent tab = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(tabHost.getCurrentTabSpec())).getContentAsIntent();
        assertEquals(MessageActivity.class.getName(), tab.getComponent().getClassName());
    }
}
