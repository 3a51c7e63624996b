/*
 * Lists today's recordings for one channel and plays them back through a replay view made by the
 * same platform factory as the live screen. onCreate builds the service and view and calls
 * initReplayView. A connect state of 0 requests today's time index, and the index fills the list.
 * Tapping a row plays from that segment's start, and pause/continue and double speed go through
 * the same service. Results are posted to the UI thread before any view changes, and onDestroy
 * releases the view.
 */
package com.soldanix.zky.ui.inspection.remote;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.sdk.inspection.VideoService;
import com.soldanix.sdk.inspection.callback.IDateIndexCallBack;
import com.soldanix.sdk.inspection.callback.ILoadVideoCallBack;
import com.soldanix.sdk.inspection.callback.IVideoSpeedCallBack;
import com.soldanix.sdk.inspection.callback.InitWatchVideoCallBack;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.inspection.remote.videoHelper.VideoServicesFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 录像回看: 当天的录像, 点一段从它开始放; 暂停/继续, 倍速. 用实时视频页登录好的视频服务.
 */
public class VideoReplayActivity extends BaseActivity implements View.OnClickListener, InitWatchVideoCallBack,
        IDateIndexCallBack, ILoadVideoCallBack, IVideoSpeedCallBack {

    private VideoService videoService;
    private SurfaceView replayView;
    /**
     * Today as yyyy-MM-dd, used both for the date label and for the time-index request.
     */
    private String day;
    private ListView recordList;
    private Button pauseBtn;
    /** 当天的录像, 每段 {"start", "end"} (毫秒) */
    private List<Map<String, Long>> records;
    /**
     * Holds the last isPlay reported by onLoadVideoResult; the pause button sends the opposite of
     * it.
     */
    private boolean playing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_video_replay);
        getTitleView().setTitleText(getIntent().getStringExtra("channelName"));
        day = DateUtils.getDate(new Date(), "yyyy-MM-dd");
        ((TextView) findViewById(R.id.video_replay_date)).setText(getString(R.string.video_play_back_date, day));
        pauseBtn = (Button) findViewById(R.id.video_replay_pause);
        pauseBtn.setOnClickListener(this);
        findViewById(R.id.fast_forward).setOnClickListener(this);
        recordList = (ListView) findViewById(R.id.video_replay_list);
        // Row positions line up with records because the list's labels are built from the same
        // index in the same order.
        recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 从这段开头放起
                videoService.replayVideo(records.get(position).get("start"), true, replayView, VideoReplayActivity.this);
            }
        });

        String platform = VideoPlayActivity.platform();
        videoService = VideoServicesFactory.createVideoService(platform);
        replayView = VideoServicesFactory.createReplayView(this, platform);
        ((ViewGroup) findViewById(R.id.video_replay_view)).addView(replayView);
        DialogHelp.showLoading(this, getString(R.string.video_load));
        // The loading dialog stays up until the time index arrives or a failure path hides it.
        videoService.initReplayView(replayView, this);
    }

    @Override
    public void onStartConnect(int state) {
        if (state == 0) {
            // Only after a successful connect is today's index requested; the result comes back in
            // onTimeIndexResult.
            videoService.getReplayTimeIndex(day, this);
        } else {
            VideoPlayActivity.fail(this, R.string.video_data_load_failed);
        }
    }

    @Override
    public void onTimeIndexResult(final ArrayList<Map<String, Long>> dayIndex) {
        // A null index is treated as a load failure: the dialog closes, a toast shows and the list
        // stays empty.
        if (dayIndex == null) {
            VideoPlayActivity.fail(this, R.string.video_data_load_failed);
            return;
        }
        records = dayIndex;
        final List<String> times = new ArrayList<>();
        for (Map<String, Long> record : dayIndex) {
            // Each segment becomes one label, for example a start at 09:00:00 and an end at
            // 09:30:00 gives "09:00:00 - 09:30:00".
            times.add(DateUtils.getDate(new Date(record.get("start")), "HH:mm:ss") + " - "
                    + DateUtils.getDate(new Date(record.get("end")), "HH:mm:ss"));
        }
        // The labels are built on the callback thread, and only the adapter swap and the dialog
        // hiding move to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogHelp.hideLoading(VideoReplayActivity.this);
                recordList.setAdapter(new ArrayAdapter<>(VideoReplayActivity.this, android.R.layout.simple_list_item_1, times));
            }
        });
    }

    @Override
    public void onDayIndexResult(HashMap<String, List<Integer>> monthIndex) {
    }

    /** 开始放一段, 或暂停/继续的结果: code 0 成功; isPlay 是放完这一步后是否在放 */
    @Override
    public void onLoadVideoResult(final int code, final boolean isPlay) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The state and the button text follow isPlay even when code is not 0, so the next
                // tap still toggles from the reported state.
                playing = isPlay;
                pauseBtn.setText(playing ? R.string.video_pause : R.string.video_play);
                if (code == 0) {
                    findViewById(R.id.video_replay_controls).setVisibility(View.VISIBLE);
                } else {
                    showToast(R.string.video_load_failed);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fast_forward) {
            // Every tap asks for the same speed, 2; only a result of -1 is reported back to the
            // user.
            videoService.setVideoSpeed(2, this);
        } else {
            // Passes 0 as the time together with the opposite of playing, so each tap switches
            // between pause and continue.
            videoService.replayVideo(0, !playing, replayView, this);
        }
    }

    @Override
    public void onVideoSpeedResult(int state) {
        if (state == -1) {
            VideoPlayActivity.fail(this, R.string.video_speed_failed);
        }
    }

    @Override
    public void onReplayTimeChange(long playerTime) {
    }

    @Override
    public void onVideoSizeChange(int width, int height) {
    }

    @Override
    public void onVideoQuality(int index, ArrayList<Integer> qualityList) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoService.viewRelease();
    }
}
