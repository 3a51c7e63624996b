/*
 * Creates the video components for a platform name: a shared VideoService, and SurfaceViews for
 * live play and for replay. Only the string "YUNDING" produces objects. "SHILIAN", "DAHUA" and any
 * other string return null, so callers must check the result before use. The service is created
 * once and reused across calls, while each view call builds a new view bound to the given Context.
 */
package com.soldanix.zky.ui.inspection.remote.videoHelper;

import android.content.Context;
import android.view.SurfaceView;

import com.soldanix.sdk.inspection.VideoService;
import com.soldanix.sdk.utils.StrUtil;
import com.soldanix.winnerydsdk.YDPlayView;
import com.soldanix.winnerydsdk.YDReplayView;
import com.soldanix.winnerydsdk.YDVideoService;

/**
 * 描述：视频调用服务工厂类
 */

public class VideoServicesFactory {
    /**
     * For "YUNDING", every call returns the same YDVideoService object held by the nested holder,
     * so state kept in the service is shared by all callers.
     */
    public static VideoService createVideoService(String platform) {
        VideoService videoService = null;
        // only the YUNDING platform has an implementation
        if (StrUtil.equals("SHILIAN", platform)) {
        } else if (StrUtil.equals("DAHUA", platform)) {
        } else if (StrUtil.equals("YUNDING", platform)) {
            videoService = YDVideoServiceFactory.getInstance();
        }
        return videoService;
    }

    /**
     * Holds the single YDVideoService in a static field. getInstance creates it on the first call
     * and returns the stored object after that.
     */
    private static class YDVideoServiceFactory {
        private static VideoService instance;

        private static VideoService getInstance() {
            if (instance == null) {
                instance = new YDVideoService();
            }
            return instance;
        }
    }

    /**
     * Unlike the service, this returns a new YDPlayView on each call, so every screen gets its own
     * view.
     */
    public static SurfaceView createPlayView(Context context, String platform) {
        SurfaceView view = null;
        // only the YUNDING platform has an implementation
        if (StrUtil.equals("SHILIAN", platform)) {
        } else if (StrUtil.equals("DAHUA", platform)) {
        } else if (StrUtil.equals("YUNDING", platform)) {
            view = new YDPlayView(context);
        }
        return view;
    }

    /**
     * Like createPlayView, this builds a new YDReplayView per call.
     */
    public static SurfaceView createReplayView(Context context, String platform) {
        SurfaceView view = null;
        // only the YUNDING platform has an implementation
        if (StrUtil.equals("SHILIAN", platform)) {
        } else if (StrUtil.equals("DAHUA", platform)) {
        } else if (StrUtil.equals("YUNDING", platform)) {
            view = new YDReplayView(context);
        }
        return view;
    }
}
