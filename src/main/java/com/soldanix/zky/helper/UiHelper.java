/*
 * Gathers the app's screen navigation into static methods that each build an explicit Intent,
 * attach extras under fixed string keys and start the target screen. A method either starts the
 * screen plainly or with one of the request codes declared here, which come back to the caller's
 * onActivityResult. uiDirection is the menu router: it maps a Menu's id to one of these methods
 * and, for report menus, also sends an access record through ApiManager. The class keeps no
 * mutable state; besides its constants it reads only the Application singleton. Broadcast action
 * names and list load kinds are also kept here so senders and receivers refer to one definition.
 */
package com.soldanix.zky.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.soldanix.sdk.model.bean.Channel;
import com.soldanix.sdk.model.bean.Menu;
import com.soldanix.sdk.model.bean.Message;
import com.soldanix.sdk.model.bean.MessageMenu;
import com.soldanix.sdk.model.bean.MultiBarChartBean;
import com.soldanix.sdk.model.bean.MultiLineChartBean;
import com.soldanix.sdk.model.bean.PieChartBean;
import com.soldanix.sdk.model.bean.ShopHours;
import com.soldanix.sdk.model.bean.SingleBarChartBean;
import com.soldanix.sdk.model.bean.SingleLineChartBean;
import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.model.resp.RespPos;
import com.soldanix.sdk.model.resp.RespStoreLabel;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.PropertiesUtils;
import com.soldanix.sdk.utils.StrUtil;
import com.soldanix.zky.R;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.constants.MenuIdentity;
import com.soldanix.zky.constants.Module;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.DateSelectActivity;
import com.soldanix.zky.ui.MenuListActivity;
import com.soldanix.zky.ui.WebviewActivity;
import com.soldanix.zky.ui.WeekSelectActivity;
import com.soldanix.zky.ui.account.AccountAddActivity;
import com.soldanix.zky.ui.account.AccountDetailActivity;
import com.soldanix.zky.ui.account.AccountListActivity;
import com.soldanix.zky.ui.account.AccountModifyActivity;
import com.soldanix.zky.ui.accurateGroup.AccurateGroupActivity;
import com.soldanix.zky.ui.attention.AttentionActivity;
import com.soldanix.zky.ui.attention.HeatMapActivity;
import com.soldanix.zky.ui.businesshours.ShopHoursActivity;
import com.soldanix.zky.ui.businesshours.ShopHoursAddActivity;
import com.soldanix.zky.ui.businesshours.ShopHoursDetailActivity;
import com.soldanix.zky.ui.businesshours.ShopHoursListActivity;
import com.soldanix.zky.ui.businesshours.ShopHoursModifyActivity;
import com.soldanix.zky.ui.device.AddDevActivity;
import com.soldanix.zky.ui.device.ChangeDevNetActivity;
import com.soldanix.zky.ui.device.CountLineConfigActivity;
import com.soldanix.zky.ui.device.DevListActivity;
import com.soldanix.zky.ui.device.DevNetConfigActivity;
import com.soldanix.zky.ui.inform.CustomerDetailsActivity;
import com.soldanix.zky.ui.inform.CustomerInShopActivity;
import com.soldanix.zky.ui.inspection.InspectRecordAnalysisActivity;
import com.soldanix.zky.ui.inspection.InspectSiteListActivity;
import com.soldanix.zky.ui.inspection.live.EditInspRecDetailsActivity;
import com.soldanix.zky.ui.inspection.live.InterruptedStoreActivity;
import com.soldanix.zky.ui.inspection.live.LiveInspectionCameraActivity;
import com.soldanix.zky.ui.inspection.live.LiveInspectionListActivity;
import com.soldanix.zky.ui.inspection.live.LiveStoreInspectionActivity;
import com.soldanix.zky.ui.inspection.record.InspPhotoEditActivity;
import com.soldanix.zky.ui.inspection.record.InspRecDetailsActivity;
import com.soldanix.zky.ui.inspection.record.InspRecDraftsActivity;
import com.soldanix.zky.ui.inspection.record.InspRecListActivity;
import com.soldanix.zky.ui.inspection.remote.ImageCaptureSettingActivity;
import com.soldanix.zky.ui.inspection.remote.InspectDeviceListActivity;
import com.soldanix.zky.ui.inspection.remote.ProblemCategoryListActivity;
import com.soldanix.zky.ui.inspection.remote.RecordDraftActivity;
import com.soldanix.zky.ui.inspection.remote.VideoPlayActivity;
import com.soldanix.zky.ui.inspection.remote.VideoReplayActivity;
import com.soldanix.zky.ui.label.LabelAddActivity;
import com.soldanix.zky.ui.label.LabelListActivity;
import com.soldanix.zky.ui.login.FindPswActivity;
import com.soldanix.zky.ui.login.IpConfigActivity;
import com.soldanix.zky.ui.login.LanguageActivity;
import com.soldanix.zky.ui.login.LoginActivity;
import com.soldanix.zky.ui.login.RegisterActivity;
import com.soldanix.zky.ui.me.AboutActivity;
import com.soldanix.zky.ui.me.FeedbackActivity;
import com.soldanix.zky.ui.me.ModifyPswActivity;
import com.soldanix.zky.ui.me.SettingsActivity;
import com.soldanix.zky.ui.me.UserInfoActivity;
import com.soldanix.zky.ui.message.MessageListActivity;
import com.soldanix.zky.ui.message.MsgDetailActivity;
import com.soldanix.zky.ui.pos.AddPosActivity;
import com.soldanix.zky.ui.pos.PosDetailActivity;
import com.soldanix.zky.ui.pos.PosHistoryActivity;
import com.soldanix.zky.ui.report.AccurateTrafficActivity;
import com.soldanix.zky.ui.report.BatchFlowActivity;
import com.soldanix.zky.ui.report.CompAnalActivity;
import com.soldanix.zky.ui.report.CustomerAnalysisActivity;
import com.soldanix.zky.ui.report.CustomerAttrsActivity;
import com.soldanix.zky.ui.report.FlowDetailsActivity;
import com.soldanix.zky.ui.report.LandScapeChartActivity;
import com.soldanix.zky.ui.report.PassingFlowActivity;
import com.soldanix.zky.ui.report.StoreRankActivity;
import com.soldanix.zky.ui.report.TrafficAnalysisActivity;
import com.soldanix.zky.ui.report.TrafficPeakActivity;
import com.soldanix.zky.ui.site.AddSiteActivity;
import com.soldanix.zky.ui.site.ModifySiteActivity;
import com.soldanix.zky.ui.site.SiteDetailsActivity;
import com.soldanix.zky.ui.site.SiteListActivity;
import com.soldanix.zky.ui.start.GuideActivity;
import com.soldanix.zky.ui.tab.TabActivity;
import com.soldanix.zky.widget.siteselect.MultiSelSiteActivity;
import com.soldanix.zky.widget.siteselect.SearchSiteActivity;
import com.soldanix.zky.widget.siteselect.SelSiteActivity;
import com.soldanix.zky.widget.siteselect.SelSiteByLabelDetailsActivity;
import com.soldanix.zky.zxing.activity.ActivityCapture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Ui帮助类
 */
public class UiHelper {

    /**
     * Broadcast action strings shared by sender and receiver. Intent filters match on exact string
     * equality, so both sides must use the same constant, and changing a value here reaches only
     * code that refers to the constant rather than to a copied literal.
     */
    public static final String INTENT_ACTION_DEFAULT_SITE_CHANGED = "com.soldanix.kl.ui.report.refresh";
    /**
     * Action for a broadcast that asks device screens to reload.
     */
    public static final String INTENT_ACTION_DEVICE_REFRESH = "com.soldanix.kl.ui.device.refresh";

    /**
     * Action for a broadcast that asks POS screens to reload.
     */
    public static final String INTENT_ACTION_POS_REFRESH = "com.soldanix.kl.ui.pos.refresh";

    /**
     * Action for a broadcast that asks business-hours screens to reload.
     */
    public static final String INTENT_ACTION_HOURS_REFRESH = "com.soldanix.kl.ui.hours.refresh";

    /**
     * This value and INTENT_ACTION_STORE_CHANGED share a prefix and differ only in their last
     * segment, so each is a separate action and a receiver must register for both to hear both.
     */
    public static final String INTENT_ACTION_STORE_REFRESH = "com.soldanix.kl.ui.sotre.refresh";

    /**
     * Separate action from the store refresh one above; a filter holding only one of them does not
     * match the other.
     */
    public static final String INTENT_ACTION_STORE_CHANGED = "com.soldanix.kl.ui.sotre.chanage";

    /**
     * Action for a broadcast tied to inspection record handling; its value ends in "refresh".
     */
    public static final String INTENT_ACTION_INSPECTION_RECORD_HANDLE = "com.soldanix.kl.ui.inspectionRecord.refresh";

    /**
     * The two photo actions differ only in their "edit" or "select" segment, so they are separate
     * actions.
     */
    public static final String INTENT_ACTION_INSPECTION_EDIT_PHOTO = "com.soldanix.kl.ui.inspection.edit.photo";
    public static final String INTENT_ACTION_INSPECTION_SELECT_PHOTO = "com.soldanix.kl.ui.inspection.select.photo";

    /**
     * Four actions used around the count-line configuration screen, whose class name is embedded
     * in each string.
     */
    public static final String INTENT_ACTION_CONFIGRESOURCE_REFRESH = "com.soldanix.kl.ui.CountLineConfigActivity.CONFIG.REFRESH";
    public static final String INTENT_ACTION_UPDATE_IMAGE = "com.soldanix.kl.ui.CountLineConfigActivity.update";
    public static final String INTENT_ACTION_SAVE_COUNTLINE = "com.soldanix.kl.ui.CountLineConfigActivity.save.countline";
    public static final String INTENT_ACTION_UNBIND = "com.soldanix.kl.ui.CountLineConfigActivity.unbind";

    /**
     * Action whose value names a label list fetch.
     */
    public static final String INTENT_ACTION_GET_LABEL_LIST = "com.soldanix.kl.ui.manage.getLabelList";

    /**
     * Action for a broadcast about a language change.
     */
    public static final String INTENT_ACTION_LANGUAGE_CHANGED = "com.soldanix.kl.ui.language.changed";

    /**
     * Request codes go to startActivityForResult and return unchanged as requestCode in
     * onActivityResult. The values 1 through 27 are all different, so a caller can branch on the
     * code alone, provided it also does not use a bare literal that collides with one of them.
     */
    public static final int REQUEST_CODE_FOR_RESULT_PHONE = 1;
    public static final int REQUEST_CODE_FOR_RESULT_REGISTER = 2;
    public static final int REQUEST_CODE_FOR_RESULT_ADDSTORE = 3;
    /**
     * Used by both showAccountAdd and showAccountModify, so a caller's onActivityResult cannot
     * tell an add from a modify by this code.
     */
    public static final int REQUEST_CODE_FOR_RESULT_ADDACCOUNT = 4;
    public static final int REQUEST_CODE_FOR_RESULT_DELANDDISACCOUNT = 5;
    public static final int REQUEST_CODE_FOR_RESULT_POSDEL = 6;
    public static final int REQUEST_CODE_FOR_RESULT_POSUPT = 7;
    /**
     * Returned when the date picker started by showDateSelect finishes.
     */
    public static final int REQUEST_CODE_FOR_RESULT_DATESEL = 8;
    public static final int REQUEST_CODE_FOR_RESULT_UNBINDDEVICE = 9;
    /**
     * Request code for the system contact picker started by showPhoneContacts.
     */
    public static final int REQUEST_CODE_FOR_RESULT_PHONECONTACTS = 10;
    public static final int REQUEST_CODE_FOR_RESULT_CLOSE_ME = 11; //通过扫码界面修改后关闭跳转到这个界面的界面
    /**
     * Shared by the single-select and multi-select site screens, so the caller handles both the
     * same way under one code.
     */
    public static final int REQUEST_CODE_FOR_RESULT_SELECT_SITE = 12;
    public static final int REQUEST_CODE_FOR_RESULT_OPEN_CAMERA = 13;
    public static final int REQUEST_CODE_FOR_RESULT_NET_CONFIG = 14;
    public static final int REQUEST_CODE_FOR_RESULT_SEARCH_SITE = 15;
    public static final int REQUEST_CODE_FOR_RESULT_WEEKSEL = 16;
    public static final int REQUEST_CODE_FOR_RESULT_HOURSDEL = 17;
    public static final int REQUEST_CODE_FOR_RESULT_HOURSUPT = 18;
    public static final int REQUEST_CODE_FOR_RESULT_INSPECTION_RECORD = 19;
    public static final int REQUEST_CODE_FOR_RESULT_INSPECTION_RECORD_LIST = 20;

    /**
     * Used by all four showInspectionEditScreenShot overloads and by the fragment overload of
     * showLiveInspectionCameraActivity.
     */
    public static final int REQUEST_CODE_FOR_RESULT_INSPECTION_EDIT_PHOTO = 21;
    public static final int REQUEST_CODE_FOR_RESULT_SETTING_IP = 22;
    public static final int REQUEST_CODE_FOR_RESULT_SET_LANGUAGE = 23;
    public static final int REQUEST_CODE_FOR_RESULT_RESOLVE_RECORD = 24;
    public static final int REQUEST_CODE_FOR_INSPECTION_LIST_RECORD_DETAIL = 25;
    /**
     * Value 26 is not passed anywhere in this class.
     */
    public static final int RESULT_CODE_FOR_INSPECTION_LIST_RECORD_DETALT = 26;
    /**
     * Despite the RESULT_ prefix, showLabelDetails passes this value as a request code, so it
     * comes back as requestCode, not resultCode.
     */
    public static final int RESULT_CODE_FOR_LABEL_DETAILS_SELECT = 27;

    //页面加载类型
    public static final int LISTVIEW_ACTION_INIT = 1;
    /**
     * List load kinds with the distinct values 1 to 4, kept here so every list screen compares
     * against the same numbers.
     */
    public static final int LISTVIEW_ACTION_REFRESH = 2;
    public static final int LISTVIEW_ACTION_SCROLL = 3;
    public static final int LISTVIEW_ACTION_CHANGE_CATALOG = 4;

    /**
     * 进入指南页面
     *
     * @param cont
     */
    public static void showGuide(Activity cont) {
        // Plain start with no extras and no result expected.
        Intent intent = new Intent(cont, GuideActivity.class);
        cont.startActivity(intent);
    }

    /**
     * 进入登陆页面
     **/
    public static void showLogin(Activity cont) {
        // NEW_TASK together with CLEAR_TASK clears the whole current task before login opens, so
        // pressing back from login leaves the app instead of returning to a signed-in screen.
        Intent intent = new Intent(cont, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        cont.startActivity(intent);
    }

    /**
     * 进入IP配置页面
     **/
    public static void showIpConfig(Activity cont, boolean isFirstLogin) {
        // isFirstLogin travels as an extra and also chooses how the screen is started.
        Intent intent = new Intent(cont, IpConfigActivity.class);
        intent.putExtra("isFirstLogin", isFirstLogin);
        // On first login nothing waits for a result; otherwise the caller gets code 22 back so it
        // can react to a changed server address.
        if (isFirstLogin) {
            cont.startActivity(intent);
        } else {
            cont.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_SETTING_IP);
        }

    }

    /**
     * 进入普通流量统计界面
     */
    public static void showFlowDataDetails(Activity context, int isWaterMark) {
        // isWaterMark is passed as an int extra, read straight from Menu.getIsWaterMark when
        // called from uiDirection.
        Intent intent = new Intent(context, FlowDetailsActivity.class);
        intent.putExtra("isWaterMark", isWaterMark);
        context.startActivity(intent);
    }

    /**
     * 进入找回密码页面
     **/
    public static void showFindpwd(Activity cont) {
        Intent intent = new Intent(cont, FindPswActivity.class);
        cont.startActivity(intent);
    }

    /**
     * 进入修改密码页面
     **/
    public static void showModifyPwd(Activity cont, String orgPassword, boolean isFirstLogin) {
        // The current password and the first-login flag are handed over as extras for the password
        // screen to use.
        Intent intent = new Intent(cont, ModifyPswActivity.class);
        intent.putExtra("orgPassword", orgPassword);
        intent.putExtra("isFirstLogin", isFirstLogin);
        cont.startActivity(intent);
    }

    /**
     * 进入注册页面
     **/
    public static void showRegister(Activity cont) {
        Intent intent = new Intent(cont, RegisterActivity.class);
        cont.startActivity(intent);
    }

    /**
     * 跳转至语言配置页面
     **/
    public static void showLanguageConfg(Activity cont, String index) {
        // index is passed as a String extra; the caller receives code 23 when the language screen
        // finishes.
        Intent intent = new Intent(cont, LanguageActivity.class);
        intent.putExtra("index", index);
        cont.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_SET_LANGUAGE);
    }

    /*-------------------------详细公用页面------------------------*/

    /**
     * 跳转至意见反馈页面
     **/

    public static void showFeedback(Activity cont) {
        Intent intent = new Intent(cont, FeedbackActivity.class);
        cont.startActivity(intent);
    }

    /**
     * 进入修改用户信息
     **/
    public static void showUserInfo(Activity cont) {
        Intent intent = new Intent(cont, UserInfoActivity.class);
        cont.startActivity(intent);

    }

    /**
     * 进入关于页面
     **/
    public static void showAbout(Activity cont) {
        Intent intent = new Intent(cont, AboutActivity.class);
        cont.startActivity(intent);

    }

    /**
     * 跳转至设置页面
     **/

    public static void showSettings(Activity cont) {
        Intent intent = new Intent(cont, SettingsActivity.class);
        cont.startActivity(intent);

    }

    /**
     * 跳转至电话
     **/
    public static void showCall(Activity cont, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call itself.
        // The string is built by concatenation, so a null phone becomes the URI "tel:null".
        cont.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + phone)));
    }

    /*----------------选择页面-------------------*/

    /**
     * 跳转至单选页面
     **/
    public static void showSiteSelect(Activity cont, Bundle bundle) {
        // putExtras copies every key of the bundle onto the intent's top level, unlike the many
        // methods below that nest a bundle under "extra"; the receiver must read keys directly.
        Intent intent = new Intent(cont, SelSiteActivity.class);
        intent.putExtras(bundle);
        cont.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_SELECT_SITE);
    }

    /**
     * 跳转至多选页面
     **/
    public static void showMultiSiteSelect(Activity cont, Bundle bundle) {
        // Same top-level key copy as single select, and the same request code 12, so the caller
        // handles both screens' results in one branch.
        Intent intent = new Intent(cont, MultiSelSiteActivity.class);
        intent.putExtras(bundle);
        cont.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_SELECT_SITE);
    }

    /**
     * 跳转至网点搜索页面
     **/
    public static void showSiteSearch(Activity cont, Bundle bundle) {
        // The search screen returns under its own code 15, separate from the select screens.
        Intent intent = new Intent(cont, SearchSiteActivity.class);
        intent.putExtras(bundle);
        cont.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_SEARCH_SITE);
    }

    /*---------------------横屏图表--------------------------*/

    /**
     * 启动横屏Chart图
     *
     * @param context
     * @param lineChartBean
     */

    public static void showLandScapeReportChart(Activity context, MultiLineChartBean lineChartBean, List<LandScapeChartActivity.ReportChartType> chartTypeList, int position) {
        // These overloads only forward to LandScapeChartActivity.startLandScapeReportChart. The
        // bean's static type picks the overload, so passing a bare null literal does not compile
        // here because several overloads match; the caller must cast it.
        LandScapeChartActivity.startLandScapeReportChart(context, lineChartBean, chartTypeList, position);
    }

    /**
     * 启动横屏Chart图
     *
     * @param context
     * @param lineChartBean
     */

    public static void showLandScapeReportChart(Activity context, SingleLineChartBean lineChartBean, List<LandScapeChartActivity.ReportChartType> chartTypeList, int position) {
        // Forwards a single-line chart bean with the chart type list and position unchanged.
        LandScapeChartActivity.startLandScapeReportChart(context, lineChartBean, chartTypeList, position);
    }

    /**
     * 启动横屏Chart图
     *
     * @param context
     * @param multiBarChartBean
     */

    public static void showLandScapeReportChart(Activity context, MultiBarChartBean multiBarChartBean, List<LandScapeChartActivity.ReportChartType> chartTypeList, int position) {
        // Forwards a multi-bar chart bean; this overload takes no fragment.
        LandScapeChartActivity.startLandScapeReportChart(context, multiBarChartBean, chartTypeList, position);
    }

    /**
     * 启动横屏Chart图
     *
     * @param context
     * @param singleBarChartBean
     */

    public static void showLandScapeReportChart(Activity context, SingleBarChartBean singleBarChartBean, List<LandScapeChartActivity.ReportChartType> chartTypeList, int position) {
        // Forwards a single-bar chart bean with the chart type list and position unchanged.
        LandScapeChartActivity.startLandScapeReportChart(context, singleBarChartBean, chartTypeList, position);
    }

    /**
     * 启动横屏Chart图
     *
     * @param context
     * @param pieChartBean
     */

    public static void showLandScapeReportChart(Activity context, PieChartBean pieChartBean, List<LandScapeChartActivity.ReportChartType> chartTypeList, int position) {
        // Forwards a pie chart bean with the chart type list and position unchanged.
        LandScapeChartActivity.startLandScapeReportChart(context, pieChartBean, chartTypeList, position);
    }

    /**
     * 启动横屏Chart图
     *
     * @param context
     * @param lineChartBean
     */

    public static void showLandScapeReportChart(Activity context, Fragment fragment, MultiLineChartBean lineChartBean, List<LandScapeChartActivity.ReportChartType> chartTypeList, int position) {
        // Fragment variants pass the fragment along as well, and LandScapeChartActivity decides
        // how it is used.
        LandScapeChartActivity.startLandScapeReportChart(context, fragment, lineChartBean, chartTypeList, position);
    }

    /**
     * 启动横屏Chart图
     *
     * @param context
     * @param lineChartBean
     */

    public static void showLandScapeReportChart(Activity context, Fragment fragment, SingleLineChartBean lineChartBean, List<LandScapeChartActivity.ReportChartType> chartTypeList, int position) {
        LandScapeChartActivity.startLandScapeReportChart(context, fragment, lineChartBean, chartTypeList, position);
    }

    /**
     * 启动横屏Chart图
     *
     * @param context
     * @param multiBarChartBean
     */

    public static void showLandScapeReportChart(Activity context, Fragment fragment, SingleBarChartBean multiBarChartBean, List<LandScapeChartActivity.ReportChartType> chartTypeList, int position) {
        // Takes a SingleBarChartBean whatever the parameter's name says, so it resolves next to
        // the fragment-less SingleBarChartBean overload.
        LandScapeChartActivity.startLandScapeReportChart(context, fragment, multiBarChartBean, chartTypeList, position);
    }

    /**
     * 启动横屏Chart图
     *
     * @param context
     * @param pieChartBean
     */

    public static void showLandScapeReportChart(Activity context, Fragment fragment, PieChartBean pieChartBean, List<LandScapeChartActivity.ReportChartType> chartTypeList, int position) {
        // Fragment variant for pie charts; forwards all arguments unchanged.
        LandScapeChartActivity.startLandScapeReportChart(context, fragment, pieChartBean, chartTypeList, position);
    }

    /*-----------------------报表类页面-------------------------*/

    /**
     * 跳转至店铺排名
     *
     * @param context
     * @param menu
     */
    public static void showStoreRanking(Activity context, Menu menu) {
        // The whole Menu object is passed under "menu". Menu is Serializable, which the
        // putSerializable call in uiDirection proves, so the receiver gets a copy out of the
        // intent and not the caller's instance.
        Intent intent = new Intent(context, StoreRankActivity.class);
        intent.putExtra("menu", menu);
        context.startActivity(intent);
    }

    /**
     * 跳转至顾客属性
     *
     * @param context
     * @param menu
     */
    public static void showCustomerAttrs(Activity context, Menu menu) {
        // Same "menu" hand-off as the other report screens.
        Intent intent = new Intent(context, CustomerAttrsActivity.class);
        intent.putExtra("menu", menu);
        context.startActivity(intent);
    }

    /**
     * 跳转至顾客关注
     *
     * @param context
     * @param menu
     */
    public static void showCustomerAttention(Activity context, Menu menu) {
        // Same "menu" hand-off; reached from uiDirection for the ATTENTION menu.
        Intent intent = new Intent(context, AttentionActivity.class);
        intent.putExtra("menu", menu);
        context.startActivity(intent);
    }

    /**
     * 跳转至店铺热度图
     *
     * @param context
     * @param menu
     */
    public static void showSiteHeatMap(Activity context, Menu menu) {
        // Same "menu" hand-off; reached from uiDirection for the HEAT_MAP menu.
        Intent intent = new Intent(context, HeatMapActivity.class);
        intent.putExtra("menu", menu);
        context.startActivity(intent);
    }

    /**
     * 跳转至巡店记录分析
     *
     * @param context
     * @param menu
     */
    public static void showInspectionAnalysis(Activity context, Menu menu) {
        // Reached from uiDirection for INSPECTION; that branch sends no access record.
        Intent intent = new Intent(context, InspectRecordAnalysisActivity.class);
        intent.putExtra("menu", menu);
        context.startActivity(intent);
    }


    /**
     * 巡店记录
     *
     * @param context
     * @param menuName
     */
    public static void showInspectionRecordList(Activity context, String menuName) {
        // Only the menu name travels, under the key "title", not the Menu object.
        Intent intent = new Intent(context, InspRecListActivity.class);
        intent.putExtra("title", menuName);
        context.startActivity(intent);
    }

    /**
     * 跳转至客流分析页面
     *
     * @param context
     * @param menu
     */
    public static void showTrafficAnalysis(Activity context, Menu menu) {
        // Same "menu" hand-off; reached from uiDirection for TRAFFIC_ANALYSIS.
        Intent intent = new Intent(context, TrafficAnalysisActivity.class);
        intent.putExtra("menu", menu);
        context.startActivity(intent);
    }

    /**
     * 跳转至客流高峰分析页面
     *
     * @param context
     * @param params
     */
    public static void showTrafficPeakActivity(Activity context, Bundle params) {
        // The whole bundle sits nested under the single key "params", so the receiver must first
        // read that bundle and then its keys such as "menu" and "isWaterMark".
        Intent intent = new Intent(context, TrafficPeakActivity.class);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    /**
     * 跳转至对比分析页面
     *
     * @param context
     * @param menu
     */
    public static void showComparisionAnalysis(Activity context, Menu menu) {
        // Same "menu" hand-off; reached from uiDirection for COMPARISION_ANALYSIS.
        Intent intent = new Intent(context, CompAnalActivity.class);
        intent.putExtra("menu", menu);
        context.startActivity(intent);
    }

    /**
     * 跳转至过店客流页面
     *
     * @param context
     * @param menu
     */
    public static void showThroughFlow(Activity context, Menu menu) {
        // Same "menu" hand-off; reached from uiDirection for THROUGH_FLOW.
        Intent intent = new Intent(context, PassingFlowActivity.class);
        intent.putExtra("menu", menu);
        context.startActivity(intent);
    }

    /**
     * 跳转至批量流量统计
     *
     * @param context
     * @param menu
     */
    public static void showBatchFlow(Activity context, Menu menu) {
        // Same "menu" hand-off; reached from uiDirection for BATCH_FLOW.
        Intent intent = new Intent(context, BatchFlowActivity.class);
        intent.putExtra("menu", menu);
        context.startActivity(intent);
    }


    /*------------------------公共工具页面--------------------------*/

    /**
     * 跳转至日期选择
     *
     * @param context
     */
    public static void showDateSelect(Activity context) {
        // No extras go in; the chosen dates come back under request code 8.
        Intent intent = new Intent(context, DateSelectActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_DATESEL);
    }

    /**
     * 跳转至实时巡店列表
     *
     * @param context
     * @param extras
     */
    public static void showLiveInspectionListActivity(Activity context, Bundle extras) {
        // The bundle is nested under "extra", not copied onto the intent's top level.
        Intent intent = new Intent(context,LiveInspectionListActivity.class);
        intent.putExtra("extra",extras);
        context.startActivity(intent);
    }

    /**
     * 跳转至标签详情
     *
     * @param context
     * @param extras
     */
    public static void showLabelDetails(Activity context, Bundle extras) {
        // The bundle is nested under "extra", and the screen is started for a result under code
        // 27.
        Intent intent = new Intent(context, SelSiteByLabelDetailsActivity.class);
        intent.putExtra("extra",extras);
        context.startActivityForResult(intent, UiHelper.RESULT_CODE_FOR_LABEL_DETAILS_SELECT);
    }

    /**
     * 跳转至站内web页面
     *
     * @param context
     */
    public static void showWeb(Activity context, String url, String niceName) {
        // The page title and the URL travel as the extras "comTitle" and "comUrl".
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("comTitle", niceName);
        intent.putExtra("comUrl", url);
        context.startActivity(intent);
    }

    /*------------------------导航类页面-----------------------*/

    /**
     * 跳转至菜单列表
     *
     * @param context
     * @param niceName
     */
    public static void showMenuList(Activity context, String niceName, String menuId) {
        // The title and menu id travel as the extras "titleName" and "menuId"; uiDirection uses
        // this for BASIC_INFO and AREA_ATTENTION.
        Intent intent = new Intent(context, MenuListActivity.class);
        intent.putExtra("titleName", niceName);
        intent.putExtra("menuId", menuId);
        context.startActivity(intent);
    }

    /*------------------------巡店类页面------------------------*/
    /**
     * 跳转至巡店记录选择检查项页面
     *
     * @param context
     * @param checkItems
     * @param categoryId
     */
    public static void showInspectionRecordCategory(Activity context, ArrayList<String> checkItems, String categoryId) {
        // checkItems is a Serializable ArrayList and categoryId a plain string; the result returns
        // under code 19, the same code showStoreInspection uses.
        Intent intent = new Intent(context, ProblemCategoryListActivity.class);
        intent.putExtra("checkItems", checkItems);
        intent.putExtra("categoryId", categoryId);
        context.startActivityForResult(intent, UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_RECORD);
    }

    /**
     * 跳转至巡点记录编辑屏幕截屏页面
     *
     * @param context
     * @param photoPath
     * @param draftsRecordId
     */
    public static void showInspectionEditScreenShot(Activity context, String photoPath, String draftsRecordId) {
        // One of four overloads that all open the same photo editor under code 21; they differ
        // only in which extras are set, and the editor has to tell the entry paths apart by which
        // keys are present.
        Intent intent = new Intent(context, InspPhotoEditActivity.class);
        intent.putExtra("photoPath", photoPath);
        intent.putExtra("draftsRecordId", draftsRecordId);
        context.startActivityForResult(intent, UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_EDIT_PHOTO);
    }

    /**
     * 跳转至巡店编辑截屏页面
     *
     * @param context
     * @param extras
     * @param draftsRecordId
     * @param source
     */
    public static void showInspectionEditScreenShot(Activity context, Bundle extras, String draftsRecordId, String source) {
        // Nests the bundle under "extra" and also sets "source" and "draftsRecordId".
        Intent intent = new Intent(context, InspPhotoEditActivity.class);
        intent.putExtra("extra", extras);
        intent.putExtra("source", source);
        intent.putExtra("draftsRecordId", draftsRecordId);
        context.startActivityForResult(intent, UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_EDIT_PHOTO);
    }

    /**
     * 跳转至巡店编辑截屏页面
     *
     * @param context
     * @param extras
     * @param source
     */
    public static void showInspectionEditScreenShot(Activity context, Bundle extras, String source) {
        // Same as the overload above, but with no "draftsRecordId" extra.
        Intent intent = new Intent(context, InspPhotoEditActivity.class);
        intent.putExtra("extra", extras);
        intent.putExtra("source", source);
        context.startActivityForResult(intent, UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_EDIT_PHOTO);
    }

    /**
     * 编辑截屏
     *
     * @param context
     * @param photoId
     * @param source
     * @param isFinish 判断此分支下的编辑是否为终止编辑，true为从编辑页面某一特定问题点进入编辑，完成此问题点的编辑后即终止，
     *                 false即代表从就行编辑该巡点记录
     */
    public static void showInspectionEditScreenShot(Activity context, Long photoId, String source, boolean isFinish) {
        // photoId is a boxed Long, so it binds to putExtra's Serializable overload and a null
        // photoId is stored as null. A receiver using getLongExtra then gets its own default
        // value.
        Intent intent = new Intent(context, InspPhotoEditActivity.class);
        intent.putExtra("photoId", photoId);
        intent.putExtra("source", source);
        intent.putExtra("isFinish", isFinish);
        context.startActivityForResult(intent, UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_EDIT_PHOTO);
    }

    /*--------------------------POS管理页面--------------------------*/

    /**
     * 跳转至添加POS
     *
     * @param context
     */
    public static void showPos(Activity context) {
        // Opens the POS form with no "pos" extra; showPosUpdate opens the same screen with one, so
        // that extra is what separates add from update.
        Intent intent = new Intent(context, AddPosActivity.class);
        context.startActivity(intent);
    }

    /*-----------------------帐号管理页面--------------------------*/

    /**
     * 帐号管理
     *
     * @param context
     * @param menu
     */
    public static void showAccounts(Activity context, Menu menu) {
        // Same "menu" hand-off; reached from uiDirection for ACCOUNT_MANAGE.
        Intent intent = new Intent(context, AccountListActivity.class);
        intent.putExtra("menu", menu);
        context.startActivity(intent);
    }

    /**
     * 添加帐号
     */
    public static void showAccountAdd(Activity context) {
        // Started for a result under code 4, which showAccountModify also uses.
        Intent intent = new Intent(context, AccountAddActivity.class);
        context.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_ADDACCOUNT);
    }

    /**
     * 修改帐号
     */
    public static void showAccountModify(Activity context, String userId) {
        // The user id travels under "uid"; the result returns under the add code 4.
        Intent intent = new Intent(context, AccountModifyActivity.class);
        intent.putExtra("uid", userId);
        context.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_ADDACCOUNT);
    }

    /**
     * 帐号详情
     */
    public static void showAccountDetail(Activity context, String userId, String role) {
        // Passes "uid" and "role"; the result returns under code 5.
        Intent intent = new Intent(context, AccountDetailActivity.class);
        intent.putExtra("uid", userId);
        intent.putExtra("role", role);
        context.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_DELANDDISACCOUNT);
    }

    /*------------------------联系人页面---------------------------*/

    /**
     * 手机联系人
     */
    public static void showPhoneContacts(Activity context) {
        // Opens the system contact picker; on success the returned Intent's data holds the picked
        // contact's content URI, under request code 10.
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        context.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_PHONECONTACTS);
    }

    /*------------------------权限控制页面---------------------------*/

    /**
     * 跳转至根据角色进入不同页面的方法模块
     *
     * @param context
     * @param menu
     */
    public static void uiDirection(Activity context, Menu menu) {
        // Switching on a String calls equals on the menu id, so a null id throws
        // NullPointerException before any case runs. The MenuIdentity values must be compile-time
        // constants for these case labels to compile.
        switch (menu.getMenuId()) {
            // In report branches the screen is started first and the access record is sent
            // afterward; startActivity returns at once, so the upload never delays navigation.
            case MenuIdentity.BATCH_FLOW:
                showBatchFlow(context, menu);
                upLoadReportData(context, menu.getMenuId());
                break;
            case MenuIdentity.RANK:
                showStoreRanking(context, menu);
                upLoadReportData(context, menu.getMenuId());
                break;
            // Only the watermark flag reaches this screen, not the Menu itself.
            case MenuIdentity.FLOW_SEARCH:
                showFlowDataDetails(context, menu.getIsWaterMark());
                upLoadReportData(context, menu.getMenuId());
                break;
            // Management branches such as this one send no access record.
            case MenuIdentity.SITE_MANAGE:
                showStoreList(context);
                break;
            case MenuIdentity.BUSINESS_HOUR_MANAGE:
                showShopHours(context);
                break;
            case MenuIdentity.DEVICE_MANAGE:
                showDeviceList(context);
                break;
            case MenuIdentity.TRAFFIC_ANALYSIS:
                showTrafficAnalysis(context, menu);
                upLoadReportData(context, menu.getMenuId());
                break;
            // BASIC_INFO opens a sub-menu list keyed by this menu's own id and sends no access
            // record.
            case MenuIdentity.BASIC_INFO:
                showMenuList(context, menu.getMenuName(), menu.getMenuId());
                break;
            case MenuIdentity.CUSTOMER_ANALYSIS:
                showCustomerAnalysis(context, menu);
                upLoadReportData(context, menu.getMenuId());
                break;
            // Inspection records get only the menu name, used as the screen title.
            case MenuIdentity.INSPECTION_RECORD:
                showInspectionRecordList(context, menu.getMenuName());
                break;
            case MenuIdentity.LIVE_INSPECTION:
                showLiveStoreInspectionActivity(context, menu);
                break;
            case MenuIdentity.STORE_LABEL:
                showLabels(context);
                break;
            case MenuIdentity.THROUGH_FLOW:
                showThroughFlow(context, menu);
                upLoadReportData(context, menu.getMenuId());
                break;
            // Remote inspection is gated: the target screen opens only if the video service check
            // passes. It is called with module "" and dataType "0".
            case MenuIdentity.REMOTE_INSPECTION:
                isSupportVideoService(context, MenuIdentity.REMOTE_INSPECTION, "", "0");
                break;
            case MenuIdentity.COMPARISION_ANALYSIS:
                showComparisionAnalysis(context, menu);
                upLoadReportData(context, menu.getMenuId());
                break;
            case MenuIdentity.POS_INPUT:
                showPos(context);
                break;
            case MenuIdentity.ACCOUNT_MANAGE:
                showAccounts(context, menu);
                break;
            // AREA_ATTENTION opens a sub-menu list like BASIC_INFO, but unlike it also sends an
            // access record.
            case MenuIdentity.AREA_ATTENTION:
                showMenuList(context, menu.getMenuName(), menu.getMenuId());
                upLoadReportData(context, menu.getMenuId());
                break;
            case MenuIdentity.INSPECTION:
                showInspectionAnalysis(context, menu);
                break;
            case MenuIdentity.HEAT_MAP:
                showSiteHeatMap(context, menu);
                upLoadReportData(context, menu.getMenuId());
                break;
            case MenuIdentity.CUSTOMER_ATTRIBUTE:
                showCustomerAttrs(context, menu);
                upLoadReportData(context, menu.getMenuId());
                break;
            // In-shop notes open without any extras and send no access record.
            case MenuIdentity.IN_SHOP_NOTE:
                showCustomerInShop(context);
                break;
            case MenuIdentity.ATTENTION:
                showCustomerAttention(context, menu);
                upLoadReportData(context, menu.getMenuId());
                break;
            // The Menu is packed into a Bundle with the watermark flag, a module name and the menu
            // id. That bundle then travels nested under "params".
            case MenuIdentity.FLOW_PEAK:
                Bundle params = new Bundle();
                params.putSerializable("menu", menu);
                params.putInt("isWaterMark", menu.getIsWaterMark());
                params.putString("module", Module.TRADITION_VIDEO);
                params.putString("menuId", MenuIdentity.FLOW_PEAK);
                showTrafficPeakActivity(context, params);
                upLoadReportData(context, menu.getMenuId());
                break;
            case MenuIdentity.ACCURATE_CUSTOMER_ANALYSIS:
                showAccurateGroupAnalysis(context, menu);
                upLoadReportData(context, menu.getMenuId());
                break;
            case MenuIdentity.ACCURATE_TRAFFIC_ANALYSIS:
                showAccurateTrafficAnalysis(context, menu);
                upLoadReportData(context, menu.getMenuId());
                break;
            // Any menu id without a case only shows a long toast with the coming_soon string and
            // navigates nowhere.
            default:
                Toast.makeText(context, context.getResources().getString(R.string.coming_soon), Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * 精准流量分群
     *
     * @param context
     * @param menu
     */
    private static void showAccurateGroupAnalysis(Activity context, Menu menu) {
        // Same "menu" hand-off; private, reached only from uiDirection.
        Intent intent = new Intent(context, AccurateGroupActivity.class);
        intent.putExtra("menu", menu);
        context.startActivity(intent);
    }

    /**
     * 精准流量分析
     *
     * @param context
     * @param menu
     */
    private static void showAccurateTrafficAnalysis(Activity context, Menu menu) {
        // Same "menu" hand-off; private, reached only from uiDirection.
        Intent intent = new Intent(context, AccurateTrafficActivity.class);
        intent.putExtra("menu", menu);
        context.startActivity(intent);
    }

    /*------------------------------报表相关模块------------------------------*/

    /**
     * 上报数据统计模块
     *
     * @param context
     * @param menuId
     */
    private static void upLoadReportData(Activity context, String menuId) {
        // Builds the access record from the logged-in uid, the menu id and the fixed action
        // "accessReportInfo", then sends it through ApiManager.
        Application application = Application.getInstance();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("uid", application.getLoginUid());
        paramsMap.put("menuId", menuId);
        paramsMap.put("action", "accessReportInfo");
        // Both callback methods have empty bodies, so neither success nor failure changes anything
        // on screen, and the caller never waits on the result.
        ApiManager.accessReportInfo(context, paramsMap, new IDataCallBack<Resp>() {
            @Override
            public void onSuccess(Resp respObject) {

            }

            @Override
            public void onError(int errCode, String errMsg) {

            }
        });
    }

    /*------------------------------巡店相关模块------------------------------*/


    /**
     * 实时巡店模块
     *
     * @param context
     * @param menu
     */
    private static void showLiveStoreInspectionActivity(Activity context, Menu menu) {
        // Same "menu" hand-off; private, reached only from uiDirection for LIVE_INSPECTION.
        Intent intent = new Intent(context, LiveStoreInspectionActivity.class);
        intent.putExtra("menu", menu);
        context.startActivity(intent);
    }

    /**
     * 跳转至中断巡店页面
     *
     * @param context
     * @param bundle
     */
    public static void showInterruptedStoreActivity(Activity context, Bundle bundle) {
        // The bundle is nested under "extra"; no result is expected.
        Intent intent = new Intent(context, InterruptedStoreActivity.class);
        intent.putExtra("extra", bundle);
        context.startActivity(intent);
    }

    /**
     * 巡店模块
     *
     * @param context
     * @param menuId
     */
    public static void showStoreInspection(Activity context, String menuId, String module, String dataType) {
        // Activity overload: the result returns to this activity's onActivityResult under code 19.
        Intent intent = new Intent(context, InspectSiteListActivity.class);
        intent.putExtra("menuId", menuId);
        intent.putExtra("module", module);
        intent.putExtra("dataType", dataType);
        context.startActivityForResult(intent, UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_RECORD);
    }

    /**
     * 巡店模块
     *
     * @param context
     * @param menuId
     */
    public static void showStoreInspection(Activity context, Fragment fragment, String menuId, String module, String dataType) {
        // Same extras as the activity overload, but the launch goes through the fragment, so the
        // result is delivered to the fragment's onActivityResult.
        Intent intent = new Intent(context, InspectSiteListActivity.class);
        intent.putExtra("menuId", menuId);
        intent.putExtra("module", module);
        intent.putExtra("dataType", dataType);
        // context is used only to build the Intent; the fragment does the starting.
        fragment.startActivityForResult(intent, UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_RECORD);
    }

    /**
     * 启动实时巡店模块中现场拍摄
     *
     * @param context
     * @param bundle
     */
    public static void showLiveInspectionCameraActivity(Activity context, Bundle bundle) {
        // Activity overload starts the camera with no result expected.
        Intent intent = new Intent(context, LiveInspectionCameraActivity.class);
        intent.putExtra("extra", bundle);
        context.startActivity(intent);
    }

    /**
     * 启动实时巡店模块中现场拍摄
     *
     * @param context
     * @param bundle
     */
    public static void showLiveInspectionCameraActivity(Activity context, Fragment fragment, Bundle bundle) {
        // Fragment overload starts the camera for a result under code 21, delivered to the
        // fragment.
        Intent intent = new Intent(context, LiveInspectionCameraActivity.class);
        intent.putExtra("extra", bundle);
        fragment.startActivityForResult(intent, UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_EDIT_PHOTO);
    }

    /**
     * 跳转至截图设置
     *
     * @param context
     */
    public static void showImageCaptureSetting(Activity context) {
        // Plain start with no extras.
        Intent intent = new Intent(context, ImageCaptureSettingActivity.class);
        context.startActivity(intent);
    }

    /*---------------------------视频流专用页面--------------------------*/

    /**
     * 验证视频服务器
     * 标识：判断是否选择了相应的第三方视频服务
     */
    private static void isSupportVideoService(Activity context, String menuId, String module, String dataType) {
        // Two checks run in order: the build must list supported video services, and the logged-in
        // user must have one set. Each failure shows its own toast and stops.
        Application application = Application.getInstance();
        String videoService = PropertiesUtils.getValue(context, "SUPPORT_VIDEO_SERVICE");
        // TextUtils.isEmpty is true for null as well as "", so a missing setting counts as not
        // configured.
        if (TextUtils.isEmpty(videoService)) {
            Toast.makeText(context, context.getResources().getString(R.string.app_is_not_config_video_service), Toast.LENGTH_LONG).show();
            return;
        } else {
            // After this check the user's video service is known to be neither null nor empty, so
            // the equals calls below cannot throw.
            if (TextUtils.isEmpty(application.getVideoService())) {
                Toast.makeText(context, context.getResources().getString(R.string.There_is_not_config_video_service), Toast.LENGTH_LONG).show();

                return;
            }
        }

        // When StrUtil.contains rejects the user's service against the configured value, values
        // "1", "2" and "3" each get their own not-supported message and any other value gets the
        // generic one. For example, a user value of "2" that fails the check shows the second
        // message.
        if (!StrUtil.contains(videoService, application.getVideoService())) {
            if (application.getVideoService().equals("1")) {
                Toast.makeText(context, context.getResources().getString(R.string.shilian_service_not_supported), Toast.LENGTH_LONG).show();
            } else if (application.getVideoService().equals("2")) {
                Toast.makeText(context, context.getResources().getString(R.string.dahua_service_not_supported), Toast.LENGTH_LONG).show();
            } else if (application.getVideoService().equals("3")) {
                Toast.makeText(context, context.getResources().getString(R.string.yunding_service_not_supported), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.There_is_not_config_video_service), Toast.LENGTH_LONG).show();
            }
        } else {
            // Only when both checks pass and the service is accepted does the inspection site list
            // open, under code 19.
            showStoreInspection(context, menuId, module, dataType);
        }
    }

    /**
     * 跳转至存在多种视频流的巡店设备列表
     *
     * @param context
     * @param siteKey
     * @param siteName
     */
    public static void showStoreInspectionDevice(Activity context, String siteKey, String siteName) {
        // Passes the site key and name as plain string extras.
        Intent intent = new Intent(context, InspectDeviceListActivity.class);
        intent.putExtra("siteKey", siteKey);
        intent.putExtra("siteName", siteName);
        context.startActivity(intent);
    }

    /**
     * 跳转至视频播放
     *
     * @param context
     * @param siteName
     * @param siteKey
     * @param cameraName
     * @param channelNo
     * @param cameraList
     */
    public static void showStoreInspectionVideo(Activity context, String siteName, String siteKey, String cameraName, String channelNo, ArrayList<Channel> cameraList) {
        // Note the key names: cameraName goes under "channelName" and channelNo under "channelId".
        // The full camera list travels as a Serializable ArrayList under "channelList".
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("siteName", siteName);
        intent.putExtra("channelName", cameraName);
        intent.putExtra("channelId", channelNo);
        intent.putExtra("channelList", cameraList);
        intent.putExtra("siteKey", siteKey);
        context.startActivity(intent);
    }

    /**
     * 跳转至录像回看
     *
     * @param context
     * @param siteKey
     * @param channelName
     * @param cameraId
     */
    public static void showVideoPlayBack(Activity context, String siteKey, String channelName, String cameraId) {
        // cameraId is stored under "channelId", the same key VideoPlayActivity reads.
        Intent intent = new Intent(context, VideoReplayActivity.class);
        intent.putExtra("channelName", channelName);
        intent.putExtra("channelId", cameraId);
        intent.putExtra("siteKey", siteKey);
        context.startActivity(intent);
    }

    /*---------------------------标签相关页面--------------------------*/

    /**
     * 跳转至标签列表
     *
     * @param context
     */
    public static void showLabels(Activity context) {
        // Plain start; reached from uiDirection for STORE_LABEL.
        Intent intent = new Intent(context, LabelListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至添加标签
     *
     * @param context
     * @param labelListBean
     */
    public static void showLabelAdd(Activity context, RespStoreLabel.LabelListBean labelListBean) {
        // The label bean travels under "labelListBean" into the add screen.
        Intent intent = new Intent(context, LabelAddActivity.class);
        intent.putExtra("labelListBean", labelListBean);
        context.startActivity(intent);
    }

    /*---------------------------消息相关页面--------------------------*/

    /**
     * 跳转至消息列表页面
     *
     * @param context
     * @param menu
     */
    public static void showMessageList(Activity context, MessageMenu menu) {
        // Passes a MessageMenu, not a Menu, under the same "menu" key that the report screens use.
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("menu", menu);
        context.startActivity(intent);
    }

    /**
     * 跳转至消息详情页面
     *
     * @param context
     * @param msg
     */
    public static void showMsgDetailActivity(Context context, Message msg) {
        // Accepts any Context, yet the intent sets no FLAG_ACTIVITY_NEW_TASK, so callers should
        // pass an Activity, since Android requires that flag when starting from a non-Activity
        // context.
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("msg", msg);
        context.startActivity(intent);
    }

    /*---------------------------门店模块相关页面--------------------------*/

    /**
     * 跳转至网点管理
     *
     * @param context
     */
    public static void showStoreList(Activity context) {
        // Plain start; reached from uiDirection for SITE_MANAGE.
        Intent intent = new Intent(context, SiteListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至营业时间
     *
     * @param context
     */

    public static void showShopHours(Activity context) {
        // Plain start; reached from uiDirection for BUSINESS_HOUR_MANAGE.
        Intent intent = new Intent(context, ShopHoursActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至修改营业时间
     *
     * @param context
     * @param hours
     */
    public static void showShopHoursModify(Activity context, ShopHours hours) {
        // The ShopHours object is copied into the intent under "shopHours"; edits made by the
        // screen do not reach the caller's instance.
        Intent intent = new Intent(context, ShopHoursModifyActivity.class);
        intent.putExtra("shopHours", hours);
        context.startActivity(intent);
    }

    /**
     * 跳转至添加营业时间
     *
     * @param context
     */
    public static void showShopHoursAdd(Activity context) {
        // Plain start with no extras.
        Intent intent = new Intent(context, ShopHoursAddActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至营业时间列表
     *
     * @param context
     * @param siteKey
     * @param startDate
     * @param endDate
     * @param period
     */
    public static void showShopHoursList(Activity context, String siteKey, String startDate, String endDate, String period, String siteName) {
        // Only siteKey is conditional. getStringExtra gives null either way, but
        // hasExtra("siteKey") lets the receiver tell whether a key was supplied.
        Intent intent = new Intent(context, ShopHoursListActivity.class);
        if (siteKey != null) {
            intent.putExtra("siteKey", siteKey);
        }
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("period", period);
        intent.putExtra("siteName", siteName);
        context.startActivity(intent);
    }

    /**
     * 跳转至营业时间详情
     *
     * @param context
     * @param hours
     */
    public static void showShopHoursDetail(Activity context, ShopHours hours) {
        // Same "shopHours" key as the modify screen.
        Intent intent = new Intent(context, ShopHoursDetailActivity.class);
        intent.putExtra("shopHours", hours);
        context.startActivity(intent);
    }

    /**
     * 跳转选择周页面
     *
     * @param context
     * @param selectedArray
     */
    public static void showWeekSelect(Activity context, int[] selectedArray) {
        // The selected days travel as an int array under "effectWeek", and the edited selection
        // returns under code 16.
        Intent intent = new Intent(context, WeekSelectActivity.class);
        intent.putExtra("effectWeek", selectedArray);
        context.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_WEEKSEL);
    }

    /**
     * 跳转至记录草稿箱
     *
     * @param context
     */
    public static void showRecordDrafts(Activity context) {
        // Plain start with no extras.
        Intent intent = new Intent(context, InspRecDraftsActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至记录草稿
     *
     * @param context
     * @param fragment
     * @param extra
     */
    public static void showRecordDraft(Activity context, Fragment fragment, Bundle extra) {
        // The bundle is nested under "extra" like most other bundle-taking methods here.
        Intent intent = new Intent(context, RecordDraftActivity.class);
        intent.putExtra("extra", extra);
        // Started without a result, from the activity (the fragment, if any, adds nothing).
        context.startActivity(intent);
    }

    /**
     * 跳转至巡店记录详情
     *
     * @param context
     * @param extras
     * @param isList  判断是否从巡店记录跳转至改页面，如是，作出相应返回，返回后刷新内容。
     */
    public static void showInspectionRecordDetails(Activity context, Bundle
            extras, boolean isList) {
        // The bundle is nested under "extra"; isList only changes which request code comes back.
        Intent intent = new Intent(context, InspRecDetailsActivity.class);
        intent.putExtra("extra", extras);
        if (isList) {
            context.startActivityForResult(intent, UiHelper.REQUEST_CODE_FOR_RESULT_INSPECTION_RECORD_LIST);
        } else {
            // The literal 1 has the same value as REQUEST_CODE_FOR_RESULT_PHONE, so
            // onActivityResult sees code 1 for this non-list path.
            context.startActivityForResult(intent, 1);
        }

    }

    /**
     * 跳转至添加新店
     *
     * @param context        上下文
     * @param parentSiteName 父网点名称
     * @param parentSiteKey  父网点Key
     * @param parentSiteType 父网点类型
     */
    public static void showStoresAdd(Activity context, String parentSiteName, String parentSiteKey, String parentSiteType) {
        // The three parent fields travel as strings; the caller gets code 3 when the add screen
        // finishes.
        Intent intent = new Intent(context, AddSiteActivity.class);
        intent.putExtra("parentSiteName", parentSiteName);
        intent.putExtra("parentSiteKey", parentSiteKey);
        intent.putExtra("parentSiteType", parentSiteType);
        context.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_ADDSTORE);
    }

    /**
     * 跳转至网点详情
     *
     * @param context        上下文
     * @param parentSiteName 父网点名称
     * @param siteKey        网点Key
     * @param siteName       网点名称
     * @param siteType       网点类型
     */
    public static void showStoreDetails(Activity context, String parentSiteName, String siteKey, String siteName, String siteType) {
        // Passes the parent name and the site's key, name and type; no result is expected.
        Intent intent = new Intent(context, SiteDetailsActivity.class);
        intent.putExtra("parentSiteName", parentSiteName);
        intent.putExtra("siteKey", siteKey);
        intent.putExtra("siteName", siteName);
        intent.putExtra("siteType", siteType);
        context.startActivity(intent);
    }

    /**
     * 跳转至网点修改
     *
     * @param context        上下文
     * @param parentSiteName 父网点名称
     * @param parentSiteKey  父网点Key
     * @param siteKey        网点Key
     * @param siteName       网点名称
     * @param siteType       网点类型
     */
    public static void showStoreModify(Activity context, String parentSiteName, String parentSiteKey, String siteKey, String siteName, String siteType) {
        // siteKey is added only when non-null, so hasExtra tells the receiver whether one was
        // given.
        Intent intent = new Intent(context, ModifySiteActivity.class);
        if (siteKey != null) {
            intent.putExtra("siteKey", siteKey);
        }
        intent.putExtra("parentSiteName", parentSiteName);
        intent.putExtra("parentSiteKey", parentSiteKey);
        intent.putExtra("siteName", siteName);
        intent.putExtra("siteType", siteType);
        // Started under code 11, which the constant's own comment ties to closing the screen that
        // opened this one.
        context.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_CLOSE_ME);
    }

    /**
     * 跳转至设备扫码配置界面
     *
     * @param context  上下文
     * @param result   扫码结果
     * @param siteName 网点名称
     * @param isEdit   是否为编辑模式
     */
    public static void showDeviceCountLineConfig(Activity context, String result, String siteName, boolean isEdit) {
        // Passes the scan result, edit flag and site name; the result returns under code 9.
        Intent intent = new Intent(context, CountLineConfigActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("siteName", siteName);
        context.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_UNBINDDEVICE);
    }

    /**
     * 跳转至巡店记录，草稿详情
     *
     * @param context 上下文
     * @param extras
     */
    public static void showLocalInspectionRecordDetails(Activity context, Bundle extras) {
        // Opens the editable draft details with the bundle nested under "extra"; the result
        // returns under code 25.
        Intent intent = new Intent(context, EditInspRecDetailsActivity.class);
        intent.putExtra("extra", extras);
        context.startActivityForResult(intent, UiHelper.REQUEST_CODE_FOR_INSPECTION_LIST_RECORD_DETAIL);
    }

    /**
     * 跳转至POS更新
     *
     * @param context 上下文
     * @param pos     Pos数据序列化
     */
    public static void showPosUpdate(Activity context, RespPos pos) {
        // Opens the same screen as showPos but with a "pos" extra, and returns under code 7 rather
        // than starting plainly.
        Intent intent = new Intent(context, AddPosActivity.class);
        intent.putExtra("pos", pos);
        context.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_POSUPT);
    }

    /**
     * 跳转至POS详情
     *
     * @param context 上下文
     * @param pos     Pos数据序列化
     */
    public static void showPosDetail(Activity context, RespPos pos) {
        // Passes the RespPos object under "pos"; the result returns under code 6.
        Intent intent = new Intent(context, PosDetailActivity.class);
        intent.putExtra("pos", pos);
        context.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_POSDEL);
    }

    /**
     * 跳转至POS历史查询
     *
     * @param context 上下文
     */
    public static void showPosHistorySearch(Activity context) {
        // Plain start with no extras.
        Intent intent = new Intent(context, PosHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至二维码扫码界面
     *
     * @param context
     * @param origin
     */
    public static void showCapture(Activity context, String origin) {
        // origin tells the scanner which screen opened it; the scan result comes back under code
        // 13.
        Intent intent = new Intent(context, ActivityCapture.class);
        intent.putExtra("origin", origin);
        context.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_OPEN_CAMERA);
    }

    /**
     * 跳转至配网界面
     *
     * @param context
     * @param result
     * @param siteKey
     * @param siteName
     */
    public static void showNetConfig(Activity context, String result, String siteKey, String siteName) {
        // Passes the scan result and the site's key and name; the result returns under code 14.
        Intent intent = new Intent(context, DevNetConfigActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("siteKey", siteKey);
        intent.putExtra("siteName", siteName);
        context.startActivityForResult(intent, REQUEST_CODE_FOR_RESULT_NET_CONFIG);
    }

    /**
     * 跳转至设备管理列表
     *
     * @param context 上下文
     */
    public static void showDeviceList(Activity context) {
        // Plain start; reached from uiDirection for DEVICE_MANAGE.
        Intent intent = new Intent(context, DevListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转至设备添加
     *
     * @param context 上下文
     */
    public static void showDeviceScan(Activity context) {
        // Plain start with no extras.
        Intent intent = new Intent(context, AddDevActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入设备更换wifi界面
     *
     * @param context 上下文
     * @param pin     设备pin码
     */
    public static void showChangeNet(Activity context, String pin) {
        // The device pin travels as the single string extra "pin".
        Intent intent = new Intent(context, ChangeDevNetActivity.class);
        intent.putExtra("pin", pin);
        context.startActivity(intent);
    }

    /**
     * 进入店内顾客列表
     *
     * @param context 上下文
     */
    public static void showCustomerInShop(Activity context) {
        // Plain start; reached from uiDirection for IN_SHOP_NOTE.
        Intent intent = new Intent(context, CustomerInShopActivity.class);
        context.startActivity(intent);
    }

    /**
     * 进入店内顾客详情
     *
     * @param context 上下文
     * @param data    详情数据
     */
    public static void showCustomerDetails(Activity context, Bundle data) {
        // The data bundle is nested under "data", not under "extra" as elsewhere.
        Intent intent = new Intent(context, CustomerDetailsActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Same "menu" hand-off; private, reached only from uiDirection for CUSTOMER_ANALYSIS.
     */
    private static void showCustomerAnalysis(Activity context, Menu menu) {
        Intent intent = new Intent(context, CustomerAnalysisActivity.class);
        intent.putExtra("menu", menu);
        context.startActivity(intent);
    }

    /**
     * Returns to the tab screen with the message tab chosen through the TAB_INDEX extra.
     */
    public static void showMessages(Activity context) {
        Intent intent = new Intent(context, TabActivity.class);
        intent.putExtra(TabActivity.TAB_INDEX, TabActivity.TAB_MESSAGE);
        // CLEAR_TOP finishes every activity above an existing TabActivity in the task, so the user
        // lands back on the tab screen instead of on a new copy stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
