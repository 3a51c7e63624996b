package com.soldanix.sdk.inspection;

import android.content.Context;
import android.os.Environment;
import android.view.SurfaceView;

import com.soldanix.sdk.inspection.callback.ICaptureCallBack;
import com.soldanix.sdk.inspection.callback.IConsoleControlCallBack;
import com.soldanix.sdk.inspection.callback.IDateIndexCallBack;
import com.soldanix.sdk.inspection.callback.IDeviceAbilityCallBack;
import com.soldanix.sdk.inspection.callback.ILoadVideoCallBack;
import com.soldanix.sdk.inspection.callback.ILoginResultCallBack;
import com.soldanix.sdk.inspection.callback.ISetQualityCallBack;
import com.soldanix.sdk.inspection.callback.IVideoSpeedCallBack;
import com.soldanix.sdk.inspection.callback.InitWatchVideoCallBack;

import java.io.File;

/**
 * Contract for a video device session covering login, live play, playback, PTZ control and
 * capture. Results come back through the callback interfaces.
 */
public interface VideoService {
    String FirstFolder = "ZK"; //用来存放本程序保存的图片及文件的文件夹的名称
    String SecondFolder = "storeInspection";//用来存放本程序保存的图片及文件的文件夹的名称
    /**
     * Built once, when the interface is initialised, from the external storage root at that
     * moment. The result is the root plus "/ZK/", ending in a separator.
     */
    String ALBUM_PATH = Environment.getExternalStorageDirectory() + File.separator + FirstFolder + File.separator;
    /**
     * Nests storeInspection inside ALBUM_PATH and ends with a separator, so a file name can be
     * appended directly.
     */
    String Second_PATH = ALBUM_PATH + SecondFolder + File.separator;

    /**
     * 初始化SDK
     *
     * @param mContext
     */
    void initSDK(Context mContext);

    /**
     * 判断通道连接是否成功
     *
     * @return
     */
    boolean isAlive();

    /**
     * 注册设备
     *
     * @param ipAddress
     * @param mPort
     * @param mLoginName
     * @param mPassword
     * @param mCallBack
     */
    void loginServer(String ipAddress, String mPort, String mLoginName, String mPassword, ILoginResultCallBack mCallBack);

    /**
     * 设备退出
     */
    void logoutServer();

    /**
     * 设置回放通道号
     *
     * @param mChannelId
     */
    void setChannelId(String mChannelId);

    /**
     * 音轨控制（监听）
     *
     * @param mState 0:静音 1：开启音轨
     */
    void ctrlVoice(boolean mState);

    /**
     * 云台控制
     *
     * @param index
     * @param sSpeed
     * @param mCallBack
     */
    void ctrlPTZ(final int index, int sSpeed, IConsoleControlCallBack mCallBack);

    /**
     * 更改高清/标清
     *
     * @param device_high_or_low
     * @param mCallBack
     */
    void setVideoQuality(int device_high_or_low, ISetQualityCallBack mCallBack);

    /**
     * 视频加速减速慢放
     *
     * @param state     倍数， 负数表示慢放， 整数表示加速
     * @param mCallBack 回调
     */
    void setVideoSpeed(int state, IVideoSpeedCallBack mCallBack);

    /**
     * 截图
     *
     * @param mPath             截取图片的完整路径
     * @param mCaptureCallBack- 截图回调
     */
    void imageCapture(String mPath, final ICaptureCallBack mCaptureCallBack);


    /**
     * 视频的播放回调
     *
     * @param mSurfaceView
     * @param mCallBack
     */
    void playVideo(SurfaceView mSurfaceView, InitWatchVideoCallBack mCallBack);

    /**
     * 回放视频
     * * 请使用异步线程进行避免阻塞主线程操作
     *
     * @param mTime          时间毫秒值
     * @param hasLockSurface 是否第一次加载surface
     * @param mSurfaceView   开始对Surface配置
     * @param mCallBack      视频回放解析每帧回调
     */
    void replayVideo(long mTime, boolean hasLockSurface, SurfaceView mSurfaceView, ILoadVideoCallBack mCallBack);

    /**
     * 回放surfaceView初始化
     *
     * @param mSurfaceView 初始化并建立监听
     */
    void initReplayView(SurfaceView mSurfaceView, InitWatchVideoCallBack mCallBack);

    /**
     * 视频画质获取
     *
     * @param mCallBack
     */
    void getVideoQuality(InitWatchVideoCallBack mCallBack);

    /**
     * 释放
     */
    void viewRelease();

    /**
     * 获取设备是否支持
     *
     * @param mCallBack
     */
    void getDeviceAbility(IDeviceAbilityCallBack mCallBack);

    /**
     * 获取指定日期的时间索引
     *
     * @param mReplayDate
     * @param mDateIndexCallBack
     */
    void getReplayTimeIndex(String mReplayDate, IDateIndexCallBack mDateIndexCallBack);

    long offsetTime();
}
