/*
 * Connects an inspection video interface to a cloud account, a native camera library and a
 * device's live and recorded streams. initSDK keeps the Activity and starts the native layer, and
 * loginServer fetches a token and then the account's device list. setChannelId picks a serial and
 * channel, and playVideo finds that device, builds its connection info, logs in and starts the
 * live stream. The replay path needs a prior device lookup, then initReplayView, then
 * getReplayTimeIndex to fill the recording list, then replayVideo. Most callbacks fire on worker
 * threads, and those threads share deviceInfo, the playback flags and the replay handle.
 */
package com.soldanix.winnerydsdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.syrovan.api.HMDefines;
import com.syrovan.api.HMJniInterface;
import com.syrovan.yunding.model.DeviceInfo;
import com.syrovan.yunding.model.TransferServiceInfo;
import com.syrovan.yunding.wegit.VideoRenderView;
import com.soldanix.sdk.inspection.VideoService;
import com.soldanix.sdk.inspection.callback.ICaptureCallBack;
import com.soldanix.sdk.inspection.callback.IConsoleControlCallBack;
import com.soldanix.sdk.inspection.callback.IDateIndexCallBack;
import com.soldanix.sdk.inspection.callback.IDeviceAbilityCallBack;
import com.soldanix.sdk.inspection.callback.ILoadVideoCallBack;
import com.soldanix.sdk.inspection.callback.ILoginResultCallBack;
import com.soldanix.sdk.inspection.callback.ISetQualityCallBack;
import com.soldanix.sdk.inspection.callback.IVideoSpeedCallBack;
import com.soldanix.sdk.inspection.callback.InitWatchVideoCallBack;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.sdk.utils.ImageUtil;
import com.soldanix.winnerydsdk.model.RemoteRecodeFile;
import com.yunding.library.retrofit.NetRetrofitManager;
import com.yunding.library.retrofit.NetRetrofitService;
import com.yunding.library.retrofit.model.CommonResp;
import com.yunding.library.retrofit.model.DeviceModel;
import com.yunding.library.retrofit.model.LoginModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

public class YDVideoService implements VideoService {

    /**
     * Cast from the Context passed to initSDK, so a non-Activity context fails there with
     * ClassCastException; used for process lookup, DeviceInfo creation and starting the live
     * stream.
     */
    private Activity mContext;

    /**
     * Replaced by initDeviceInfo on each successful lookup in playVideo; capture, audio, PTZ,
     * ability and replay calls read it, so playVideo must have run before them.
     */
    private DeviceInfo deviceInfo;
    /**
     * Filled by getDeviceList and left null when the fetch fails; filterDevice iterates it, so a
     * successful login must come before playVideo.
     */
    private List<DeviceModel> deviceList;
    /**
     * Rebuilt on each getReplayTimeIndex call, with each found file inserted at index 0, so it
     * holds them in reverse of the order the device returned; copy-on-write lets startVideo
     * iterate it on another thread while it is filled.
     */
    private List<RemoteRecodeFile> fileList;
    /**
     * Recording picked by startVideo for the requested time; null when no listed file covers it.
     */
    private String fileName;

    /**
     * Serial number parsed by setChannelId; null or empty makes playVideo report -3.
     */
    private String sn;
    private int channelId;

    /**
     * Pattern used to parse the device's recording start and stop strings into timestamps.
     */
    private String format = "yyyy-MM-dd HH:mm:ss";

    private HMJniInterface jni = null;

    private int audioId = -1;   // 音频的句柄
    /**
     * Handle from startRemotePlayback; -1 before any playback and after a failed start, and pause,
     * resume and stop all act on it.
     */
    private int replayHandler = -1;
    /**
     * True while a remote playback handle is running; imageCapture and viewRelease pick their path
     * from this and isVideoPlay, checking the live flag first.
     */
    private boolean isVideoBackPlay = false;
    private boolean isVideoPlay = false;

    public final static String TAG = "HMVideoServer";

    /**
     * Set only by the login flow in loginServer and getDeviceList; initReplayView refuses to
     * proceed without it.
     */
    private boolean isLogin = false;

    /**
     * Creates the native interface on first use and reuses that one instance for init, audio,
     * capture, replay and uninit.
     */
    private HMJniInterface getJni() {
        if (jni == null) {
            jni = new HMJniInterface();
        }
        return jni;
    }

    @Override
    public void setChannelId(String channelId) {
        // An id without a '$' is rejected by clearing sn; channelId keeps its previous value.
        if (channelId.contains("$")) {
            // Split drops trailing empty parts: "CAM$2" gives sn CAM, channel 2; "CAM$" gives one
            // part and channel 0; "$2" gives an empty sn that playVideo rejects; "A$B$C" clears
            // sn; a non-numeric channel throws NumberFormatException.
            String[] infoArray = channelId.trim().split("\\$");
            if (infoArray.length == 1) {
                sn = infoArray[0];
                this.channelId = 0;
            } else if (infoArray.length == 2) {
                sn = infoArray[0];
                this.channelId = Integer.parseInt(infoArray[1]);
            } else {
                sn = null;
            }
        } else {
            sn = null;
        }
    }

    @Override
    public void initSDK(Context context) {
        mContext = (Activity) context;
        init();
    }

    private void init() {
        // 预先加载 DeviceInfo 类
        try {
            // Class.forName initializes DeviceInfo, running its static initializers now; a failure
            // is only printed.
            Class.forName(DeviceInfo.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        // The folder is created under external storage only when it is mounted; otherwise only a
        // log line is written, and the mkdirs result is not checked.
        initDir();

        String processName = getProcessName(android.os.Process.myPid());
        Log.e(TAG, processName);
        if (processName == null) {
            return;
        }

        // Native init runs only in the process named exactly as the package, so secondary
        // processes of the app skip it; when the name cannot be found, the method returns before
        // native init.
        boolean isMainProgress = processName.equals(mContext.getPackageName());
        if (isMainProgress) {
            // 在默认进程里初始化sdk
            getJni().init();
        }
    }

    private void initDir() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File directory = new File(Environment.getExternalStorageDirectory(), "yuuding" + File.separator);
            if (!directory.exists()) {
                directory.mkdirs();
            }
        } else {
            Log.e(TAG, "存储卡不可用");
        }
    }

    /**
     * Scans the running processes for the given pid and returns its name, or null when it is not
     * listed.
     */
    private String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        mContext.getPackageManager();
        for (ActivityManager.RunningAppProcessInfo process : lists) {
            try {
                if (process.pid == pid) {
                    return process.processName;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * The login runs on a single-thread executor and reports -1 for a network error, a non-success
     * HTTP status or a missing token; on success getDeviceList sends the final result.
     */
    @Override
    public void loginServer(final String server, final String organisation, final String username, final String password, final ILoginResultCallBack loginCallBack) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                // The host is a static field of the manager, so this assignment applies
                // process-wide.
                NetRetrofitManager.serverHost = "https://www.yd2u.com";     // 设置服务器地址
                NetRetrofitService service = NetRetrofitManager.getNetRetrofitService();     // 获取单例网络服务

                LoginModel request = new LoginModel();      // 封装网络请求参数
                request.setOrganisation(organisation);
                request.setUsername(username);
                request.setPassword(password);

                // 将请求参数model转为body数据并发起登录请求
                Call<CommonResp<HashMap<String, String>>> call = service.login(NetRetrofitManager.switchModelToBody(request));

                Response<CommonResp<HashMap<String, String>>> response = null;
                // An IOException leaves response null, which the check below treats as a network
                // failure.
                try {
                    response = call.execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (null != response && response.isSuccessful()) {
                    // 登录网络检查成功
                    HashMap<String, String> data = response.body().getData();       // 获取登录成功返回的数据
                    // A null or empty data map, or one without a token key, counts as a failed
                    // login.
                    if (null != data && !data.isEmpty() && data.containsKey("token")) {
                        String token = data.get("token");   // 获取登录成功的token，用以发送其他接口请求
                        // The token is kept in the manager's static state so later requests, such
                        // as the device query below, can use it.
                        NetRetrofitManager.setToken(token);     // 保存获取到的token
                        getDeviceList(loginCallBack);
                    } else {
                        loginCallBack.onLoginResult(-1);
                        isLogin = false;
                    }
                } else {
                    // 网络访问失败
                    loginCallBack.onLoginResult(-1);
                    isLogin = false;
                }
            }
        });
        // shutdown does not cancel the task already submitted; it lets it finish and then lets the
        // thread end.
        executorService.shutdown();
    }

    /**
     * Runs on its own executor, so a successful login passes through two worker threads before the
     * callback fires.
     */
    private void getDeviceList(final ILoginResultCallBack loginCallBack) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                deviceList = new ArrayList<>();      // 获取登录用户下的设备列表

                NetRetrofitService service = NetRetrofitManager.getNetRetrofitService();     // 获取单例网络服务
                Call<CommonResp<List<DeviceModel>>> devicesCall = service.getDevices("", "", true, true, false);   // 发起设备查询请求

                try {
                    CommonResp<List<DeviceModel>> devicesResp = devicesCall.execute().body();     // 获取网络访问结果
                    deviceList = devicesResp != null ? devicesResp.getData() : null;        // 获取返回中的数据
                } catch (IOException e) {
                    deviceList = null;
                    e.printStackTrace();
                }

                // An empty list still counts as success. Only a null list, such as one left by an
                // IOException or a response without a body, counts as failure.
                if (null == deviceList) {
                    // 没有获取到设备列表，判定为登录失败
                    isLogin = false;
                    loginCallBack.onLoginResult(-1);
                } else {
                    // 获取到设备列表，登录成功
                    isLogin = true;
                    loginCallBack.onLoginResult(0);
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Linear scan for the first device whose serial equals sn; it stamps the chosen channel on
     * that model, builds deviceInfo and returns 0, or returns -2, which playVideo passes on to its
     * caller.
     */
    private int filterDevice() {
        for (int i = 0; i < deviceList.size(); i++) {
            DeviceModel device = deviceList.get(i);

            // 根据SN确认需要播放的设备
            if (sn.equals(device.getSn())) {
                // 找到对应的设备，设置当前通道
                device.setCurrentChannel(channelId);
                initDeviceInfo(device);
                return 0;
            }
        }

        return -2;
    }

    /**
     * The NAT ports come from the device's argument map through Integer.parseInt, which throws
     * NumberFormatException when a port key is missing or not numeric.
     */
    private void initDeviceInfo(DeviceModel device) {
        Map<String,String> devParamMap = device.getArgMap();      // 网络穿透参数：外部网络所需参数
        TransferServiceInfo tranServInfo = new TransferServiceInfo();
        tranServInfo.NATServerIP1 = devParamMap.get("natip1");   // 穿透IP1
        tranServInfo.NATServerPort1 = Integer.parseInt(devParamMap.get("natport1")); // 端口1
        tranServInfo.NATServerIP2 = devParamMap.get("natip2");   // 穿透IP2
        tranServInfo.NATServerPort2 = Integer.parseInt(devParamMap.get("natport2")); // 端口2
        tranServInfo.RelayServerIP = device.getConnection().getRelayhost(); // Relay IP
        tranServInfo.RelayServerPort = device.getConnection().getRelayport(); // Relay 端口

        // Every successful lookup replaces the previous deviceInfo with a new one, after stopping
        // and logging out the previous one if it is still logged in.
        if (this.deviceInfo != null && this.deviceInfo.isLogin()) {
            this.deviceInfo.myStopVideo();
            this.deviceInfo.myLogOut();
        }
        // The same URL is used for both URI and EthernetURI.
        this.deviceInfo = new DeviceInfo(mContext);
        this.deviceInfo.GuId = device.getId();
        this.deviceInfo.mTransferServiceInfo = tranServInfo;
        // EthernetURI：内部网络所需参数
        this.deviceInfo.Name = device.getName(); // 设备名
        this.deviceInfo.SN = device.getSn(); // 序列号
        this.deviceInfo.URI = device.getmUrl();
        this.deviceInfo.EthernetURI = device.getmUrl();
        this.deviceInfo.channelid = device.getCurrentChannel();
        this.deviceInfo.LoginKey = device.getmLoginKey();
    }

    /**
     * Runs on a new thread and keeps only the last channel's ptzSupport value, so capacities with
     * values 1 then 0 report false; a null array also reports false.
     */
    @Override
    public void getDeviceAbility(final IDeviceAbilityCallBack callBack) {
        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();
                int ptzSupport = 0;
                HMDefines.ChannelCapacity[] capacities = getJni().getChannelCapacity((int) deviceInfo.getUserID());
                if (capacities != null) {
                    for (HMDefines.ChannelCapacity capacity : capacities) {
                        ptzSupport = capacity.ptzSupport;
                    }
                }
                callBack.onDeviceAbility(ptzSupport == 1);
            }
        };
        t.start();
    }

    @Override
    public void playVideo(final SurfaceView surfaceView, final InitWatchVideoCallBack startConnect) {
        // An unset or empty serial is reported as -3 on the caller's thread, before any thread
        // starts.
        if (TextUtils.isEmpty(sn)) {
            startConnect.onStartConnect(-3);
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // 查找当前通道所对应的设备
                int filterResult = filterDevice();
                if (filterResult == 0) {
                    // deviceExist records the lookup result for initReplayView, which needs a
                    // successful lookup.
                    deviceExist = true;
                } else {
                    deviceExist = false;
                    startConnect.onStartConnect(filterResult);
                    return;
                }

                // The SurfaceView must be a VideoRenderView, or this cast throws
                // ClassCastException.
                VideoRenderView renderView = (VideoRenderView) surfaceView;

                if (deviceInfo != null) {
                    // 登录设备
                    deviceInfo.myLogin();
                    if (deviceInfo.isLogin()) {
                        // 登录设备成功，连接视频
                        boolean connect = deviceInfo.myStart(mContext, 1, renderView.getNativeVideoRender());
                        startConnect.onStartConnect(connect ? 0 : -1); // 连接视频
                        isVideoPlay = connect;
                    } else {
                        // 登录设备失败
                        startConnect.onStartConnect(-1);
                        isVideoPlay = false;
                    }
                } else {
                    startConnect.onStartConnect(-1);
                }
            }
        }).start();
    }

    @Override
    public void ctrlVoice(boolean voice) {
        // Opening audio uses the current channel and stores the returned handle; closing passes
        // that stored handle back to the native layer.
        if (voice) {
            HMDefines.OpenAudioParam param = new HMDefines.OpenAudioParam();
            param.channel = deviceInfo.channelid;
            HMDefines.OpenAudioRes res = new HMDefines.OpenAudioRes();
            audioId = getJni().startAudio((int) deviceInfo.getUserID(), param, res);
        } else {
            getJni().stopAudio(audioId);
        }
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void setVideoQuality(int quality, ISetQualityCallBack callBack) {

    }

    @Override
    public void getVideoQuality(InitWatchVideoCallBack callBack) {
    }

    @Override
    public void imageCapture(final String fileName, final ICaptureCallBack captureCallBack) {
        // 截图文件夹
        File albumDir = new File(ALBUM_PATH);
        if (!albumDir.exists()) {
            albumDir.mkdir();
        }
        File captureDir = new File(Second_PATH);
        if (!captureDir.exists()) {
            captureDir.mkdir();
        }

        new Thread() {
            @Override
            public void run() {
                super.run();
                boolean success = false;
                // The file name joins the given name, a hyphen, the current local time in the
                // pattern and a .png suffix.
                String filePath = Second_PATH + fileName + "-" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) + ".png";

                // Live capture takes precedence over replay capture; when neither flag is set,
                // success stays false and -1 is reported.
                if (isVideoPlay) {
                    if (deviceInfo != null) {
                        success = deviceInfo.localCaptureJpg2File(filePath);
                    } else {
                        success = false;
                        captureCallBack.captureTime(-1);
                    }
                } else if (isVideoBackPlay) {
                    // During replay the frame comes from the native layer as bytes and is written
                    // out by formatDataToBmp.
                    byte[] data = getJni().localCapture(1);
                    success = formatDataToBmp(data, filePath);
                }
                if (success) {
                    // On success the callback receives the current epoch time in milliseconds
                    // instead of a file path.
                    captureCallBack.captureTime(new Date().getTime());
                } else {
                    captureCallBack.captureTime(-1);
                }
            }
        }.start();
    }

    /**
     * Decodes the bytes to a Bitmap and writes it as PNG; it returns false for null data, bytes
     * that do not decode, a file that cannot be opened or an IOException on flush or close, and
     * otherwise returns the compress result.
     */
    private boolean formatDataToBmp(byte[] data, String path) {
        if (data == null) {
            return false;
        }
        Bitmap bitmap = ImageUtil.getPicFromBytes(data, null);
        if (bitmap == null)
            return false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (out == null)
            return false;
        // PNG is lossless, so Android ignores the quality argument of 80.
        boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 80, out);
        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return compressed;
    }

    /**
     * Set by initReplayView; getReplayTimeIndex returns null until it is true.
     */
    private boolean initView = false;
    private boolean deviceExist = false;

    @Override
    public void getReplayTimeIndex(final String date, final IDateIndexCallBack callBack) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // 如果view未初始化，则返回空
                if (!initView) {
                    callBack.onTimeIndexResult(null);
                    return;
                }

                // 初始化文件列表
                fileList = new CopyOnWriteArrayList<>();

                // date must start with a yyyy-MM-dd day, or substring throws; the query then
                // covers that whole day from 00:00:00 to 23:59:59.
                String day = date.substring(0, 10);
                Calendar calendar = DateUtils.formatStrToCalendar(day, "yyyy-MM-dd");
                int month = 0;
                if (calendar != null) {
                    // Calendar.MONTH counts from 0, so one is added; when the day cannot be parsed
                    // the month stays 0.
                    month = calendar.get(Calendar.MONTH) + 1;
                }

                if (deviceInfo != null) {
                    // 登录设备
                    deviceInfo.myLogin();
                    // Both a successful device login and a nonzero native user id are required
                    // before searching.
                    if (deviceInfo.isLogin() && (int) deviceInfo.getUserID() != 0) {
                        HMDefines.RemoteFindFileParam param = new HMDefines.RemoteFindFileParam();
                        param.channel = deviceInfo.channelid;
                        param.month = "" + month;
                        param.startTime = day + " 00:00:00";
                        param.stopTime = day + " 23:59:59";
                        param.recordType = 7;
                        param.searchMode = 1;

                        int handle = getJni().OpenFindRemoteFile((int) deviceInfo.getUserID(), param);
                        ArrayList<Map<String, Long>> indexList = new ArrayList<>();
                        if (handle != -1) {
                            // Pulls files until findRemoteNextFile returns null, then closes the
                            // search handle; each file adds a start and end entry to the index in
                            // device order and a RemoteRecodeFile at the front of fileList.
                            while (true) {
                                HMDefines.RemoteFileInfo info = getJni().findRemoteNextFile(handle);
                                if (info != null) {
                                    long start = DateUtils.formatStrToStamp(info.startTime, format);
                                    long end = DateUtils.formatStrToStamp(info.stopTime, format);
                                    fileList.add(0, new RemoteRecodeFile(info.fileName, start, end));
                                    Map<String, Long> timeMap = new HashMap<>();
                                    timeMap.put("start", start);
                                    timeMap.put("end", end);
                                    indexList.add(timeMap);
                                } else {
                                    break;
                                }
                            }
                            getJni().CloseFindRemoteFile(handle);
                        } else {
                            // A failed search returns null and leaves fileList empty, so a later
                            // replay finds no file.
                            callBack.onTimeIndexResult(null);
                            return;
                        }
                        callBack.onTimeIndexResult(indexList);
                    } else {
                        callBack.onTimeIndexResult(null);
                    }
                } else {
                    callBack.onTimeIndexResult(null);
                }
            }
        });
        t.start();
    }

    /**
     * Checks state synchronously, requiring a login, a successful device lookup in playVideo and a
     * built deviceInfo; the view argument is not used.
     */
    @Override
    public void initReplayView(SurfaceView surfaceView, InitWatchVideoCallBack startConnect) {
        if (isLogin && deviceExist && deviceInfo != null) {
            initView = true;
            startConnect.onStartConnect(0);
        } else {
            initView = false;
            startConnect.onStartConnect(-1);
        }
    }

    @Override
    public void replayVideo(long time, boolean play, SurfaceView surfaceView, ILoadVideoCallBack callBack) {
        // A time of 0 means pause or resume depending on play; any other time starts playback of
        // the recording that covers it.
        if (time == 0) {
            pauseVideo(play, callBack);
        } else {
            startVideo(time, callBack);
        }
    }

    /**
     * Runs on the caller's thread; success reports (0, isPlay) and failure reports (-1, !isPlay),
     * so a failed resume reports (-1, false), meaning still paused.
     */
    private void pauseVideo(boolean isPlay, ILoadVideoCallBack callBack) {
        int result;
        if (isPlay) {
            result = getJni().resumeRemotePlayback(replayHandler);
        } else {
            result = getJni().pauseRemotePlayback(replayHandler);
        }

        if (result == 0) {
            callBack.onLoadVideoResult(0, isPlay);
        } else {
            callBack.onLoadVideoResult(-1, !isPlay);
        }
    }

    private void startVideo(final long time, final ILoadVideoCallBack callBack) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // Stops any running playback before choosing a new file.
                if (isVideoBackPlay) {
                    stopVideo();
                }
                // 查找包含该时间点的录像文件
                fileName = null;
                // fileList is null until getReplayTimeIndex has run, so that call must come first;
                // with files covering 100-200 and 200-300, a time of 200 picks the second one.
                for (RemoteRecodeFile file : fileList) {
                    // A file covers its start up to, not including, its end. If nothing matches,
                    // fileName stays null.
                    if (file.getStartTime() <= time && time < file.getEndTime()) {
                        fileName = file.getFileName();
                        break;
                    }
                }

                Log.e("VideoReplayService", "" + System.currentTimeMillis());

                HMDefines.RemotePlaybackParm param = new HMDefines.RemotePlaybackParm();
                param.key = deviceInfo.LoginKey;
                param.channel = deviceInfo.channelid;
                param.fileName = fileName;
                param.playbackTime = 1;
                param.playbackMode = 1;
                HMDefines.RemotePlaybackRes res = new HMDefines.RemotePlaybackRes();
                // The new handle overwrites the old one before the check, so a failed start leaves
                // -1 here.
                replayHandler = getJni().startRemotePlayback((int) deviceInfo.getUserID(), param, res);

                if (replayHandler == -1) {
                    callBack.onLoadVideoResult(-1, false);
                    isVideoBackPlay = false;

                } else {
                    isVideoBackPlay = true;
                    callBack.onLoadVideoResult(0, true);
                }
            }
        });
        t.start();
    }

    /**
     * Stops the current handle but leaves replayHandler and isVideoBackPlay as they are;
     * startVideo overwrites both right after.
     */
    private void stopVideo() {
        if (replayHandler != -1) {
            getJni().stopRemotePlayback(replayHandler);
        }
    }

    @Override
    public void viewRelease() {
        // Only one stream is released per call, the live stream first; flags are cleared only when
        // the stop succeeds, so a failed release can be tried again.
        if (isVideoPlay) {
            boolean stopResult = deviceInfo.myStopVideo();
            if (stopResult) {
                isVideoPlay = false;
                // The device is logged out only after the live stream has stopped.
                deviceInfo.myLogOut();
            }
        } else if (isVideoBackPlay) {
            int stop = getJni().stopRemotePlayback(replayHandler);
            if (stop == 0) {
                isVideoBackPlay = false;
            }
        }
    }

    @Override
    public void setVideoSpeed(int speed, IVideoSpeedCallBack callBack) {

    }

    @Override
    public long offsetTime() {
        // Integer division truncates, so a native value of 12345 yields 12.
        return getJni().getRemoteCurrentTime() / 1000;
    }

    @Override
    public void ctrlPTZ(int direction, final int value, final IConsoleControlCallBack callBack) {
        Thread t = new Thread() {
            @Override
            public void run() {
                super.run();
                if (deviceInfo == null) {
                    callBack.onControlResult(-1);
                    return;
                }
                // Direction 0 sends value as the PTZ command and reports value back on success or
                // -1 on failure; direction 1 sends a fixed command without calling back; other
                // directions do nothing.
                if (direction == 0) {
                    int result = deviceInfo.devicePtz(deviceInfo.channelid, value, 5);
                    if (result == 0) {
                        callBack.onControlResult(value);
                    } else {
                        callBack.onControlResult(-1);
                    }
                } else if (direction == 1) {
                    deviceInfo.devicePtz(deviceInfo.channelid, 6, 5);
                }
            }
        };
        t.start();
    }

    @Override
    public void logoutServer() {
        // Only releases the native layer; the login flag, token and deviceInfo are left as they
        // are.
        getJni().uninit();
    }
}
