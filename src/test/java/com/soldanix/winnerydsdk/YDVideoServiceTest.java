/*
 * Runs one end-to-end session of the VideoService that VideoServicesFactory makes for the platform
 * key, against HMSimulator, inside a Robolectric activity. Every callback, whatever it carries,
 * goes onto one blocking queue, and next() takes results in order so each step is checked before
 * the next starts. The session logs in, first with a bad password. It plays two channels of the
 * first camera and saves a capture. It then lists a day's recordings, replays, pauses and captures
 * again, tries a time outside any recording, and finally releases the views and logs out.
 */
package com.soldanix.winnerydsdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceView;

import com.soldanix.sdk.inspection.VideoService;
import com.soldanix.sdk.inspection.callback.IDateIndexCallBack;
import com.soldanix.sdk.inspection.callback.InitWatchVideoCallBack;
import com.soldanix.zky.ui.inspection.remote.videoHelper.VideoServicesFactory;
import com.syrovan.api.HMSimulator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Drives the Yunding video service against the video cloud stand-in (HMSimulator): login, live play, capture, replay.
 * LEGACY graphics: in NATIVE mode BitmapFactory.decodeFile needs --add-opens java.base/java.io on JDK 17.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class YDVideoServiceTest {
    private static final String PLATFORM = "YUNDING";
    /**
     * Worker threads add to this queue while the test thread waits in poll.
     */
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();

    /** Callbacks come on worker threads; this waits for the next one. */
    private Object next() throws InterruptedException {
        // Poll returns null after 10 s, which the assert turns into a failure instead of a hang.
        Object result = results.poll(10, TimeUnit.SECONDS);
        assertNotNull("no callback", result);
        return result;
    }

    @Test
    public void logsInPlaysCapturesAndReplays() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoService service = VideoServicesFactory.createVideoService(PLATFORM);
        service.initSDK(activity);

        // Login results arrive as integers: -1 for the wrong password, then 0 on success.
        service.loginServer("", HMSimulator.ORGANISATION, HMSimulator.USERNAME, "wrong", results::add);
        assertEquals(-1, next());
        service.loginServer("", HMSimulator.ORGANISATION, HMSimulator.USERNAME, HMSimulator.PASSWORD, results::add);
        assertEquals(0, next());

        // Only onStartConnect reports to the queue; the other callbacks are ignored here.
        InitWatchVideoCallBack connectState = new InitWatchVideoCallBack() {
            @Override
            public void onStartConnect(int state) {
                results.add(state);
            }

            @Override
            public void onReplayTimeChange(long mPlayerTime) {
            }

            @Override
            public void onVideoSizeChange(int width, int height) {
            }

            @Override
            public void onVideoQuality(int index, ArrayList<Integer> mQArray) {
            }
        };

        // live play of channel 1 of the first camera, then a capture
        service.setChannelId(HMSimulator.CAMERAS[0].sn + "$1");
        SurfaceView playView = VideoServicesFactory.createPlayView(activity, PLATFORM);
        service.playVideo(playView, connectState);
        assertEquals(0, next());
        // switching to channel 2 logs out the device played so far (the stand-in's last handle)
        long played = HMSimulator.create() - 1;
        // The first handle is read before this switch because the next playVideo opens another.
        service.setChannelId(HMSimulator.CAMERAS[0].sn + "$2");
        service.playVideo(playView, connectState);
        assertEquals(0, next());
        assertEquals(0, HMSimulator.getUserID(played));
        service.imageCapture("door", results::add);
        // The capture reports a positive long through the same queue.
        assertTrue((Long) next() > 0);
        // The capture is saved under VideoService.Second_PATH, named with the tag and a dash.
        // Exactly one such file is expected, decoding to an image 320 pixels wide.
        File[] shots = new File(VideoService.Second_PATH).listFiles((dir, name) -> name.startsWith("door-"));
        assertEquals(1, shots.length);
        Bitmap shot = BitmapFactory.decodeFile(shots[0].getPath());
        assertEquals(320, shot.getWidth());
        // Frees the live view before the replay view is set up.
        service.viewRelease();

        // the day's recordings, then a replay from the start of the first one
        SurfaceView replayView = VideoServicesFactory.createReplayView(activity, PLATFORM);
        service.initReplayView(replayView, connectState);
        assertEquals(0, next());
        // Only onTimeIndexResult feeds the queue, with a list of maps holding start and end times.
        service.getReplayTimeIndex("2024-05-20", new IDateIndexCallBack() {
            @Override
            public void onDayIndexResult(HashMap<String, List<Integer>> monthIndex) {
            }

            @Override
            public void onTimeIndexResult(ArrayList<Map<String, Long>> dayIndex) {
                results.add(dayIndex);
            }
        });
        @SuppressWarnings("unchecked")
        List<Map<String, Long>> index = (List<Map<String, Long>>) next();
        assertEquals(2, index.size());
        long start = index.get(0).get("start");
        // The first recording lasts one hour: 60*60*1000 = 3,600,000 ms.
        assertEquals(60 * 60 * 1000L, index.get(0).get("end") - start);

        // The replay callback reports a code and a playing flag; this lambda queues the code, 0 on
        // success.
        service.replayVideo(start, true, replayView, (code, playing) -> results.add(code));
        assertEquals(0, next());
        // After 1.1 s of playback, offsetTime is expected to be at least 1.
        Thread.sleep(1100);
        assertTrue(service.offsetTime() >= 1);
        // With false this call should leave playback stopped; this lambda queues the playing flag,
        // which comes back false.
        service.replayVideo(0, false, replayView, (code, playing) -> results.add(playing));
        assertEquals(false, next());
        service.imageCapture("replay", results::add);
        assertTrue((Long) next() > 0);
        // a time between two recordings plays none of them
        service.replayVideo(start + 2 * 60 * 60 * 1000L, true, replayView, (code, playing) -> results.add(code));
        assertEquals(-1, next());

        // Ends the session; no callback is awaited for release or logout.
        service.viewRelease();
        service.logoutServer();
    }
}
