/*
 * Stand-in for Tencent XG push's XGPushManager: registerPush answers at once, as the push service would, with the
 * register-result broadcast to this app (XGPushBaseReceiver.ACTION_REGISTER_RESULT) carrying the device's token, made
 * once a process. The account, which the service would bind to the token, is not kept.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class XGPushManager {
    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");

    public static void registerPush(Context context, String account) {
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_REGISTER_RESULT).setPackage(context.getPackageName())
                .putExtra("errorCode", XGPushBaseReceiver.SUCCESS).putExtra("token", TOKEN));
    }
}
