/*
 * Holds app-wide state for the logged-in user and the chosen language, reachable through
 * getInstance once the constructor has run. onCreate starts the HTTP client, installs a crash
 * handler, and registers the monitoring and crash SDKs. It then applies the saved language, copies
 * the app id and secret from manifest meta-data into Constant, and restores the login from
 * preferences. User fields are cached in memory and getters fall back to SharedPreferences when
 * the cache is empty. saveLoginInfo writes both the cache and the preferences.
 */
package com.soldanix.zky.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pgyersdk.crash.PgyCrashManager;
import com.soldanix.sdk.constants.Constant;
import com.soldanix.sdk.model.bean.User;
import com.soldanix.sdk.okhttp.OkHttpRequest;
import com.soldanix.sdk.utils.MD5Utils;
import com.soldanix.sdk.utils.SharedPreferenceUtils;
import com.soldanix.sdk.utils.StrUtil;
import com.soldanix.zky.utils.AppUtils;
import com.soldanix.zky.widget.dialog.CustomDialog;
import com.tencent.android.tpush.XGPushManager;

import java.util.Locale;

/**
 * 功能:应用的全局数据保存
 */

@NBSInstrumented
public class Application extends android.app.Application {

    private static String TAG = "Application";

    /**
     * Set in the constructor, so it is non-null once the system creates the application object,
     * before onCreate runs.
     */
    private static Application instance;
    /**
     * In-memory copies of stored login fields; getters read the preference whenever the copy is
     * null or empty.
     */
    private String customerid;
    private String videoServices;
    private String loginUid;
    private String language;
    private String userName;
    /**
     * Set true only by initLoginInfo or saveLoginInfo and reset by cleanLoginInfo; it is never
     * stored in preferences.
     */
    private boolean login = false;
    /**
     * The handler installed before onCreate replaced it; onBlooey delegates to it last.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;


    /**
     * Logs the throwable and its cause and tries to show a dialog. The finally block makes sure
     * the saved handler still runs even if showCrashDialog throws.
     */
    private Thread.UncaughtExceptionHandler onBlooey = new Thread.UncaughtExceptionHandler() {

        public void uncaughtException(Thread thread, Throwable ex) {
            Log.e(TAG, "Uncaught exception  ", ex);
            if (ex.getCause() != null) {
                Log.e(TAG, ex.getCause().toString());
            }
            try {
                showCrashDialog(ex);
            } finally {
                // the runtime's own handler ends the process
                defaultHandler.uncaughtException(thread, ex);
            }
        }
    };

    public Application() {

        instance = this;

    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        OkHttpRequest.init(this);
        // Captured before onBlooey is installed, so the delegate is the earlier handler and not
        // onBlooey itself, which would call itself again.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(onBlooey);
        //pugy-sdk
        PgyCrashManager.register(this);

        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true).start(this.getApplicationContext());
        // Language is applied before login info is restored, and getTokenParams sets
        // Constant.APP_ID and APP_SECRET before onCreate returns.
        initLanguage();
        getTokenParams();
        initLoginInfo();
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    /**
     * 根据本地的语言环境设置设备语言和保存应用语言
     */
    private void initLanguage() {
        // A saved language takes precedence: if it differs from the device language, the resources
        // are switched to it. When none is saved, the device language is stored as the choice.
        String localLanguage = (String) SharedPreferenceUtils.getPreference(
                this, "self_lang", "S");
        if (!TextUtils.isEmpty(localLanguage)) {
            String currentLanguage = AppUtils.getLanguage(this);
            if (!currentLanguage.equals(localLanguage)) {
                toCurrentLanguage(localLanguage);
            }
            language = currentLanguage;
        } else {
            String curlanguage = AppUtils.getLanguage(this);
            SharedPreferenceUtils.setPreference(this, "self_lang",
                    curlanguage, "S");
            language = curlanguage;
        }
    }

    void showCrashDialog(Throwable ex) {
        // Title and message come from the throwable's toString, and only an OK button is shown.
        CustomDialog customDialog = new CustomDialog.Builder(this)
                .setTitle("客户端异常")
                .setMessage(ex.toString())
                .setPositiveButton("OK", null)
                .setNegativeBtnShow(false).create();
        customDialog.show();

    }

    /**
     * 使类的共有属性其他类获取, 简单单例<br/>
     */
    public static Application getInstance() {
        return instance;
    }

    /**
     * Reapplies the app language after any configuration change, so a device locale change does
     * not override the in-app choice.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        toCurrentLanguage(getLanguage());
    }

    /**
     * 转换当前的语言环境，更新设备语言
     */
    public void toCurrentLanguage(String mlanguage) {
        // 切换语言
        Resources resources = getApplicationContext().getResources();
        Locale locale;
        // 设置应用内语言设置
        if (mlanguage.contains("en")) {
            locale = new Locale(Locale.ENGLISH.getLanguage());

        } else if (mlanguage.contains("TW")) {
            locale = new Locale(Locale.TRADITIONAL_CHINESE.getLanguage(),
                    Locale.TRADITIONAL_CHINESE.getCountry());

        } else {
            locale = new Locale(Locale.SIMPLIFIED_CHINESE.getLanguage());
        }
        // Both the JVM default locale and the resource configuration are changed, so formatting
        // and resource lookups use the same language.
        Locale.setDefault(locale);
        Configuration configs = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // 设置系统语言状态
        if (mlanguage.contains("en")) {
            configs.locale = Locale.ENGLISH;

        } else if (mlanguage.contains("TW")) {

            configs.locale = Locale.TRADITIONAL_CHINESE;

        } else {
            configs.locale = Locale.SIMPLIFIED_CHINESE;

        }
        // The application's own resources change in place on every version: createConfigurationContext
        // would only return a new context.
        resources.updateConfiguration(configs, dm);

        String lang = AppUtils.getLanguage(this);
        System.out.print(lang);
    }

    /**
     * 获取应用语言环境
     *
     * @return 返回应用语言
     */
    public String getLanguage() {

        // A stored value wins; the in-memory field is returned only when nothing is stored.
        String localLanguage = (String) SharedPreferenceUtils.getPreference(
                this, "self_lang", "S");
        if (TextUtils.isEmpty(localLanguage)) {
            return language;
        }
        return localLanguage;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * @return 该变量返回是否验证的信息
     */
    public boolean isLogin() {
        return this.login;
    }

    /**
     * Returns the cached id, or the "user.customerid" preference when the cache is null or empty.
     */
    public String getCustomerid() {
        if (TextUtils.isEmpty(customerid)) {
            return (String) SharedPreferenceUtils.getPreference(
                    Application.this, "user.customerid", "S");
        } else {
            return customerid;
        }
    }

    public String getVideoService() {
        if (TextUtils.isEmpty(videoServices)) {
            return (String) SharedPreferenceUtils.getPreference(
                    Application.this, "user.videoService", "S");
        } else {
            return videoServices;
        }
    }

    public boolean isSupervisor() {
        return (boolean) SharedPreferenceUtils.getPreference(
                Application.this, "user.supervisor", "B");
    }

    /**
     * 是否是老板
     */
    public boolean isBoss() {
        return (boolean) SharedPreferenceUtils.getPreference(
                Application.this, "user.boos", "B");
    }

    /**
     * 获取当前登陆用户的uid
     */
    public String getLoginUid() {
        if (TextUtils.isEmpty(loginUid)) {
            return (String) SharedPreferenceUtils.getPreference(
                    Application.this, "user.uid", "S");
        } else {
            return loginUid;
        }
    }

    public String getUserName() {
        if (TextUtils.isEmpty(userName)) {
            return (String) SharedPreferenceUtils.getPreference(
                    Application.this, "user.username", "S");
        } else {
            return userName;
        }
    }

    /**
     * 用户退出，清楚保存的登录信息、
     */
    public void logout() {
        cleanLoginInfo();
        cleanToken();
    }

    /**
     * 初始化时读取登录用户信息
     */
    public void initLoginInfo() {

        // Login is restored only when a non-blank username is stored and remember-me is true;
        // otherwise logout clears the stored uid, name and token entries.
        User user = getLoginInfo();
        boolean stateflg = true;
        if (null != user) {

            stateflg = user.isRememberMe();
        }

        if (null != user && StrUtil.isNotBlank(user.getUsername()) && stateflg) {
            this.userName = user.getUsername();
            this.customerid = user.getCustomerid();
            this.loginUid = user.getId();
            this.login = true;
            // Registers for push under the restored uid, read back through getLoginUid.
            XGPushManager.registerPush(this, getLoginUid());
        } else {
            logout();
        }
    }

    /**
     * 保存登录信息到全局数据
     */
    public void saveLoginInfo(User user) {
        // Fills the in-memory fields first, then saves each field under its "user." key so
        // initLoginInfo can restore them after a restart.
        this.loginUid = user.getUid();
        this.customerid = user.getCustomerid();
        this.userName = user.getUsername();
        this.login = true;

        SharedPreferenceUtils.setPreference(Application.this, "user.uid",
                user.getUid(), "S");
        SharedPreferenceUtils.setPreference(Application.this,
                "user.customerid", user.getCustomerid(), "S");
        SharedPreferenceUtils.setPreference(this, "user.username",
                user.getUsername(), "S");
        SharedPreferenceUtils.setPreference(this, "user.realName",
                user.getRealName(), "S");
        SharedPreferenceUtils.setPreference(this, "user.company",
                user.getCompany(), "S");
        SharedPreferenceUtils.setPreference(this, "user.token",
                user.getToken(), "S");
        SharedPreferenceUtils.setPreference(this, "user.jointime",
                user.getJointime(), "S");
        SharedPreferenceUtils.setPreference(this, "user.isRememberMe",
                user.isRememberMe(), "B");

        // The password is stored only in its MD5Utils.encrypt form; if that throws, the fields
        // already written stay saved and only the message is logged.
        try {
            SharedPreferenceUtils.setPreference(
                    this,
                    "user.pass",
                    MD5Utils.encrypt("YOUR_PASS_KEY",
                            user.getPass()), "S");

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());

        }
        // Push registration uses the newly saved uid.
        XGPushManager.registerPush(this, user.getUid());
    }

    /**
     * 清除保存的登录信息
     */
    public void cleanLoginInfo() {
        // Clears only the name, uid and login flag; customerid, "user.token" and the other saved
        // user fields stay.
        this.userName = null;
        this.login = false;
        this.loginUid = null;
        // 清理保存的用户信息
        SharedPreferenceUtils.setPreference(this, "user.username", "", "S");
        SharedPreferenceUtils.setPreference(this, "user.uid", "", "S");
    }

    private void cleanToken() {
        // These "app." token keys are separate from the "user.token" entry that saveLoginInfo
        // writes.
        SharedPreferenceUtils.setPreference(this, "app.token", null, "S");
        SharedPreferenceUtils.setPreference(this, "app.tokenInvalidTime", "0",
                "S");
    }

    /**
     * 获取用户信息
     */
    public User getLoginInfo() {
        // Builds a fresh User from the stored preferences on each call, so it never returns null.
        User user = new User();

        user.setUid((String) SharedPreferenceUtils.getPreference(this,
                "user.uid", "S"));
        user.setCustomerid((String) SharedPreferenceUtils.getPreference(this,
                "user.customerid", "S"));
        user.setUsername((String) SharedPreferenceUtils.getPreference(this,
                "user.username", "S"));
        user.setRealName((String) SharedPreferenceUtils.getPreference(this,
                "user.realName", "S"));
        user.setCompany((String) SharedPreferenceUtils.getPreference(this,
                "user.company", "S"));
        user.setToken((String) SharedPreferenceUtils.getPreference(this,
                "user.token", "S"));
        user.setJointime((String) SharedPreferenceUtils.getPreference(this,
                "user.jointime", "S"));
        user.setRememberMe((Boolean) SharedPreferenceUtils.getPreference(this,
                "user.isRememberMe", "B"));
        user.setBoss((Boolean) SharedPreferenceUtils.getPreference(this, "user.boos", "B"));
        return user;
    }

    private void getTokenParams() {

        ApplicationInfo appInfo = null;
        try {
            // Reads manifest meta-data; if the package lookup fails, the Constant values keep
            // whatever they held before.
            appInfo = getApplicationContext().getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (null != appInfo) {
            Constant.APP_ID = appInfo.metaData.getString("appid");
            Constant.APP_SECRET = appInfo.metaData.getString("appsecret");

        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }
}
