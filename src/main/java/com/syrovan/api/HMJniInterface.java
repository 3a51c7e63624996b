/*
 * Exposes the Java side of a media SDK: preview, recording, audio, talk, remote and local
 * playback, remote file search, arming and PTZ. The static initializer tries to load the hmsdk
 * native library and only logs a failure, so the class still loads but any later call to a native
 * method here throws UnsatisfiedLinkError. The methods are of three kinds: native declarations
 * backed by that library, stubs that do nothing or return a constant (init, uninit,
 * setRenderCallback and the gL render hooks), and methods that forward to static HMSimulator
 * calls. The class has no fields, so any state between starting, pausing and stopping a replay, or
 * between opening, stepping and closing a file search, is not kept here.
 */
package com.syrovan.api;

import android.util.Log;

public class HMJniInterface {

    static {
        try {
            // Runs once when the class initializes; the catch keeps class loading going, so the
            // stubs and HMSimulator-backed methods work even without the library.
            System.loadLibrary("hmsdk");
        } catch (UnsatisfiedLinkError e) {
            Log.e("HMJNI", "Couldn't load libhmsdk.so" + " - " + e.getMessage());
        }
    }

    /**
     * SDK参数操作相关接口
     */
    public int init() { return 0; }

    /**
     * Like init, this returns 0 without touching the native layer.
     */
    public int uninit() { return 0; }

    /**
     * 预览相关接口
     */
    public void setRenderCallback(HMCallback.RenderCallback callback) { }

    /**
     * gLInit, gLUninit, gLRender and the two resize methods have empty bodies; only gLClear
     * reaches native code.
     */
    public void gLInit() { }

    public void gLUninit() { }

    public void gLRender() { }

    public native void gLClear();

    /**
     * The matrix is accepted and ignored.
     */
    public void gLResizeMaritx(float[] maritx) { }

    public void gLResize(int width, int height) { }

    /**
     * The channel id plays no part; the bytes always come from HMSimulator.replayCapture.
     */
    public byte[] localCapture(int channelid) { return HMSimulator.replayCapture(); }

    public native int startLocalRecord(int channelid, String fileName);

    public native int stopLocalRecord(int channelid);

    public native int getLocalRecordTime(int channelid);

    /**
     * 音频相关接口
     */
    public int startAudio(int channelid, HMDefines.OpenAudioParam param, HMDefines.OpenAudioRes type) { return HMSimulator.getUserID(channelid) != 0 ? 1 : -1; }

    /**
     * Only channel 1 yields 0, and any other id, for example 2, yields -1. Unlike startAudio,
     * which returns 1 or -1 depending on whether HMSimulator reports a nonzero user ID for the
     * channel, this never consults HMSimulator.
     */
    public int stopAudio(int channelid) { return channelid == 1 ? 0 : -1; }

    /**
     * 对讲相关接口
     */
    public native int startTalk(int channelid, HMDefines.OpenTalkParam param);

    public native int stopTalk(int channelid);

    /**
     * 远程回放相关接口
     */
    public int startRemotePlayback(int channelid, HMDefines.RemotePlaybackParm parm, HMDefines.RemotePlaybackRes type) { return HMSimulator.startReplay(channelid, parm); }

    /**
     * Takes no channel, so it reports a single elapsed value from HMSimulator whichever channel
     * started playback.
     */
    public long getRemoteCurrentTime() { return HMSimulator.elapsed(); }

    public native long getRemoteStartPlayTime();

    public int stopRemotePlayback(int channelid) { return HMSimulator.stopReplay(channelid); }

    /**
     * Pause and resume share HMSimulator.pauseReplay and differ only in the flag passed: true
     * here, false in resume.
     */
    public int pauseRemotePlayback(int channelid) { return HMSimulator.pauseReplay(channelid, true); }

    public int resumeRemotePlayback(int channelid) { return HMSimulator.pauseReplay(channelid, false); }

    public native int stepRemotePlayback(int channelid);

    /**
     * 远程录像查询接口
     */
    public int OpenFindRemoteFile(int channelid, HMDefines.RemoteFindFileParam param) { return HMSimulator.openFind(channelid, param); }

    /**
     * Open, next-file and close all forward the same channel id to HMSimulator; this class keeps
     * no search state between those calls.
     */
    public int CloseFindRemoteFile(int channelid) { return HMSimulator.closeFind(channelid); }

    public HMDefines.RemoteFileInfo findRemoteNextFile(int channelid) { return HMSimulator.findNext(channelid); }

    /**
     * 本地回放相关接口
     */
    public native int startLocalPlayback(String fileName, HMDefines.LocalPlaybackRes type);

    public native int stopLocalPlayback(int handle);

    public native int pauseLocalPlayback(int handle);

    public native int resumeLocalPlayback(int handle);

    public native int getLocalPlaybackpostion(int handle);

    public native int setLocalPlaybackpostion(int handle, double npos);

    public native int getLocalPlaybackRate(int handle);

    public native int setLocalPlaybackRate(int handle, int rate);

    /**
     * 远程控制相关接口
     */
    public native int disarming(int channelid, int audioid, String chan_name);

    public native int arming(int channelid, int audioid, String chan_name);

    /**
     * 远程操作相关接口
     */

    public native HMDefines.DeviceInfo getDeviceInfo(int channelid);

    /**
     * Returns whatever array HMSimulator.channelCapacity gives for the channel, so unlike
     * getDeviceInfo it does not need the native library.
     */
    public HMDefines.ChannelCapacity[] getChannelCapacity(int channelid) { return HMSimulator.channelCapacity(channelid); }

    /**
     * For PTZ.
     */
    public native int ptzControl(int channelid, int audioid, int type, int value);

    /**
     * For Alarm Callback.
     */
    public native int startAlarm(int channelid, HMCallback.AlarmCallback alarmCallback);

    public native int stopAlarm(int channelid);
}
