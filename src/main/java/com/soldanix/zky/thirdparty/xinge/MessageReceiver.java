/*
 * Receives push-service callbacks and turns them into app actions. A tapped notification has its
 * custom JSON payload parsed for send time, message type and an image field. The type chooses the
 * screen to open: the message detail screen with a Message built from the notification's title,
 * content and formatted send time, or the tab screen flagged for daily flow. A pass-through text
 * message whose optType is "1", "2" or "3" is rebroadcast under the matching UiHelper action along
 * with its code. A successful registration sends the device token and the logged-in uid to the
 * server through ApiManager.saveXgToken. A displayed notification triggers a broadcast of the
 * shared intent. The other callbacks build a status text and pass it to show.
 */
package com.soldanix.zky.thirdparty.xinge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.soldanix.sdk.model.bean.Message;
import com.soldanix.sdk.model.resp.Resp;
import com.soldanix.sdk.okhttp.datatrasfer.IDataCallBack;
import com.soldanix.sdk.utils.DateUtils;
import com.soldanix.sdk.utils.StrUtil;
import com.soldanix.zky.app.Application;
import com.soldanix.zky.constants.MessageType;
import com.soldanix.zky.helper.UiHelper;
import com.soldanix.zky.manager.ApiManager;
import com.soldanix.zky.ui.message.MsgDetailActivity;
import com.soldanix.zky.ui.tab.TabActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title 信鸽推送接收消息广播接收类
 */
@NBSInstrumented
public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Shared broadcast intent with no extras, sent unchanged each time a notification is
     * displayed, so receivers registered for this action string can react to a new notification.
     */
    private Intent intent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");
    public static final String LogTag = "TPushReceiver";
    /**
     * True only when the current Application reports the user as both a supervisor and a boss.
     */
    private boolean hasAuth(){
        Application application = Application.getInstance();
        return (application.isSupervisor() && application.isBoss());
    }
    private void show(Context context,String text) {
    }

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult notifiShowedRlt) {
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        // Copies the id, title, content, action type and target activity from the showed result,
        // and stamps the local time of display in yyyy-MM-dd HH:mm:ss form.
        XGNotification notific = new XGNotification();
        notific.setMsg_id(notifiShowedRlt.getMsgId());
        notific.setTitle(notifiShowedRlt.getTitle());
        notific.setContent(notifiShowedRlt.getContent());
        notific.setNotificationActionType(notifiShowedRlt
                .getNotificationActionType());
        notific.setActivity(notifiShowedRlt.getActivity());
        notific.setUpdate_time(DateUtils.getDate(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"));
        context.sendBroadcast(intent);
        show(context, "您有1条新消息, " + "通知被展示 ， " + notifiShowedRlt.toString());
    }

    // 反注册
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // Only the base receiver's SUCCESS code counts as success; any other code is appended to
        // the failure text so that different errors can be told apart.
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        show(context, text);
    }

    // 设置tag
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        show(context, text);

    }

    // 删除tag
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        show(context, text);

    }

    // 通知点击回调 actionType=2为该消息被清除，actionType=0为该消息被点击
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Action type 0 means the user tapped the notification and 2 means it was cleared; any
        // other value falls through and nothing happens.
        if (message.getActionType() == 0L) {
            // 通知在通知栏被点击
            text = "通知被打开 :" + message;
            Log.i("MessageReceiver", text);
            String customContent = message.getCustomContent();
            // These are the defaults when the payload is missing or empty or lacks a field. The
            // send time is now, and messageType starts as the action type, which is always 0
            // inside this branch. A payload without messageType is therefore routed by whichever
            // MessageType constant equals 0, or else by the final else branch.
            Date sendTime = new Date();
            long messageType = message.getActionType();
            String vipImg=null;
            if (!(customContent == null || customContent.length() == 0)) {
                // A JSONException at any read stops the rest of the parsing but keeps the values
                // already assigned, and the activity is still started. For example, if sendTime
                // parses and messageType holds text that is not a number, getInt throws, vipImg
                // stays null and the messageType default of 0 decides the route.
                try {
                    JSONObject object = NBSJSONObjectInstrumentation.init(customContent);
                    // isNull is checked before getString, so a missing key or a JSON null keeps
                    // the default; a blank string is also skipped rather than parsed.
                    if (!object.isNull("sendTime") && StrUtil.isNotBlank(object.getString("sendTime"))) {
                        sendTime = DateUtils.formatStrToDate(object.getString("sendTime"), "yyyy-MM-dd HH:mm:ss");
                    }
                    if (!object.isNull("messageType")) {
                        messageType = object.getInt("messageType");
                    }
                    if (!object.isNull("siteKey") && StrUtil.isNotBlank(object.getString("siteKey"))) {
                        object.getString("siteKey");
                    }
                    if (!object.isNull("cus_date") && StrUtil.isNotBlank(object.getString("cus_date"))) {
                        object.getString("cus_date");
                    }
                    // vipImg is used only by the VIP-in-shop branch below; every other route
                    // ignores it.
                    if(!object.isNull("vipImg") && !TextUtils.isEmpty(object.getString("vipImg"))){
                        vipImg=object.getString("vipImg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // This local Intent shadows the shared broadcast field, so the broadcast intent is
            // never altered. Every branch adds FLAG_ACTIVITY_NEW_TASK because a receiver's Context
            // is not an Activity and cannot start one into an existing task.
            Intent intent=new Intent();
            // The anti-theft case, the VIP-in-shop case and the fallback all open
            // MsgDetailActivity with a Message and type "first". Only VIP-in-shop also attaches
            // the image and sets the message type. The daily-flow type opens TabActivity instead
            // and carries no Message.
            if(MessageType.MSG_ANTI_THEFT == messageType){
                intent.setClass(context, MsgDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String title = message.getTitle();
                String msg = message.getContent();
                String sendTimeX = DateUtils.getDate(sendTime, "yyyy-MM-dd HH:mm:ss");
                Message msgx=new Message(title,msg,sendTimeX);
                intent.putExtra("msg",msgx);
                intent.putExtra("type","first");

            }else if(MessageType.MSG_VIP_IN_SHOP == messageType){
                intent.setClass(context, MsgDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String title = message.getTitle();
                String msg = message.getContent();
                String sendTimeX = DateUtils.getDate(sendTime, "yyyy-MM-dd HH:mm:ss");
                Message msgx=new Message(title,msg,sendTimeX);
                msgx.setVipImg(vipImg);
                 msgx.setMessageType(MessageType.MSG_VIP_IN_SHOP);
                intent.putExtra("msg",msgx);
                intent.putExtra("type","first");

            } else if(MessageType.MSG_KL_DATA == messageType){
                intent.setClass(context, TabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("dailyFlow", true);
            }else{
                intent.setClass(context, MsgDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String title = message.getTitle();
                String msg = message.getContent();
                String sendTimeX = DateUtils.getDate(sendTime, "yyyy-MM-dd HH:mm:ss");
                Message msgx=new Message(title,msg,sendTimeX);
                intent.putExtra("msg",msgx);
                intent.putExtra("type","first");
            }
            context.startActivity(intent);


        } else if (message.getActionType() == 2L) {
            // 通知被清除
            text = "通知被清除 :" + message;
            Log.i("MessageReceiver", text);
        }
    }

    // 注册
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // The token is available only on success. On failure no server call is made and only the
        // error code reaches the status text.
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = message + "注册成功";
            // 在这里拿token
            String token = message.getToken();
            Log.i("MessageReceiver", token);
            // Request parameters: the action name, the uid from the current login and the new
            // token. A server error is logged under LogTag, and a successful response needs no
            // further handling here.
            Map<String, String> params = new HashMap<>();
            params.put("action", "saveXgToken");
            params.put("uid", Application.getInstance().getLoginUid());
            params.put("xgToken", token);
            ApiManager.saveXgToken(context, params, new IDataCallBack<Resp>() {
                @Override
                public void onSuccess(Resp resp) {
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    Log.e(LogTag, errMsg);
                }
            });
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        show(context, text);
    }

    // 消息透传
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Without custom content nothing is done. Unlike the other callbacks, this method has no
        // null check before reading message.
        String customContent = message.getCustomContent();
        if (TextUtils.isEmpty(customContent)) return;
        try {
            JSONObject obj =  NBSJSONObjectInstrumentation.init(customContent);
            // code is read as soon as optType is present, before optType is compared. A payload
            // without code therefore throws a JSONException, which is caught below, and no
            // broadcast is sent. An optType other than "1", "2" or "3" is ignored.
            if (!obj.isNull("optType")) {
                String  optType = obj.getString("optType");
                String  code = obj.getString("code");
                if (StrUtil.equals("1",optType)) {
                    Intent intent = new Intent(UiHelper.INTENT_ACTION_SAVE_COUNTLINE);
                    intent.putExtra("code",code);
                    context.sendBroadcast(intent);
                } else if(StrUtil.equals("2",optType)){
                    Intent intent = new Intent(UiHelper.INTENT_ACTION_UPDATE_IMAGE);
                    intent.putExtra("code",code);
                    context.sendBroadcast(intent);
                } else if(StrUtil.equals("3",optType)){
                    Intent intent = new Intent(UiHelper.INTENT_ACTION_UNBIND);
                    intent.putExtra("code",code);
                    context.sendBroadcast(intent);
                }


            }
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
