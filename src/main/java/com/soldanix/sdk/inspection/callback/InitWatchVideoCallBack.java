package com.soldanix.sdk.inspection.callback;

import java.util.ArrayList;

/**
 * Shared listener for playVideo, initReplayView and getVideoQuality. It covers connection,
 * timeline, size and quality events.
 */
public interface InitWatchVideoCallBack {

    /**
     * 连接开始
     *
     * @param state
     */
    void onStartConnect(int state);

    /**
     * 获取实时播放时间轴
     *
     * @param mPlayerTime
     */
    void onReplayTimeChange(long mPlayerTime);

    void onVideoSizeChange(int width, int height);

    /**
     * 视频画质
     *
     * @param index   高清、标清
     * @param mQArray
     */
    void onVideoQuality(int index, ArrayList<Integer> mQArray);
}
