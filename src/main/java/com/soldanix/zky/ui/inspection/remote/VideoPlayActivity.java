/*
 * Runs the live video screen for one store. It gets the video platform's login details from the
 * app's API and logs the platform's video service in. It then plays the current channel into a
 * SurfaceView built for the same platform. A login result of 0 leads to play(), which sets the
 * channel, starts playback and asks for the device's quality list. Connect, quality, capture and
 * PTZ results come back on worker threads and are posted to the UI thread before any view is
 * touched. Opening replay releases the live view and sets a flag so onRestart resumes play, and
 * onDestroy releases the view and logs out.
 */
package com.soldanix.zky.ui.inspection.remote;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.soldanix.sdk.db.bean.RecordDrafts;
import com.soldanix.sdk.inspection.VideoService;
import com.soldanix.sdk.inspection.callback.ICaptureCallBack;
import com.soldanix.sdk.inspection.callback.IConsoleControlCallBack;
import com.soldanix.sdk.inspection.callback.ILoginResultCallBack;
import com.soldanix.sdk.inspection.callback.ISetQualityCallBack;
import com.soldanix.sdk.inspection.callback.InitWatchVideoCallBack;
import com.soldanix.sdk.model.bean.Channel;
import com.soldanix.sdk.model.resp.RespVideoLogin;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.sdk.utils.RecordDraftsDaoUtils;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.zky.R;
import com.soldanix.zky.adapter.ListViewImageQualityAdapter;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.helper.DialogHelp;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.BaseActivity;
import com.soldanix.zky.ui.SelectChannel;
import com.soldanix.zky.ui.inspection.remote.videoHelper.VideoServicesFactory;
import com.syrovan.yunding.wegit.VideoRenderView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 远程巡店实时视频: 取第三方视频平台的账号登录, 播放所选通道; 云台, 声音, 画质, 切换通道, 截图进草稿箱, 回看.
 * 视频服务的回调都在工作线程.
 */
public class VideoPlayActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        ILoginResultCallBack, InitWatchVideoCallBack, ICaptureCallBack, IConsoleControlCallBack, ISetQualityCallBack {

    /**
     * Platform-specific service from the factory, shared by login, play, PTZ, voice, quality,
     * capture and release calls; it is logged out only in onDestroy.
     */
    private VideoService videoService;
    /**
     * Built by the factory for the same platform as videoService and placed in the video_play_view
     * container; play() hands it to playVideo each time, including after a channel switch.
     */
    private SurfaceView playView;
    private String siteKey;
    private String channelName;
    /**
     * Current channel, replaced by returnChannel and read by play(), the saved draft record and
     * the replay screen.
     */
    private String channelId;
    private ArrayList<Channel> channelList;
    private Button channelBtn;
    private Button voiceBtn;
    private Button qualityBtn;
    private View consoleView;
    /**
     * Starts false; each tap flips it, sends it to ctrlVoice and picks the button text from it.
     */
    private boolean voiceOn;
    /** 画质 (1 流畅, 2 标清, 3 高清, 4 超清), 设备报来的替换它 */
    private List<Integer> qualities = new ArrayList<>(Arrays.asList(1, 2, 3, 4));
    /**
     * Text of the tapped quality row, kept until setQualityResult reports 0, so the button only
     * changes once the device has accepted the quality.
     */
    private CharSequence chosenQuality;
    /** 截图的文件名前缀, 截完凭它找到文件 */
    private String captureName;
    /** 回看前停了直播, 回来再播 */
    private boolean replayed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleContentView(R.layout.activity_video_play);
        siteKey = getIntent().getStringExtra("siteKey");
        channelName = getIntent().getStringExtra("channelName");
        channelId = getIntent().getStringExtra("channelId");
        channelList = (ArrayList<Channel>) getIntent().getSerializableExtra("channelList");
        getTitleView().setTitleText(getIntent().getStringExtra("siteName"));
        getTitleView().setRightButton(getString(R.string.image_capture_setting), this);
        channelBtn = (Button) findViewById(R.id.channel_select_btn);
        channelBtn.setText(channelName);
        voiceBtn = (Button) findViewById(R.id.video_voice);
        qualityBtn = (Button) findViewById(R.id.video_quality);
        consoleView = findViewById(R.id.console_control_view);
        // All seven buttons share onClick, which switches on the view id; the title bar's right
        // button is also wired to this activity and falls to the default branch.
        for (int id : new int[]{R.id.channel_select_btn, R.id.video_quality, R.id.video_voice, R.id.video_capture,
                R.id.video_replay, R.id.console_control, R.id.video_check_list}) {
            findViewById(id).setOnClickListener(this);
        }
        // The direction buttons use touch rather than click so the camera moves while a button is
        // held and stops on release; each button carries its direction as a string tag.
        for (int id : new int[]{R.id.console_control_up, R.id.console_control_down, R.id.console_control_left,
                R.id.console_control_right}) {
            findViewById(id).setOnTouchListener(this);
        }

        // The service and the play view must belong to the same platform, so both are built from
        // this one string.
        String platform = platform();
        videoService = VideoServicesFactory.createVideoService(platform);
        playView = VideoServicesFactory.createPlayView(this, platform);
        ((ViewGroup) findViewById(R.id.video_play_view)).addView(playView);
        // The SDK is initialised before any login or play call reaches the service.
        videoService.initSDK(this);

        // The loading dialog stays up until onStartConnect arrives or an error path hides it.
        DialogHelp.showLoading(this, getString(R.string.video_load));
        Map<String, String> params = new HashMap<>();
        params.put("uid", Application.getInstance().getLoginUid());
        params.put("siteKey", siteKey);
        ApiManager.getThirdPartyLoginInfo(this, params, new IDataCallBack<RespVideoLogin>() {
            @Override
            public void onSuccess(RespVideoLogin resp) {
                // Passes server, organisation, user name and password to the service; the answer
                // comes back in onLoginResult because this activity is the callback.
                videoService.loginServer(resp.getServer(), resp.getOrganisation(), resp.getUsername(),
                        resp.getPassword(), VideoPlayActivity.this);
            }

            @Override
            public void onError(int code, String msg) {
                // On an API error no login is attempted, so the dialog must be closed here.
                DialogHelp.hideLoading(VideoPlayActivity.this);
                showToast(code, msg);
            }
        });
    }

    /** 登录时给的用户视频服务编号 (1 视联, 2 大华, 3 云丁) 对应的视频平台 */
    static String platform() {
        // Maps the stored service number to a platform name by array index, for example "2" picks
        // "DAHUA"; slot 0 exists only so the numbers 1 to 3 line up with their names.
        return new String[]{"", "SHILIAN", "DAHUA", "YUNDING"}[Integer.parseInt(Application.getInstance().getVideoService())];
    }

    /** 视频服务出错: 回到主线程关掉加载框, 提示 resId */
    static void fail(final BaseActivity activity, final int resId) {
        // This method is static so the replay screen can reuse it, and runOnUiThread is needed
        // because service callbacks arrive on worker threads.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogHelp.hideLoading(activity);
                activity.showToast(resId);
            }
        });
    }

    private void play() {
        // The channel is set before playVideo so the right stream opens; the quality request that
        // follows lets onVideoQuality replace the default list.
        videoService.setChannelId(channelId);
        videoService.playVideo(playView, this);
        videoService.getVideoQuality(this);
    }

    /** SelectChannel 选了另一个在线通道 */
    public void returnChannel(String channelName, String channelId) {
        this.channelName = channelName;
        this.channelId = channelId;
        channelBtn.setText(channelName);
        DialogHelp.showLoading(this, getString(R.string.video_load));
        // Stops the current stream before play() reuses the same playView for the new channel.
        videoService.viewRelease();
        play();
    }

    @Override
    public void onLoginResult(int result) {
        // Only 0 counts as a successful login; any other value shows the login-failed toast and
        // leaves the screen without video.
        if (result == 0) {
            play();
        } else {
            fail(this, R.string.video_login_failed);
        }
    }

    @Override
    public void onStartConnect(final int state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogHelp.hideLoading(VideoPlayActivity.this);
                // The play controls are shown only after a state of 0; any other state hides the
                // dialog and shows a disconnect toast instead.
                if (state == 0) {
                    findViewById(R.id.video_play_controls).setVisibility(View.VISIBLE);
                } else {
                    showToast(R.string.sorry_disconnect_with_device);
                }
            }
        });
    }

    @Override
    public void onReplayTimeChange(long playerTime) {
    }

    @Override
    public void onVideoSizeChange(int width, int height) {
    }

    @Override
    public void onVideoQuality(int index, ArrayList<Integer> qualityList) {
        // This replaces the default list; showQualities reads the field when the dialog opens, so
        // later reports take effect on the next opening.
        qualities = qualityList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.channel_select_btn:
                // The picker gets the full channel list and the current id, and reports its choice
                // through returnChannel.
                new SelectChannel(this, channelList, channelId, 1).showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.video_quality:
                showQualities();
                break;
            case R.id.video_voice:
                voiceOn = !voiceOn;
                videoService.ctrlVoice(voiceOn);
                voiceBtn.setText(voiceOn ? R.string.video_voice_mute : R.string.video_voice_control);
                break;
            case R.id.video_capture:
                // The current milliseconds serve as a file name prefix, for example "123456";
                // saveDrafts later looks for a file named "123456-…" once captureTime reports
                // back.
                captureName = String.valueOf(System.currentTimeMillis());
                videoService.imageCapture(captureName, this);
                break;
            case R.id.video_replay:
                // 回看用同一个视频服务: 先停直播
                videoService.viewRelease();
                // This flag is what makes onRestart replay; returning from the check list or the
                // settings screen leaves it false, so those returns do not restart play.
                replayed = true;
                UiHelper.showVideoPlayBack(this, siteKey, channelName, channelId);
                break;
            case R.id.video_check_list:
                // 这家门店的检查清单, extras 带着 siteKey / siteName
                UiHelper.showRecordDraft(this, null, getIntent().getExtras());
                break;
            case R.id.console_control:
                consoleView.setVisibility(consoleView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            default: // 标题栏右边的按钮
                UiHelper.showImageCaptureSetting(this);
                break;
        }
    }

    /** 云台: 按下转向按钮的方向 (tag), 松开停 */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On press the first argument is 0 and the direction comes from the view's tag; on
            // release the first argument is 1 with PTZ_MOVE_NONE.
            videoService.ctrlPTZ(0, Integer.parseInt((String) v.getTag()), this);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            videoService.ctrlPTZ(1, VideoRenderView.PTZ_MOVE_NONE, this);
        }
        // Returning false leaves the event unconsumed, so the button still runs its own touch
        // handling.
        return false;
    }

    @Override
    public void onControlResult(int model) {
        // Only -1 is treated as an error, and it is reported through fail on the UI thread.
        if (model == -1) {
            fail(this, R.string.sorry_disconnect_with_device);
        }
    }

    private void showQualities() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_video_image_quality);
        ListView listView = (ListView) dialog.findViewById(R.id.image_quality_list);
        // The adapter is built from the same qualities list, so a row position indexes straight
        // into it.
        listView.setAdapter(new ListViewImageQualityAdapter(this, qualities));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                chosenQuality = ((TextView) view).getText();
                // The quality value is sent, not the row position: with the default list, tapping
                // the third row sends 3.
                videoService.setVideoQuality(qualities.get(position), VideoPlayActivity.this);
            }
        });
        dialog.show();
    }

    @Override
    public void setQualityResult(final int result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (result == 0) {
                    qualityBtn.setText(chosenQuality);
                } else {
                    showToast(R.string.video_quality_failed);
                }
            }
        });
    }

    @Override
    public void captureTime(final long time) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // -1 means the capture failed; any other value is the capture time in
                // milliseconds, which becomes the draft's time.
                if (time == -1) {
                    showToast(R.string.video_capture_failed);
                } else {
                    saveDrafts(time);
                }
            }
        });
    }

    /** 截图 (原图和缩略图) 存进草稿箱, 再按截图设置去编辑或留在草稿箱 */
    private void saveDrafts(long time) {
        // Searches VideoService.Second_PATH for the file whose name starts with captureName
        // followed by "-", and takes the first match.
        File photo = new File(VideoService.Second_PATH).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith(captureName + "-");
            }
        })[0];
        Bitmap bitmap = BitmapFactory.decodeFile(photo.getPath());
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // The full image is encoded again as PNG before it is stored in the draft.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, image);
        ByteArrayOutputStream thumbnail = new ByteArrayOutputStream();
        // The thumbnail is a quarter of each side, for example 1280x720 gives 320x180.
        ThumbnailUtils.extractThumbnail(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4)
                .compress(Bitmap.CompressFormat.PNG, 100, thumbnail);
        RecordDrafts drafts = new RecordDrafts();
        drafts.setHappenedTime(DateUtils.getDate(new Date(time), "yyyy-MM-dd HH:mm:ss"));
        drafts.setSiteKey(siteKey);
        drafts.setChannelId(channelId);
        drafts.setChannelName(channelName);
        drafts.setImageBase64(image.toByteArray());
        drafts.setThumbnailImage(thumbnail.toByteArray());
        // The record is inserted before its id is read for the editor call below.
        new RecordDraftsDaoUtils(this).insert(drafts);
        // A CAPTURE_SETTING value of 0 opens the screenshot editor with the file path and the
        // draft id; any other value keeps the draft and shows a saved toast.
        if ((Integer) SharedPreferenceUtils.getPreference(this, ImageCaptureSettingActivity.CAPTURE_SETTING, "I") == 0) {
            UiHelper.showInspectionEditScreenShot(this, photo.getPath(), String.valueOf(drafts.getId()));
        } else {
            showToast(R.string.video_capture_saved);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (replayed) {
            // The flag is cleared first so a later restart from another screen does not start play
            // a second time.
            replayed = false;
            play();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is released before the logout.
        videoService.viewRelease();
        videoService.logoutServer();
    }
}
