/*
 * Wraps each server call the app makes in a static helper. The caller builds a parameter map and a
 * typed IDataCallBack, and the helper hands both to OkHttpRequest.verifyToken together with an
 * IRequestCallBack whose success method turns the raw result string into the matching response
 * type. Most parsers use fastjson's JSON.parseObject with a class. Paged results use a
 * TypeReference so the Page keeps its element type, and the menu list goes through
 * RespMenuList.parse. Some helpers first write a fixed "action" entry into the caller's map, while
 * the rest pass it on as given. The class holds no fields, and getMenuListCache is the one method
 * that returns a value directly instead of through a callback.
 */
package com.soldanix.zky.manager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.soldanix.sdk.db.bean.CacheEntity;
import com.soldanix.sdk.model.bean.BatchFlowDetail;
import com.soldanix.sdk.model.bean.InShopInfo;
import com.soldanix.sdk.model.bean.InspectionRecord;
import com.soldanix.sdk.model.bean.Message;
import com.soldanix.sdk.model.bean.User;
import com.soldanix.sdk.model.resp.Page;
import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.model.resp.RespAccount;
import com.soldanix.sdk.model.resp.RespAccountBaseData;
import com.soldanix.sdk.model.resp.RespAccurateTrafficOverview;
import com.soldanix.sdk.model.resp.RespAttention;
import com.soldanix.sdk.model.resp.RespAttentionAnalysis;
import com.soldanix.sdk.model.resp.RespBatchFlow;
import com.soldanix.sdk.model.resp.RespBatchFlowInfo;
import com.soldanix.sdk.model.resp.RespCategory;
import com.soldanix.sdk.model.resp.RespCompareFlow;
import com.soldanix.sdk.model.resp.RespCountLineConfig;
import com.soldanix.sdk.model.resp.RespCusGroupDistribute;
import com.soldanix.sdk.model.resp.RespCusGroupTraffic;
import com.soldanix.sdk.model.resp.RespCustomerInShopRecord;
import com.soldanix.sdk.model.resp.RespCustomerProperty;
import com.soldanix.sdk.model.resp.RespDataPriviledge;
import com.soldanix.sdk.model.resp.RespDeviceSite;
import com.soldanix.sdk.model.resp.RespDeviceSiteList;
import com.soldanix.sdk.model.resp.RespFlowDataDetails;
import com.soldanix.sdk.model.resp.RespGroupOverView;
import com.soldanix.sdk.model.resp.RespGroupRecomeDetail;
import com.soldanix.sdk.model.resp.RespGroupRecomeList;
import com.soldanix.sdk.model.resp.RespHeatUrl;
import com.soldanix.sdk.model.resp.RespKeySite;
import com.soldanix.sdk.model.resp.RespKpiOverviews;
import com.soldanix.sdk.model.resp.RespLogon;
import com.soldanix.sdk.model.resp.RespMenuList;
import com.soldanix.sdk.model.resp.RespMsgMenuList;
import com.soldanix.sdk.model.resp.RespPeakFlows;
import com.soldanix.sdk.model.resp.RespPos;
import com.soldanix.sdk.model.resp.RespRecordDistribute;
import com.soldanix.sdk.model.resp.RespShopHours;
import com.soldanix.sdk.model.resp.RespSite;
import com.soldanix.sdk.model.resp.RespSiteBaseData;
import com.soldanix.sdk.model.resp.RespSiteDetails;
import com.soldanix.sdk.model.resp.RespStoreLabel;
import com.soldanix.sdk.model.resp.RespStores;
import com.soldanix.sdk.model.resp.RespThroughFlow;
import com.soldanix.sdk.model.resp.RespTodayKpiOverviews;
import com.soldanix.sdk.model.resp.RespTops;
import com.soldanix.sdk.model.resp.RespUserInfo;
import com.soldanix.sdk.model.resp.RespVersion;
import com.soldanix.sdk.model.resp.RespVideoLogin;
import com.soldanix.sdk.okhttp.OkHttpRequest;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;

import java.util.Map;

/**
 * 接口管理类
 */
public class ApiManager {

    /**
     * 登录接口
     */
    public static void login(Context mContext, Map<String, String> params, IDataCallBack<RespLogon> callBack) {
        // Caller's map and callback are passed straight through. The anonymous IRequestCallBack
        // supplies only the parsing step, so what the callback sees on a failed call is decided
        // inside OkHttpRequest, not here.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespLogon>() {
            @Override
            public RespLogon success(String result) {
                // fastjson maps JSON fields onto RespLogon by name and ignores unknown ones. A
                // result string that is not valid JSON makes parseObject throw, and nothing in
                // this method catches it.
                return JSON.parseObject(result, RespLogon.class);
            }
        });
    }
    
    /**
     * 添加推送token
     */
    public static void saveXgToken(Context mContext, Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Parses into the plain Resp type, like every write-style helper below, so only the fields
        // Resp declares are kept from the reply.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 检测版本升级
     */
    public static void check(Context mContext,Map<String, String> params, IDataCallBack<RespVersion> iDataCallBack) {
        // Same pass-through shape as login. The reply is parsed into RespVersion without any check
        // of its contents here, so no comparison with the installed version happens in this
        // method.
        OkHttpRequest.verifyToken(mContext, params, iDataCallBack, new OkHttpRequest.IRequestCallBack<RespVersion>() {
            @Override
            public RespVersion success(String result) {
                return JSON.parseObject(result, RespVersion.class);
            }
        });
    }

    /**
     * 获取用户信息
     */
    public static void getUserInfo(Context mContext, Map<String, String> params, IDataCallBack<RespUserInfo> iDataCallBack) {
        // Adds nothing to params; the request is built from the caller's entries and whatever
        // OkHttpRequest itself contributes.
        OkHttpRequest.verifyToken(mContext,params, iDataCallBack, new OkHttpRequest.IRequestCallBack<RespUserInfo>() {
            @Override
            public RespUserInfo success(String result) {
                return JSON.parseObject(result, RespUserInfo.class);
            }
        });
    }

    /**
     * 根据type获取当前接口下的门店列表
     */
    public static void getUserSiteListByTypeForTodayInspected( Context mContext,Map<String,String> params, IDataCallBack<RespStores> callBack){
        // RespStores is also the result type of getSiteList and getStoreInspectionDevice. Of the
        // three, only getStoreInspectionDevice writes its own action entry; this one leaves the
        // map as the caller built it, so anything that tells the calls apart must already be in
        // params.
        OkHttpRequest.verifyToken(mContext, params, callBack, new OkHttpRequest.IRequestCallBack<RespStores>() {
            @Override
            public RespStores success(String result) {
                return JSON.parseObject(result, RespStores.class);
            }
        });
    }

    /**
     * 获取首页菜单列表
     */
    public static void getMenuList(Context mContext,Map<String, String> params, IDataCallBack<RespMenuList> iDataCallBack) {
        // Forwards userCode -1 so both overloads end in the same request path. Callers without a
        // user code get whatever OkHttpRequest does for -1.
        getMenuList(mContext,-1,params, iDataCallBack);
    }

    /**
     * 获取首页菜单列表
     */
    public static void getMenuList(Context mContext,int userCode, Map<String, String> params, IDataCallBack<RespMenuList> iDataCallBack) {
        // The only helper in this class that uses the verifyToken overload taking a userCode;
        // every other method calls the four-argument form.
        OkHttpRequest.verifyToken(mContext,userCode, params, iDataCallBack, new OkHttpRequest.IRequestCallBack<RespMenuList>() {
            @Override
            public RespMenuList success(String result) {
                // Uses RespMenuList.parse instead of fastjson directly. getMenuListCache applies
                // the same parser to a stored string, so fresh and cached menus come out in the
                // same shape.
                return RespMenuList.parse(result);
            }
        });
    }

    /**
     * 获取菜单缓存
     */
    public static RespMenuList getMenuListCache(Map<String, String> params) {
        // Runs synchronously, with no Context or callback. getCache is given commonParams(params)
        // rather than the raw map, so whatever commonParams adds to the map is part of the lookup
        // as well.
        CacheEntity entity = OkHttpRequest.getCache(Long.MAX_VALUE, OkHttpRequest.commonParams(params));
        // A missing entry and an entry whose result is null or zero-length are both treated as no
        // cache. TextUtils.isEmpty covers both string cases, so parse is only reached with a
        // non-empty string.
        if (entity != null && !TextUtils.isEmpty(entity.getResult())) {
            return RespMenuList.parse(entity.getResult());
        }
        // Null is the only "nothing usable stored" signal, so callers must check for it before
        // reading the menu.
        return null;
    }

    /**
     * 获取goodsby点评信息
     */
    public static void getTops(Context mContext,Map<String, String> params, IDataCallBack<RespTops> callBack) {
        // Writes action=getTops into the caller's own map, replacing any action already there. The
        // map must be mutable, because put on an unmodifiable map throws
        // UnsupportedOperationException, and the caller still sees the entry after the call
        // returns.
        params.put("action","getTops");
        // The put happens before verifyToken, so the action entry is part of the params this call
        // is given.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespTops>() {
            @Override
            public RespTops success(String result) {
                return JSON.parseObject(result, RespTops.class);
            }
        });
    }

    /**
     * 获取首页会员相关信息
     */
    public static void getCustomerAttrs(Context mContext,Map<String, String> params, IDataCallBack<RespCustomerProperty> callBack) {
        // Unlike getTops, no action entry is written here; the method forwards params exactly as
        // received.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespCustomerProperty>() {
            @Override
            public RespCustomerProperty success(String result) {
                return JSON.parseObject(result, RespCustomerProperty.class);
            }
        });
    }

    /**
     * 根据类型获取组织列表
     */
    public static void getSiteList(Context mContext,Map<String, String> params, IDataCallBack<RespStores> callBack) {
        // Same RespStores result as getUserSiteListByTypeForTodayInspected. The two bodies are
        // identical, so which list comes back depends only on the caller's params.
        OkHttpRequest.verifyToken(mContext, params, callBack, new OkHttpRequest.IRequestCallBack<RespStores>() {
            @Override
            public RespStores success(String result) {
                return JSON.parseObject(result, RespStores.class);
            }
        });
    }

    /**
     * 根据类型获取组织,及组织下探头、摄像头个数
     */
    public static void getDeviceSiteList(Context mContext,Map<String, String> params, IDataCallBack<RespDeviceSiteList> callBack) {
        // RespDeviceSiteList is a separate type from the RespStores used by getSiteList, so a
        // callback typed for one list cannot be passed to the other helper.
        OkHttpRequest.verifyToken(mContext, params, callBack, new OkHttpRequest.IRequestCallBack<RespDeviceSiteList>() {
            @Override
            public RespDeviceSiteList success(String result) {
                return JSON.parseObject(result, RespDeviceSiteList.class);
            }
        });
    }

    /**
     * 根据关键字获取组织
     */
    public static void getSiteByKey(Context mContext,Map<String, String> params, IDataCallBack<RespKeySite> callBack) {
        // Forwards the caller's params unchanged; any search key has to be placed in the map by
        // the caller.
        OkHttpRequest.verifyToken(mContext, params, callBack, new OkHttpRequest.IRequestCallBack<RespKeySite>() {
            @Override
            public RespKeySite success(String result) {
                return JSON.parseObject(result, RespKeySite.class);
            }
        });
    }

    /**
     * 获取标签列表
     */
    public static void getStoreLabelList(Context mContext,Map<String, String> params, IDataCallBack<RespStoreLabel> callBack) {
        // Sends the map unchanged. By contrast, getLabelList sets action=getStoreLabelList itself
        // before the same parse into RespStoreLabel.
        OkHttpRequest.verifyToken(mContext, params, callBack, new OkHttpRequest.IRequestCallBack<RespStoreLabel>() {
            @Override
            public RespStoreLabel success(String result) {
                return JSON.parseObject(result, RespStoreLabel.class);
            }
        });
    }

    /**
     * 获取关注门店
     */
    public static void getSiteAttention(Context mContext,Map<String, String> params, IDataCallBack<RespAttention> iDataCallBack) {
        // Parses into RespAttention and adds no entries; the caller's map decides what is
        // requested.
        OkHttpRequest.verifyToken(mContext, params, iDataCallBack, new OkHttpRequest.IRequestCallBack<RespAttention>() {
            @Override
            public RespAttention success(String result) {
                return JSON.parseObject(result, RespAttention.class);
            }
        });
    }

    /**
     * 获取流量升序排序门店地址
     */
    public static void getSiteAttentionAnalysis(Context mContext,Map<String, String> params, IDataCallBack<RespAttentionAnalysis> iDataCallBack) {
        // Parsed into RespAttentionAnalysis. No sorting is done in this method, so any ordering of
        // the result comes from the reply itself.
        OkHttpRequest.verifyToken(mContext, params, iDataCallBack, new OkHttpRequest.IRequestCallBack<RespAttentionAnalysis>() {
            @Override
            public RespAttentionAnalysis success(String result) {
                return JSON.parseObject(result, RespAttentionAnalysis.class);
            }
        });
    }

    /**
     * 获取流量热力图
     */
    public static void getHeatMapUrl(Context mContext,Map<String, String> params, IDataCallBack<RespHeatUrl> callBack) {
        // The reply is parsed into RespHeatUrl; this method does not load or check the heat map.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespHeatUrl>() {
            @Override
            public RespHeatUrl success(String result) {
                return JSON.parseObject(result, RespHeatUrl.class);
            }
        });
    }

    /**
     * 获取当天流量额比较
     */
    public static void getCurrentDayKpiOverview(Context mContext,Map<String, String> params, IDataCallBack<RespTodayKpiOverviews> callBack) {
        // RespTodayKpiOverviews here and RespKpiOverviews in getKpiOverview are separate types, so
        // one callback cannot serve both.
        OkHttpRequest.verifyToken(mContext,params,callBack,new OkHttpRequest.IRequestCallBack<RespTodayKpiOverviews>() {
            @Override
            public RespTodayKpiOverviews success(String result) {
                return JSON.parseObject(result, RespTodayKpiOverviews.class);
            }
        });
    }

    /**
     * 获取历史流量
     */
    public static void getKpiOverview(Context mContext,Map<String, String> params, IDataCallBack<RespKpiOverviews> callBack) {
        // RespKpiOverviews is also the result type of getAccurateTrafficTrend, so a callback typed
        // for it can be reused between the two helpers.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespKpiOverviews>() {
            @Override
            public RespKpiOverviews success(String result) {
                return JSON.parseObject(result, RespKpiOverviews.class);
            }
        });
    }

    /**
     * 巡店记录
     */
    public static void getInspectionInfo(Context mContext,Map<String, String> params, IDataCallBack<RespRecordDistribute> callBack) {
        // Parses into RespRecordDistribute, a different type from the Page<InspectionRecord> that
        // getInspectionRecords returns.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespRecordDistribute>() {
            @Override
            public RespRecordDistribute success(String result) {
                return JSON.parseObject(result, RespRecordDistribute.class);
            }
        });
    }

    /**
     * 获取用户数据权限
     */
    public static void getDataPrivilege(Context mContext,Map<String, String> params, IDataCallBack<RespDataPriviledge> callBack) {
        // Parses into RespDataPriviledge; the method reads none of its fields.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespDataPriviledge>() {
            @Override
            public RespDataPriviledge success(String result) {
                return JSON.parseObject(result, RespDataPriviledge.class);
            }
        });
    }

    /**
     * 本地保存当前语言
     */
    public static void setLocalLanguage(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Despite the wording about saving locally, this goes through verifyToken like every other
        // helper and writes nothing to the device itself.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 查验密码是否重复
     */
    public static void checkPassword(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // The answer arrives only as a Resp, so whether the password repeats has to be read from
        // Resp's fields by the callback.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 论坛openId免登陆
     */
    public static void accessReportInfo(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Plain Resp result; the method adds nothing to the caller's params.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 获取验证码
     */
    public static void getVerifyCode(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Only a generic Resp comes back, so the code itself is not returned through a dedicated
        // type.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 找回密码
     */
    public static void findAndModifyPass(Context mContext,Map<String, String> params, IDataCallBack<RespLogon> callBack) {
        // Parses into RespLogon, the same type as login and register, so a completed reset hands
        // the callback a login-shaped reply.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespLogon>() {
            @Override
            public RespLogon success(String result) {
                return JSON.parseObject(result, RespLogon.class);
            }
        });
    }

    /**
     * 注册账号
     */
    public static void register(Context mContext,Map<String, String> params, IDataCallBack<RespLogon> callBack) {
        // Shares RespLogon with login and findAndModifyPass, so one callback type can handle all
        // three replies.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespLogon>() {
            @Override
            public RespLogon success(String result) {
                return JSON.parseObject(result, RespLogon.class);
            }
        });
    }

    /**
     * 创建反馈
     */
    public static void sendFeedback(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Feedback content travels only in params; the reply is reduced to a generic Resp.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 获取用户基础数据
     */
    public static void getAccountBaseData(Context mContext,Map<String, String> params, IDataCallBack<RespAccountBaseData> callBack) {
        // Parses into RespAccountBaseData and adds no entries to params.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespAccountBaseData>() {
            @Override
            public RespAccountBaseData success(String result) {
                return JSON.parseObject(result, RespAccountBaseData.class);
            }
        });
    }

    /**
     * 获取账号列表
     */
    public static void getAccountList(Context mContext,Map<String, String> params, IDataCallBack<Page<User>> callBack) {
        // Each account helper from here to getAccountDetail has the same body apart from its
        // result type, so the operation is selected entirely by the caller's params.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Page<User>>() {
            @Override
            public Page<User> success(String result) {
                // The anonymous TypeReference subclass keeps Page<User> as a full generic type at
                // runtime, so fastjson builds the page items as User objects instead of losing the
                // element type to erasure.
                return JSON.parseObject(result, new TypeReference<Page<User>>(){});
            }
        });
    }

    /**
     * 删除账号
     */
    public static void delAccount(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Plain Resp reply; whatever identifies the account to delete comes from params.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 启用或禁用账号
     */
    public static void disabledAccount(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // One helper for both enabling and disabling; nothing here chooses between them, so params
        // must carry the wanted state.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 修改账号
     */
    public static void updateAccount(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Identical body to delAccount and createAccount; only the caller's params make this an
        // update.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 创建账号
     */
    public static void createAccount(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Returns only a generic Resp, so any new account data has to be read from Resp's fields.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 获取账号详情
     */
    public static void getAccountDetail(Context mContext,Map<String, String> params, IDataCallBack<RespAccount> callBack) {
        // Parses the single-account reply into RespAccount.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespAccount>() {
            @Override
            public RespAccount success(String result) {
                return JSON.parseObject(result, RespAccount.class);
            }
        });
    }

    /**
     * 添加巡店记录
     */
    public static void addInspectionRecords(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // addInspectionRecords and addInspectionRecord further down have identical bodies; which
        // server operation runs depends only on the params each caller builds.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 编辑巡店记录
     */
    public static void editInspectionRecords(Context mContext, Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Same body as the add helpers; the caller's params decide that this edits an existing
        // record.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 请求巡店记录
     */
    public static void getInspectionRecords(Context mContext, Map<String, String> params, IDataCallBack<Page<InspectionRecord>> callBack) {
        // A TypeReference keeps the element type, so the page items are built as InspectionRecord
        // rather than untyped JSON objects.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Page<InspectionRecord>>() {
            @Override
            public Page<InspectionRecord> success(String result) {
                return JSON.parseObject(result, new TypeReference<Page<InspectionRecord>>(){});
            }
        });
    }

    /**
     * 获取历史客群流量接口
     */
    public static void getCusGroupFlow(Context mContext,Map<String, String> params, IDataCallBack<RespCusGroupTraffic> callBack) {
        // Parses the group flow history into RespCusGroupTraffic; the period and site come only
        // from params.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespCusGroupTraffic>() {
            @Override
            public RespCusGroupTraffic success(String result) {
                return JSON.parseObject(result, RespCusGroupTraffic.class);
            }
        });
    }

    /**
     * 获取客群分布接口
     */
    public static void getCusGroupDistribute(Context mContext,Map<String, String> params, IDataCallBack<RespCusGroupDistribute> callBack) {
        // Parsed into RespCusGroupDistribute; the method adds no entries.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespCusGroupDistribute>() {
            @Override
            public RespCusGroupDistribute success(String result) {
                return JSON.parseObject(result, RespCusGroupDistribute.class);
            }
        });
    }

    /**
     * 获取顾客流量峰值
     */
    public static void getPeakFlow(Context mContext,Map<String, String> params, IDataCallBack<RespPeakFlows> callBack) {
        // Parses into RespPeakFlows; no peak is computed on the client here.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespPeakFlows>() {
            @Override
            public RespPeakFlows success(String result) {
                return JSON.parseObject(result, RespPeakFlows.class);
            }
        });
    }

    /**
     * 巡店分类
     */
    public static void getInspectionClass(Context mContext,Map<String, String> params, IDataCallBack<RespCategory> callBack) {
        // Parses the categories into RespCategory, unlike the write helpers around it, which
        // return a plain Resp.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespCategory>() {
            @Override
            public RespCategory success(String result) {
                return JSON.parseObject(result, RespCategory.class);
            }
        });
    }

    /**
     * 添加巡店状态
     */
    public static void addInspectionStatus(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Plain Resp reply; the status to record has to be in params.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 添加巡店记录
     */
    public static void addInspectionRecord(Context mContext, Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Same body as addInspectionRecords above; keep the two in step if either changes.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 获取标签列表(客流分析)
     */
    public static void getLabelList(Context mContext,Map<String, String> params, IDataCallBack<RespStoreLabel> callBack) {
        // Overwrites action with getStoreLabelList in the caller's map. For example, a map built
        // for getTops that still holds action=getTops leaves this call holding
        // action=getStoreLabelList.
        params.put("action","getStoreLabelList");
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespStoreLabel>() {
            @Override
            public RespStoreLabel success(String result) {
                return JSON.parseObject(result, RespStoreLabel.class);
            }
        });
    }

    /**
     * 标签管理模块
     */
    public static void labelOperation(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Nothing here distinguishes one label operation from another, so the kind of change must
        // be encoded in params, and the reply is only a generic Resp.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 获取营业时间列表
     */
    public static void getShopHourList(Context mContext,Map<String, String> params, IDataCallBack<RespShopHours> callBack) {
        // Writes action=getShopHours into the caller's map before the call, so the map must be
        // mutable, and a reused map keeps that action afterwards.
        params.put("action","getShopHours");
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespShopHours>() {
            @Override
            public RespShopHours success(String result) {
                return JSON.parseObject(result, RespShopHours.class);
            }
        });
    }

    /**
     * 营业时间模块(增删改查)
     */
    public static void shopHourOperation(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Covers add, delete, update and query alike. Because the reply is parsed as a plain Resp,
        // any returned hours are limited to Resp's declared fields, unlike getShopHourList's
        // RespShopHours.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 获取消息列表一级菜单
     */
    public static void getMsgMenuList(Context mContext,Map<String, String> params, IDataCallBack<RespMsgMenuList> callBack) {
        // Parsed into RespMsgMenuList; the message list itself comes from getMessages.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespMsgMenuList>() {
            @Override
            public RespMsgMenuList success(String result) {
                return JSON.parseObject(result, RespMsgMenuList.class);
            }
        });
    }

    /**
     * 更新消息状态
     */
    public static void updateMessageState(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Plain Resp reply; which messages change and their new state come from params.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 获取消息列表
     */
    public static void getMessages(Context mContext,Map<String, String> params, IDataCallBack<Page<Message>> callBack) {
        // The TypeReference keeps Message as the page's element type, as with the other paged
        // helpers.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Page<Message>>() {
            @Override
            public Page<Message> success(String result) {
                return JSON.parseObject(result, new TypeReference<Page<Message>>(){});
            }
        });
    }

    /**
     * 删除组织
     */
    public static void deleteSite(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Plain Resp reply; the site to delete is identified only through params.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 获取组织基础数据
     */
    public static void getSiteBaseData(Context mContext,Map<String, String> params, IDataCallBack<RespSiteBaseData> callBack) {
        // Parses into RespSiteBaseData; no entries are added to params.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespSiteBaseData>() {
            @Override
            public RespSiteBaseData success(String result) {
                return JSON.parseObject(result, RespSiteBaseData.class);
            }
        });
    }

    /**
     * 创建门店
     */
    public static void createStore(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // createStore and createPass share an identical body, so only the caller's params tell a
        // store apart from another kind of site.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 创建组织
     */
    public static void createPass(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Same body as createStore; the reply is a plain Resp.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 获取组织详情
     */
    public static void getSiteDetail(Context mContext,Map<String, String> params, IDataCallBack<RespSiteDetails> callBack) {
        // Parses into RespSiteDetails, a different type from RespSite in getSite and
        // RespDeviceSite in findDeviceSite.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespSiteDetails>() {
            @Override
            public RespSiteDetails success(String result) {
                return JSON.parseObject(result, RespSiteDetails.class);
            }
        });
    }

    /**
     * 修改组织信息
     */
    public static void updatePass(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // updatePass and updateStore are identical apart from their names; params decide what is
        // changed.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 修改门店
     */
    public static void updateStore(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Same body as updatePass; the caller's map selects the store and its new values.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 获取组织
     */
    public static void getSite(Context mContext,Map<String, String> params, IDataCallBack<RespSite> callBack) {
        // Parsed into RespSite; the method adds no entries.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespSite>() {
            @Override
            public RespSite success(String result) {
                return JSON.parseObject(result, RespSite.class);
            }
        });
    }

    /**
     * 获取环比
     */
    public static void getCompare(Context mContext,Map<String, String> params, IDataCallBack<RespCompareFlow> callBack) {
        // RespCompareFlow is also the result of getAccTrafficTrendYearOnYear, so a callback typed
        // for it fits both helpers.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespCompareFlow>() {
            @Override
            public RespCompareFlow success(String result) {
                return JSON.parseObject(result, RespCompareFlow.class);
            }
        });
    }

    /**
     * 获取passflow
     */
    public static void getPassingStoresFlow(Context mContext,Map<String, String> params, IDataCallBack<RespThroughFlow> callBack) {
        // Parses into RespThroughFlow and forwards params unchanged.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespThroughFlow>() {
            @Override
            public RespThroughFlow success(String result) {
                return JSON.parseObject(result, RespThroughFlow.class);
            }
        });
    }

    /**
     * 根据周期  和 keyId 获取流量 flow
     */
    public static void getStoresPFIByTypeAndPeriod(Context mContext,Map<String, String> params, IDataCallBack<RespFlowDataDetails> callBack) {
        // Period and key id are not set here; the caller must put them into params, since this
        // method adds nothing.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespFlowDataDetails>() {
            @Override
            public RespFlowDataDetails success(String result) {
                return JSON.parseObject(result, RespFlowDataDetails.class);
            }
        });
    }

    /**
     * 获取视频三方平台登录信息
     */
    public static void getThirdPartyLoginInfo(Context mContext,Map<String, String> params, IDataCallBack<RespVideoLogin> callBack) {
        // Writes action=getThirdPartyLoginInfo into the caller's map first, replacing any earlier
        // action value.
        params.put("action","getThirdPartyLoginInfo");
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespVideoLogin>() {
            @Override
            public RespVideoLogin success(String result) {
                return JSON.parseObject(result, RespVideoLogin.class);
            }
        });
    }

    /**
     * 获取门店巡店设备
     */
    public static void getStoreInspectionDevice(Context mContext,Map<String, String> params, IDataCallBack<RespStores> callBack) {
        // Sets action=getStoreInspectionDevice, then parses into the same RespStores type as
        // getSiteList. The action entry is what separates this call from getSiteList, which adds
        // none.
        params.put("action","getStoreInspectionDevice");
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespStores>() {
            @Override
            public RespStores success(String result) {
                return JSON.parseObject(result, RespStores.class);
            }
        });
    }

    /**
     * 获取ABCFlow批量流量概览(流量概览图)
     */
    public static void getBatchFlowInfo(Context mContext,Map<String, String> params, IDataCallBack<RespBatchFlowInfo> callBack) {
        // The action written here is getBatchFlow, the same text as the name of the getBatchFlow
        // helper below. That helper adds no action and parses into RespBatchFlow, while this one
        // parses into RespBatchFlowInfo.
        params.put("action","getBatchFlow");
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespBatchFlowInfo>() {
            @Override
            public RespBatchFlowInfo success(String result) {
                return JSON.parseObject(result, RespBatchFlowInfo.class);
            }
        });
    }

    /**
     * 获取ABCFlow流量列表
     */
    public static void getBatchFlow(Context mContext,Map<String, String> params, IDataCallBack<RespBatchFlow> callBack) {
        // Adds no action entry; the caller's params alone shape the request, and the reply becomes
        // RespBatchFlow.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespBatchFlow>() {
            @Override
            public RespBatchFlow success(String result) {
                return JSON.parseObject(result, RespBatchFlow.class);
            }
        });
    }

    /**
     * 获取abcfLow流量列表详情,折线图数据
     */
    public static void getBatchFlowDetail(Context mContext,Map<String, String> params, IDataCallBack<Page<BatchFlowDetail>> callBack) {
        // Sets action=getBatchFlowDetail, then parses a paged reply whose items the TypeReference
        // builds as BatchFlowDetail.
        params.put("action","getBatchFlowDetail");
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Page<BatchFlowDetail>>() {
            @Override
            public Page<BatchFlowDetail> success(String result) {
                return JSON.parseObject(result, new TypeReference<Page<BatchFlowDetail>>(){});
            }
        });
    }

    /**
     * 删除POS
     */
    public static void delPos(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Plain Resp reply; the POS entry to remove is named only in params.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 获取POS列表
     */
    public static void getPoses(Context mContext,Map<String, String> params, IDataCallBack<Page<RespPos>> callBack) {
        // Page elements are typed as RespPos through the TypeReference, so each item is parsed
        // into that response class.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Page<RespPos>>() {
            @Override
            public Page<RespPos> success(String result) {
                return JSON.parseObject(result, new TypeReference<Page<RespPos>>(){});
            }
        });
    }

    /**
     * 添加POS
     */
    public static void savePos(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Same shape as delPos; the reply is a plain Resp.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 解绑视联列表
     */
    public static void unbindData(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // unbindData returns a plain Resp, whereas unbindDeviceAndData parses into
        // RespCountLineConfig; callbacks for the two are not interchangeable.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 设备与数据绑定
     */
    public static void bindData(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Plain Resp reply; the device and data to bind come from params.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 根据组织id获取组织详情(客流、设备)页面展示用
     */
    public static void findDeviceSite(Context mContext,Map<String, String> params, IDataCallBack<RespDeviceSite> callBack) {
        // Parses into RespDeviceSite; the site id must be supplied by the caller.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespDeviceSite>() {
            @Override
            public RespDeviceSite success(String result) {
                return JSON.parseObject(result, RespDeviceSite.class);
            }
        });
    }

    /**
     * 判断数否替换
     */
    public static void replaceDeviceSite(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // The yes-or-no answer is only available through Resp's fields; nothing here interprets
        // it.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 判断数否铺设
     */
    public static void isDeviceUse(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Like replaceDeviceSite, the outcome has to be read from the generic Resp by the
        // callback.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 创建设备
     */
    public static void createDevice(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Plain Resp reply; the device description comes entirely from params.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 获取设备型号
     */
    public static void getDeviceModel(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Parsed as a plain Resp, so only the fields Resp declares are kept from the model reply.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 调用abcflow生成监控画面
     */
    public static void requestDevicePic(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // Returns only a generic Resp; the method does not wait for or fetch any picture itself.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 生成计数线模板(计数线保存计数线json及内外旋)
     */
    public static void saveCounterLineJson(Context mContext,Map<String, String> params, IDataCallBack<Resp> callBack) {
        // The counting line JSON travels as a string value in params; this method neither builds
        // nor checks it.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Resp>() {
            @Override
            public Resp success(String result) {
                return JSON.parseObject(result, Resp.class);
            }
        });
    }

    /**
     * 获取数据经配置资源
     */
    public static void getDeviceConfigResource(Context mContext,Map<String, String> params, IDataCallBack<RespCountLineConfig> callBack) {
        // Parses into RespCountLineConfig, the type that unbindDeviceAndData also returns.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespCountLineConfig>() {
            @Override
            public RespCountLineConfig success(String result) {
                return JSON.parseObject(result, RespCountLineConfig.class);
            }
        });
    }

    /**
     * 设备与数据解绑
     */
    public static void unbindDeviceAndData(Context mContext,Map<String, String> params, IDataCallBack<RespCountLineConfig> callBack) {
        // Despite being an unbind call, the reply is parsed into RespCountLineConfig, so its
        // callback must be typed for that class rather than for Resp.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespCountLineConfig>() {
            @Override
            public RespCountLineConfig success(String result) {
                return JSON.parseObject(result, RespCountLineConfig.class);
            }
        });
    }

    /**
     * 获取顾客当前在店列表
     */
    public static void getCustomerInShopList(Context mContext,Map<String, String> params, IDataCallBack<Page<InShopInfo>> callBack) {
        // The TypeReference makes fastjson build each page item as InShopInfo.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<Page<InShopInfo>>() {
            @Override
            public Page<InShopInfo> success(String result) {
                return JSON.parseObject(result, new TypeReference<Page<InShopInfo>>(){});
            }
        });
    }

    /**
     * 获取顾客到店记录
     */
    public static void getCustomerInShopHistory(Context mContext,Map<String, String> params, IDataCallBack<RespCustomerInShopRecord> callBack) {
        // Parses into RespCustomerInShopRecord and adds no entries to params.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespCustomerInShopRecord>() {
            @Override
            public RespCustomerInShopRecord success(String result) {
                return JSON.parseObject(result, RespCustomerInShopRecord.class);
            }
        });
    }

    /**
     * 获取精准流量的数据(流量分析第一大块)
     */
    public static void getAccurateTrafficOverview(Context mContext,Map<String, String> params, IDataCallBack<RespAccurateTrafficOverview> callBack) {
        // Parsed into RespAccurateTrafficOverview; no action entry is added, unlike the group and
        // return-visit helpers below.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespAccurateTrafficOverview>() {
            @Override
            public RespAccurateTrafficOverview success(String result) {
                return JSON.parseObject(result, RespAccurateTrafficOverview.class);
            }
        });
    }

    /**
     * 获取精准流量折线图(流量分析第二大块)
     */
    public static void getAccurateTrafficTrend(Context mContext,Map<String, String> params, IDataCallBack<RespKpiOverviews> callBack) {
        // Shares RespKpiOverviews with getKpiOverview, so chart code can take either result.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespKpiOverviews>() {
            @Override
            public RespKpiOverviews success(String result) {
                return JSON.parseObject(result, RespKpiOverviews.class);
            }
        });
    }

    /**
     * 精准同比(流量分析第四大块)
     */
    public static void getAccTrafficTrendYearOnYear(Context mContext,Map<String, String> params, IDataCallBack<RespCompareFlow> callBack) {
        // Shares RespCompareFlow with getCompare; the year-on-year period has to be set in params.
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespCompareFlow>() {
            @Override
            public RespCompareFlow success(String result) {
                return JSON.parseObject(result, RespCompareFlow.class);
            }
        });
    }

    /**
     * 客群分类概览(流量分析-客群概览模块)
     */
    public static void getAccGroupOverview(Context mContext,Map<String, String> params, IDataCallBack<RespGroupOverView> callBack) {

        // Writes action=getAccCusGroupOverview into the caller's map, replacing any earlier
        // action, before the reply is parsed into RespGroupOverView.
        params.put( "action", "getAccCusGroupOverview");
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespGroupOverView>() {
            @Override
            public RespGroupOverView success(String result) {
                return JSON.parseObject(result, RespGroupOverView.class);
            }
        });
    }

    /**
     * 客群趋势/客户分布(流量分析-客群概览模块)
     */
    public static void getAccGroupTrend(Context mContext,Map<String, String> params, IDataCallBack<RespGroupRecomeList> callBack) {
        // getAccGroupTrend, getCusBackProportion, getCusBackInterval and getCusBackCount all parse
        // into RespGroupRecomeList and differ only in the action they write.
        params.put( "action", "getAccCusGroupTrend");
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespGroupRecomeList>() {
            @Override
            public RespGroupRecomeList success(String result) {
                return JSON.parseObject(result, RespGroupRecomeList.class);
            }
        });
    }

    /**
     * 客户回头总览(流量分析-客户回头)
     */
    public static void getCusBackOverview(Context mContext,Map<String, String> params, IDataCallBack<RespGroupRecomeDetail> callBack) {
        // The only return-visit helper that parses into RespGroupRecomeDetail; the others from
        // here down use RespGroupRecomeList.
        params.put( "action", "getCusBackOverview");
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespGroupRecomeDetail>() {
            @Override
            public RespGroupRecomeDetail success(String result) {
                return JSON.parseObject(result, RespGroupRecomeDetail.class);
            }
        });
    }

    /**
     * 新老顾客回头占比趋势(流量分析-客户回头)
     */
    public static void getCusBackProportion(Context mContext,Map<String, String> params, IDataCallBack<RespGroupRecomeList> callBack) {
        // A reused map keeps the last action written. For example, a map holding
        // action=getAccCusGroupTrend holds action=getCusBackProportion once this put runs.
        params.put( "action", "getCusBackProportion");
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespGroupRecomeList>() {
            @Override
            public RespGroupRecomeList success(String result) {
                return JSON.parseObject(result, RespGroupRecomeList.class);
            }
        });
    }

    /**
     * 回头时间间隔分布(流量分析-客户回头)
     */
    public static void getCusBackInterval(Context mContext,Map<String, String> params, IDataCallBack<RespGroupRecomeList> callBack) {
        // Overwrites action with getCusBackInterval. A map passed after getCusBackProportion
        // leaves this call holding getCusBackInterval, since put replaces the earlier value.
        params.put( "action", "getCusBackInterval");
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespGroupRecomeList>() {
            @Override
            public RespGroupRecomeList success(String result) {
                return JSON.parseObject(result, RespGroupRecomeList.class);
            }
        });
    }

    /**
     * 回头来访次数分布(流量分析-客户回头)
     */
    public static void getCusBackCount(Context mContext,Map<String, String> params, IDataCallBack<RespGroupRecomeList> callBack) {
        // Last of the four list-shaped return-visit helpers; it writes getCusBackCount, the final
        // action in the sequence above.
        params.put( "action", "getCusBackCount");
        OkHttpRequest.verifyToken(mContext,params, callBack, new OkHttpRequest.IRequestCallBack<RespGroupRecomeList>() {
            @Override
            public RespGroupRecomeList success(String result) {
                return JSON.parseObject(result, RespGroupRecomeList.class);
            }
        });
    }
}
