/*
 * Drives the remote inspection flow, built on two helpers. cameras() loads store S001's camera
 * list of four, and playing() taps its first camera and waits until the live view's controls show.
 * The tests start from the work screen's menu, check the camera states and which taps open video,
 * and follow a capture into the drafts table and the edit screen. They also open the watched
 * store's check list, use a user whose video login fails, switch channel with a capture setting
 * changed, and page through replay. Drafts written here are read back through
 * RecordDraftsDaoUtils, and one test overrides the rule's uid through SharedPreferenceUtils before
 * any screen opens.
 */
package com.soldanix.zky.ui.inspection.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.soldanix.sdk.db.bean.RecordDrafts;
import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.okhttp.HttpTestSupport;
import com.soldanix.sdk.okhttp.HttpTestSupport.Backend;
import com.soldanix.sdk.utils.RecordDraftsDaoUtils;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.sdk.widget.wheel.WheelView;
import com.soldanix.zky.R;
import com.soldanix.zky.constants.MenuIdentity;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.ui.inspection.InspectSiteListActivity;
import com.soldanix.zky.ui.inspection.record.InspPhotoEditActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Remote inspection by video, against the backend stand-in and the video stand-in (HMSimulator): a store's cameras,
 * the live view, capture, camera switch, replay. LEGACY graphics: the capture decodes a file (see YDVideoServiceTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class RemoteInspectionTest {

    /**
     * Along with the uid, the rule sets "user.videoService" to "3". The cameras, channels and
     * replay records expected below are those answered for this setup.
     */
    @Rule
    public final Backend backend = new Backend("user.uid", "1001", "user.videoService", "3");
    private final Context context = RuntimeEnvironment.getApplication();

    /** The camera list of the stand-in's store S001, loaded. */
    private InspectDeviceListActivity cameras() throws Exception {
        Intent intent = new Intent(context, InspectDeviceListActivity.class)
                .putExtra("siteKey", "S001").putExtra("siteName", "Nanjing Road Store");
        InspectDeviceListActivity activity = Robolectric.buildActivity(InspectDeviceListActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.inspect_device_list);
        // The list is only used once all four cameras of "S001" are in.
        HttpTestSupport.await(() -> list.getCount() == 4);
        return activity;
    }

    /** Taps the first camera (Front door 1, YD20190001$0) and opens the live view it asks for, once it plays. */
    private VideoPlayActivity playing() throws Exception {
        InspectDeviceListActivity cameras = cameras();
        ((ListView) cameras.findViewById(R.id.inspect_device_list)).performItemClick(null, 0, 0);
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(cameras).getNextStartedActivity()).setup().get();
        HttpTestSupport.await(() -> video.findViewById(R.id.video_play_controls).getVisibility() == View.VISIBLE);
        return video;
    }

    @Test
    public void remoteInspectionSitesOpenTheTappedStoresCameras() throws Exception {
        Menu menu = new Menu();
        menu.setMenuId(MenuIdentity.REMOTE_INSPECTION);
        // A bare Activity is enough as the source for uiDirection. The intent it starts for the
        // REMOTE_INSPECTION menu builds the site list.
        Activity work = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper.uiDirection(work, menu);
        InspectSiteListActivity sites = Robolectric.buildActivity(InspectSiteListActivity.class,
                shadowOf(work).getNextStartedActivity()).setup().get();
        ListView list = (ListView) sites.findViewById(R.id.inspect_site_list);
        HttpTestSupport.await(() -> list.getCount() == 3);
        list.performItemClick(null, 1, 1);
        Intent cameras = shadowOf(sites).getNextStartedActivity();
        assertEquals(InspectDeviceListActivity.class.getName(), cameras.getComponent().getClassName());
        // Position 1 is expected to be "S002", and its key and name pass as extras to the camera
        // list.
        assertEquals("S002", cameras.getStringExtra("siteKey"));
        assertEquals("Huaihai Road Store", cameras.getStringExtra("siteName"));
    }

    @Test
    public void cameraListShowsTheStatesAndOpensOnlyReachableCameras() throws Exception {
        InspectDeviceListActivity activity = cameras();
        ListView list = (ListView) activity.findViewById(R.id.inspect_device_list);
        // The expected state per row is two online, one offline and one unknown.
        int[] states = {R.string.device_online, R.string.device_online, R.string.device_offline, R.string.device_unknown};
        for (int i = 0; i < states.length; i++) {
            TextView state = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.device_is_online);
            assertEquals(activity.getString(states[i]), state.getText().toString());
        }
        list.performItemClick(null, 2, 2);
        assertEquals(activity.getString(R.string.device_is_out_line), ShadowToast.getTextOfLatestToast());
        // The offline camera at position 2 only toasts and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        list.performItemClick(null, 3, 3);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        // The unknown camera at position 3 still opens video. The intent names that channel and
        // carries all 4 channels for switching.
        assertEquals("YD20190001$3", video.getStringExtra("channelId"));
        assertEquals(4, ((List<?>) video.getSerializableExtra("channelList")).size());
    }

    @Test
    public void liveViewPlaysAndACaptureGoesToTheDraftsAndOnToEditing() throws Exception {
        VideoPlayActivity video = playing();
        video.findViewById(R.id.video_capture).performClick();
        // The capture finishes after the click returns, so the started intent is peeked without
        // being consumed, then taken.
        HttpTestSupport.await(() -> shadowOf(video).peekNextStartedActivity() != null);
        Intent edit = shadowOf(video).getNextStartedActivity();
        assertEquals(InspPhotoEditActivity.class.getName(), edit.getComponent().getClassName());
        List<RecordDrafts> drafts = new RecordDraftsDaoUtils(context).queryBySiteKey("S001");
        assertEquals(1, drafts.size());
        assertEquals("YD20190001$0", drafts.get(0).getChannelId());
        // The draft's id reaches the edit screen as a string, with a photo path that must exist as
        // a file.
        assertEquals(String.valueOf(drafts.get(0).getId()), edit.getStringExtra("draftsRecordId"));
        assertTrue(new File(edit.getStringExtra("photoPath")).isFile());
    }

    @Test
    public void theWatchedStoresCheckListOpensFromTheLiveView() throws Exception {
        VideoPlayActivity video = playing();
        video.findViewById(R.id.video_check_list).performClick();
        Intent started = shadowOf(video).getNextStartedActivity();
        // The check list intent nests the watched store under the Bundle extra "extra", key
        // "siteKey".
        assertEquals("S001", started.getBundleExtra("extra").getString("siteKey"));
        RecordDraftActivity checks = Robolectric.buildActivity(RecordDraftActivity.class, started).setup().get();
        ListView items = (ListView) checks.findViewById(R.id.record_draft_list);
        HttpTestSupport.await(() -> items.getCount() > 0);
    }

    @Test
    public void wrongVideoAccountShowsItsMessage() throws Exception {
        // the stand-in hands user 1002 a stale video password
        SharedPreferenceUtils.setPreference(context, "user.uid", "1002", "S");
        InspectDeviceListActivity cameras = cameras();
        ((ListView) cameras.findViewById(R.id.inspect_device_list)).performItemClick(null, 0, 0);
        VideoPlayActivity video = Robolectric.buildActivity(VideoPlayActivity.class,
                shadowOf(cameras).getNextStartedActivity()).setup().get();
        HttpTestSupport.await(() -> video.getString(R.string.video_login_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.INVISIBLE, video.findViewById(R.id.video_play_controls).getVisibility());
    }

    @Test
    public void switchedCameraPlaysAndTheCaptureSettingKeepsPicturesInTheDrafts() throws Exception {
        ImageCaptureSettingActivity setting = Robolectric.buildActivity(ImageCaptureSettingActivity.class).setup().get();
        ((ListView) setting.findViewById(R.id.capture_setting_list)).performItemClick(null, 1, 1);

        VideoPlayActivity video = playing();
        video.findViewById(R.id.channel_select_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.channel_name)).setCurrentItem(3);
        popup.getContentView().findViewById(R.id.submit).performClick();
        assertEquals("Cashier", ((Button) video.findViewById(R.id.channel_select_btn)).getText().toString());
        HttpTestSupport.await(() -> !DialogHelp.isShow());
        // The switch must complete with the loading dialog gone and no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());

        // a capture needs the live picture: it comes from the new channel
        video.findViewById(R.id.video_capture).performClick();
        HttpTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(video.getString(R.string.video_capture_saved), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(video).getNextStartedActivity());
        // The saved draft carries the switched-to channel "YD20190001$3", not the first one
        // played.
        assertEquals("YD20190001$3", new RecordDraftsDaoUtils(context).loadAll().get(0).getChannelId());
    }

    @Test
    public void replayListsTheDayAndPlaysPausesAndResumes() throws Exception {
        VideoPlayActivity video = playing();
        video.findViewById(R.id.video_replay).performClick();
        VideoReplayActivity replay = Robolectric.buildActivity(VideoReplayActivity.class,
                shadowOf(video).getNextStartedActivity()).setup().get();
        ListView records = (ListView) replay.findViewById(R.id.video_replay_list);
        HttpTestSupport.await(() -> records.getCount() == 2);
        // Each replay row is a plain "start - end" time string of the day.
        assertEquals("09:00:00 - 10:00:00", records.getItemAtPosition(0));
        assertEquals("14:30:00 - 15:00:00", records.getItemAtPosition(1));

        records.performItemClick(null, 1, 1);
        HttpTestSupport.await(() -> replay.findViewById(R.id.video_replay_controls).getVisibility() == View.VISIBLE);
        Button pause = (Button) replay.findViewById(R.id.video_replay_pause);
        pause.performClick();
        // The pause button toggles its text: video_play while paused, video_pause after resuming.
        // No toast may appear along the way.
        assertEquals(replay.getString(R.string.video_play), pause.getText().toString());
        pause.performClick();
        assertEquals(replay.getString(R.string.video_pause), pause.getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
