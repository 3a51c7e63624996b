/*
 * Stand-in for the video vendor's cameras and the native SDK (libhmsdk.so) that drives them: the one place where the
 * cloud account, its cameras and each camera's recordings are set, and the state that the Java bodies of the SDK's
 * native methods (HMJniInterface, DeviceInfo, VideoRenderView) hand on to. No network; pictures are drawn in code.
 */
package com.syrovan.api;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.syrovan.yunding.model.FileHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class HMSimulator {

    /** The cloud account; a login with anything else is refused. */
    public static final String ORGANISATION = "soldanix";
    public static final String USERNAME = "inspector";
    public static final String PASSWORD = "yd123456";

    /** The account's cameras, each with the recordings it holds on every day ("HH:mm:ss-HH:mm:ss"). */
    public static final Camera[] CAMERAS = {
            new Camera("YD20190001", "Front door", 4, true, "09:00:00-10:00:00", "14:30:00-15:00:00"),
            new Camera("YD20190002", "Stock room", 1, false, "08:00:00-08:30:00"),
    };

    public static class Camera {
        public final String sn;
        public final String name;
        public final int channels;
        public final boolean online;
        /** The key the cloud hands out for the device login. */
        public final String key;
        final String[] recordings;

        Camera(String sn, String name, int channels, boolean online, String... recordings) {
            this.sn = sn;
            this.name = name;
            this.channels = channels;
            this.online = online;
            this.key = Integer.toHexString(sn.hashCode());
            this.recordings = recordings;
        }
    }

    private static long lastHandle;
    /** Logged-in devices by handle; a device's user id is its handle. */
    private static final Map<Long, Camera> logins = new HashMap<>();
    private static final Map<Integer, Iterator<HMDefines.RemoteFileInfo>> searches = new HashMap<>();
    private static long liveDevice;
    private static int liveChannel;
    private static int replay;
    private static Camera replayCamera;
    private static HMDefines.RemotePlaybackParm replayParm;
    /** Clock of the stream started last, live or replay; pausedAt is 0 while it runs. */
    private static long started;
    private static long pausedAt;

    public static synchronized long create() {
        return ++lastHandle;
    }

    /** Logs in when the camera is known, online and given its key. */
    public static synchronized boolean login(long device, String sn, String key) {
        for (Camera c : CAMERAS) {
            if (c.sn.equals(sn) && c.online && c.key.equals(key)) {
                logins.put(device, c);
                return true;
            }
        }
        return false;
    }

    public static synchronized boolean logout(long device) {
        stopVideo(device);
        return logins.remove(device) != null;
    }

    public static synchronized long getUserID(long device) {
        return logins.containsKey(device) ? device : 0;
    }

    public static synchronized boolean startVideo(long device, int channel) {
        Camera c = logins.get(device);
        if (c == null || channel >= c.channels) {
            return false;
        }
        liveDevice = device;
        liveChannel = channel;
        startClock();
        return true;
    }

    public static synchronized boolean stopVideo(long device) {
        if (liveDevice != device) {
            return false;
        }
        liveDevice = 0;
        return true;
    }

    /** Saves the live picture as a PNG file. */
    public static synchronized boolean capture(long device, String file) {
        return liveDevice == device && FileHelper.CreateNewFile(new File(file),
                picture(logins.get(device), liveChannel, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())));
    }

    /** The replay picture as PNG bytes, null when nothing is replayed. */
    public static synchronized byte[] replayCapture() {
        if (replay == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture(replayCamera, replayParm.channel, replayParm.fileName + " +" + elapsed() / 1000 + "s")
                .compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static Bitmap picture(Camera c, int channel, String caption) {
        Bitmap bm = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        canvas.drawColor(Color.rgb(40, 60 + 40 * channel, 90));
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.WHITE);
        p.setTextSize(16);
        canvas.drawText(c.name + " #" + channel, 12, 30, p);
        canvas.drawText(caption, 12, 165, p);
        return bm;
    }

    /** One capacity per channel; every channel can pan and tilt. */
    public static synchronized HMDefines.ChannelCapacity[] channelCapacity(int userId) {
        Camera c = logins.get((long) userId);
        if (c == null) {
            return null;
        }
        HMDefines.ChannelCapacity[] caps = new HMDefines.ChannelCapacity[c.channels];
        for (int i = 0; i < caps.length; i++) {
            caps[i] = new HMDefines.ChannelCapacity();
            caps[i].ptzSupport = 1;
        }
        return caps;
    }

    /** Starts a search for the channel's recordings inside the range; returns its handle or -1. */
    public static synchronized int openFind(int userId, HMDefines.RemoteFindFileParam param) {
        Camera c = logins.get((long) userId);
        if (c == null || param.channel >= c.channels) {
            return -1;
        }
        String day = param.startTime.substring(0, 11);
        List<HMDefines.RemoteFileInfo> files = new ArrayList<>();
        for (String r : c.recordings) {
            HMDefines.RemoteFileInfo f = new HMDefines.RemoteFileInfo();
            f.startTime = day + r.substring(0, 8);
            f.stopTime = day + r.substring(9);
            f.fileName = c.sn + "_" + param.channel + "_" + f.startTime.replaceAll("\\D", "") + ".h264";
            if (f.startTime.compareTo(param.startTime) >= 0 && f.stopTime.compareTo(param.stopTime) <= 0) {
                files.add(f);
            }
        }
        searches.put(searches.size() + 1, files.iterator());
        return searches.size();
    }

    public static synchronized HMDefines.RemoteFileInfo findNext(int handle) {
        Iterator<HMDefines.RemoteFileInfo> it = searches.get(handle);
        return it != null && it.hasNext() ? it.next() : null;
    }

    public static synchronized int closeFind(int handle) {
        return searches.put(handle, null) != null ? 0 : -1;
    }

    /** Replays one of the camera's files; returns the playback handle or -1. */
    public static synchronized int startReplay(int userId, HMDefines.RemotePlaybackParm parm) {
        Camera c = logins.get((long) userId);
        if (c == null || !c.key.equals(parm.key) || parm.fileName == null || !parm.fileName.startsWith(c.sn + "_" + parm.channel + "_")) {
            return -1;
        }
        replayCamera = c;
        replayParm = parm;
        startClock();
        return ++replay;
    }

    public static synchronized int stopReplay(int handle) {
        if (handle != replay || replay == 0) {
            return -1;
        }
        replay = 0;
        return 0;
    }

    public static synchronized int pauseReplay(int handle, boolean pause) {
        if (handle != replay || replay == 0) {
            return -1;
        }
        long now = System.currentTimeMillis();
        if (pause && pausedAt == 0) {
            pausedAt = now;
        } else if (!pause && pausedAt != 0) {
            started += now - pausedAt;
            pausedAt = 0;
        }
        return 0;
    }

    private static void startClock() {
        started = System.currentTimeMillis();
        pausedAt = 0;
    }

    /** Milliseconds the stream started last has played. */
    public static synchronized long elapsed() {
        return started == 0 ? 0 : (pausedAt != 0 ? pausedAt : System.currentTimeMillis()) - started;
    }
}
