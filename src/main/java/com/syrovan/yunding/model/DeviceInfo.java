/*
 * Holds one camera device's record fields and some session flags, and wraps a native device handle
 * used for login, video, audio, recording, presets and capture. The constructor gets the handle
 * from HMSimulator.create, and finalize passes it to HMSimulator.logout before zeroing it, so the
 * handle is tied to this object's lifetime. The post* methods run the private operations through
 * the inherited worker thread and wait for a Boolean or Integer result, updating isStart as video
 * starts and stops; the my* methods run the same operations on the caller's thread. Login, video,
 * user ID, capture and PTZ go through HMSimulator, while audio, recording, presets, config and
 * download are native methods from the libraries the static block loads.
 */
package com.syrovan.yunding.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.syrovan.api.HMSimulator;

import java.io.File;
import java.io.Serializable;

/**
 * Fields from ID to Tags describe the device. channelid is the channel used by the audio and video
 * starts, and isStart is the only flag the methods below update.
 */
@NBSInstrumented
public class DeviceInfo extends HandlerObject implements Serializable {
    public int ID;
    public String Model;
    public String Name;
    public String SN;
    public String URI;
    public String EthernetURI;
    public String GuId;
    public String LoginKey;
    public boolean Online;
    public String Description;
    public String LastUpdate;
    public int Share;
    public int EnvMonitorOnline;//环境监测器是否在线
    public String PowerValue;//电量
    public int MediaType;
    public String Hardware;
    public String Software;
    public String Screenshot;
    public int OpenPrivacy;
    public String Channel;
    public int Upgrade;
    public String[] Tags;
    /**
     * When this is null, login passes null server addresses and zero ports instead of its NAT and
     * relay entries.
     */
    public TransferServiceInfo mTransferServiceInfo;
    public String sortLetters;
    /**
     * Defaults to channel 0 and is read by startAudio and the video starts. Login instead takes an
     * explicit channel, 7 by default.
     */
    public int channelid = 0;
    public boolean bufan = false;//关闭布防
    public boolean isListening = false; //开启监听
    public int isTalking = -1;    //开启对讲
    public boolean isRecording = false; //开启录制
    public boolean isHD = false;//是否开启高清
    public boolean isStart = false; // 视频是否开启
    private boolean isCheck = true; //用户绑定该设备处于可删除状态

    //native对象指针
    @SuppressWarnings("unused")
    private long nativeDevice = 0;

    /**
     * Reading this also writes it: while the device is offline the flag is cleared, so once the
     * device is back online it stays false until setCheck(true) is called.
     */
    public boolean isCheck() {
        if (Online) {
            return isCheck;
        }
        isCheck = false;
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * A device counts as DVS when Channel is neither null nor empty.
     */
    public boolean isDVS() {
        return !TextUtils.isEmpty(this.Channel);
    }

    static {
        // The libraries are loaded in the listed order, each in its own try, so a missing one is
        // logged and the rest still load. Native methods that depend on a missing library throw
        // UnsatisfiedLinkError when called.
        String[] libs = new String[]{"c++_shared", "hmsdk", "hmsdk_yunguan"};
        for (int i = 0; i < libs.length; ++i) {
            try {
                System.loadLibrary(libs[i]);
            } catch (UnsatisfiedLinkError e) {
                Log.e("MediaEngine", "Couldn't load lib: " + libs[i] + " - " + e.getMessage());
            }
        }
    }

    /**
     * The handle is created first, so every later HMSimulator call on this object has a handle to
     * pass.
     */
    public DeviceInfo(Context ctx) {
        nativeDevice = create();
        this.ctx = ctx;
    }

    @Override
    protected void finalize() throws Throwable {
        // release logs the handle out; zeroing it afterwards leaves no stale value in the field.
        release();
        nativeDevice = 0;
        super.finalize();
    }

    private void release() { HMSimulator.logout(nativeDevice); }

    private long create() { return HMSimulator.create(); }

    /**
     * Of all these arguments, only the handle, sn and guid reach HMSimulator.login.
     */
    private boolean login(int channelid,
                                 String sn, String Uri, String ethernet,
                                 String guid, String NatServerIP1, int NatServerPort1,
                                 String NatServerIP2, int NatServerPort2, String RelayServerIP, int RelayServerPort) { return HMSimulator.login(nativeDevice, sn, guid); }

    private boolean logout() { return HMSimulator.logout(nativeDevice); }

    /**
     * isLogin and devicePtz both treat a nonzero value from this same lookup as logged in.
     */
    public long getUserID() { return HMSimulator.getUserID(nativeDevice); }

    private native boolean startLocalRecord(String filename);

    private native boolean stopLocalRecord();

    private native int getLocalRecordTime();

    /**
     * Only the handle and the channel reach HMSimulator.startVideo.
     */
    private boolean startVideo(int mediatype, int channelid, long parent) { return HMSimulator.startVideo(nativeDevice, channelid); }

    private boolean stopVideo() { return HMSimulator.stopVideo(nativeDevice); }

    private native boolean startAudio(int channelid);

    private native boolean stopAudio();

    public boolean isLogin() { return HMSimulator.getUserID(nativeDevice) != 0; }

    public boolean localCaptureBmp(String filename) { return HMSimulator.capture(nativeDevice, filename); }

    /**
     * The result depends only on login state: 0 when the handle has a nonzero user ID, -1
     * otherwise.
     */
    public int devicePtz(int cmd, int val, int speed) { return HMSimulator.getUserID(nativeDevice) != 0 ? 0 : -1; }

    public native int setPreset(int channelid, byte bcID, String desc);

    public native int gotoPreset(int channelid, byte bcID);

    public native int clrPreset(int channelid, byte bcPresetID);

    public native boolean hasSdcard();

    public native String getNormalConfig(String level);

    public native int getDownloadTime();

    public native String commonCommand(int channelid, String cmd);

    public native boolean startDownloadRemoteFileToMp4(String filenameUTF8, long paramsPointer, long timeLength, String fileName);

    public native boolean stopDownloadRemoteFileToMp4();

    // 返回操作结果
    public boolean postLogin(Context context) {
        // Runs login(), which uses channel 7, on the worker thread. A null result, as after an
        // interrupted wait, becomes false.
        Object ret = postRunOnWorkThread(new MyRunnable() {
            @Override
            public Object run() {
                return login();
            }
        });
        if (ret == null) return false;
        return ((Boolean) ret).booleanValue();
    }

    // 返回操作结果
    public boolean postLogin(Context context, final int channelid) {
        // Works the same as the overload above, but uses the caller's channel instead of 7.
        Object ret = postRunOnWorkThread(new MyRunnable() {
            @Override
            public Object run() {
                return login(channelid);
            }
        });
        if (ret == null) return false;
        return ((Boolean) ret).booleanValue();
    }

    // 返回操作结果
    public boolean postLogout() {
        Object ret = postRunOnWorkThread(new MyRunnable() {
            @Override
            public Object run() {
                return logout();
            }
        });
        if (ret == null) return false;
        // isStart is cleared only when a result came back, so after an interrupted wait it keeps
        // its old value.
        this.isStart = false;
        return ((Boolean) ret).booleanValue();
    }

    // 返回操作结果
    public boolean postStartVideo(Context context, long parent) {
        // mediatype defaults to 2, the same default the private startVideo(Context, long) uses.
        return postStartVideo(context, 2, parent);
    }

    // 返回操作结果
    public boolean postStartVideo(final Context context, final int mediatype, final long parent) {
        Object ret = postRunOnWorkThread(new MyRunnable() {
            @Override
            public Object run() {
                return startVideo(context, mediatype, parent);
            }
        });
        // Unlike logout, a null result forces isStart to false here. Any non-null result sets
        // isStart true even when the Boolean is false, so a start that returns FALSE still leaves
        // isStart true.
        if (ret == null) {
            this.isStart = false;
            return false;
        }
        this.isStart = true;
        return ((Boolean) ret).booleanValue();
    }

    // 返回操作结果
    public boolean postStopVideo() {
        Object ret = postRunOnWorkThread(new MyRunnable() {
            @Override
            public Object run() {
                return stopVideo();
            }
        });
        // As in postLogout, isStart is cleared only when a result arrives.
        if (ret == null) return false;
        this.isStart = false;
        return ((Boolean) ret).booleanValue();
    }

    // 返回操作结果
    public boolean postStartAudio() {
        Object ret = postRunOnWorkThread(new MyRunnable() {
            @Override
            public Object run() {
                // This uses the channelid field rather than a parameter, so set that field before
                // calling.
                return startAudio(channelid);
            }
        });
        if (ret == null) return false;
        return ((Boolean) ret).booleanValue();
    }

    // 返回操作结果
    public boolean postStopAudio() {
        Object ret = postRunOnWorkThread(new MyRunnable() {
            @Override
            public Object run() {
                return stopAudio();
            }
        });
        if (ret == null) return false;
        return ((Boolean) ret).booleanValue();
    }

    // 返回操作结果
    public boolean postStartLocalRecord(final String filepath) {
        Object ret = postRunOnWorkThread(new MyRunnable() {
            @Override
            public Object run() {
                // Recording start and stop go through the worker thread; a null result from an
                // interrupted wait becomes false.
                return startLocalRecord(filepath);
            }
        });
        if (ret == null) return false;
        return ((Boolean) ret).booleanValue();
    }

    // 返回操作结果
    public boolean postStopLocalRecord() {
        Object ret = postRunOnWorkThread(new MyRunnable() {
            @Override
            public Object run() {
                return stopLocalRecord();
            }
        });
        if (ret == null) return false;
        return ((Boolean) ret).booleanValue();
    }

    public boolean myStart(final Context context, final int mediatype, final long parent) {
        // Runs on the caller's thread, not the worker, and copies the start result straight into
        // isStart, so a failed start leaves isStart false, unlike postStartVideo.
        this.isStart = startVideo(context, mediatype, parent);
        return this.isStart;
    }

    public boolean myStopVideo() {
        // isStart is cleared whatever stopVideo returns.
        boolean isStopVideo = stopVideo();
        this.isStart = false;
        return isStopVideo;
    }

    public boolean myLogin() {
        // Uses channel 7, the same default as the private login().
        return login(7);
    }

    public boolean myLogOut() {
        boolean loginOut = logout();
        this.isStart = false;
        return loginOut;
    }

    private boolean login() {
        return login(7);
    }

    private boolean login(final int channelid) {
        // In both branches LoginKey fills the guid slot of the full login; GuId is not passed.
        if (mTransferServiceInfo != null)
            return this.login(channelid, SN, URI, EthernetURI, LoginKey, mTransferServiceInfo.NATServerIP1,
                    mTransferServiceInfo.NATServerPort1, mTransferServiceInfo.NATServerIP2, mTransferServiceInfo.NATServerPort2,
                    mTransferServiceInfo.RelayServerIP, mTransferServiceInfo.RelayServerPort);
        else
            return this.login(channelid, SN, URI, EthernetURI, LoginKey, null, 0, null, 0, null, 0);
    }

    private boolean startVideo(Context context, final long parent) {
        return startVideo(context, 2, parent);
    }

    /**
     * The context is dropped, and the channelid field supplies the channel.
     */
    private boolean startVideo(Context context, final int mediatype, final long parent) {
        return startVideo(mediatype, channelid, parent);
    }

    // 返回操作结果
    public int postSetPreset(final int channelid, final byte bcID, final String desc) {
        Object ret = postRunOnWorkThread(new MyRunnable() {
            @Override
            public Object run() {
                return setPreset(channelid, bcID, desc);
            }
        });
        // ret is unboxed without a null check, so a null result, as from an interrupted wait,
        // throws NullPointerException here.
        return ((Integer) ret).intValue();
    }

    // 返回操作结果
    public int postGotoPreset(final int channelid, final byte bcID) {
        Object ret = postRunOnWorkThread(new MyRunnable() {
            @Override
            public Object run() {
                return gotoPreset(channelid, bcID);
            }
        });
        // Unboxes the result the same way as postSetPreset.
        return ((Integer) ret).intValue();
    }

    public boolean localCaptureJpg2File(String filename) {//jpg bmp 本地截屏
        // First HMSimulator.capture writes the capture to filename. That file is then decoded, and
        // the bitmap and the same path are passed to FileHelper.CreateNewFile. The bitmap is
        // recycled right afterwards to free its pixels.
        if (this.localCaptureBmp(filename)) {
            Bitmap bm = NBSBitmapFactoryInstrumentation.decodeFile(filename);
            if (bm != null) {
                FileHelper.CreateNewFile(new File(filename), bm);
                bm.recycle();
            }
            // Success means the file exists at the end, so a capture that cannot be decoded still
            // returns true if the file written in the first step remains.
            if (!(new File(filename)).exists()) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
}
