/*
 * Shows and hides two kinds of app-wide loading dialog through static methods. Each kind lives in
 * its own static field, so only one of each is tracked and each show replaces that reference.
 * hideLoading() clears both, while hideLoading(Activity) clears only the plain one.
 */
package com.soldanix.zky.helper;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.soldanix.zky.widget.dialog.LoadingDialog;
import com.soldanix.zky.widget.dialog.TimerLoadingDialog;

public class DialogHelp {

	private static LoadingDialog      topLoadingDialog;
	private static TimerLoadingDialog timerLoading;

	public static void showTimerLoading(Context context, int time, String info){

		timerLoading = new TimerLoadingDialog(context,time,info);
		Window dialogWindow = timerLoading.getWindow();

		DisplayMetrics d = context.getApplicationContext().getResources().getDisplayMetrics(); // 获取屏幕参数

		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		// Size follows screen density rather than pixels: with xdpi and ydpi of 320, the window
		// becomes 224 by 96 pixels.
		p.height = (int)(d.ydpi*0.3); // 高度为纵向dpi的0.3倍
		p.width = (int)(d.xdpi*0.7); // 宽度为横向dpi的0.7倍
		p.alpha = 0.7f;//透明度
		dialogWindow.setAttributes(p);

		timerLoading.setCanceledOnTouchOutside(false);
		timerLoading.show();
	}

	public static void showLoading(Activity context, String... msg) {

		if (context == null || context.isFinishing()) {
			return;
		}

		// A still-visible earlier dialog is dismissed before its reference is overwritten, so it
		// is not left on screen untracked.
		if (topLoadingDialog != null && topLoadingDialog.isShowing()) {
			topLoadingDialog.dismiss();
		}

		topLoadingDialog = new LoadingDialog(context);
		if (msg != null && msg.length > 0) {
			topLoadingDialog.setMessage(msg[0]);
		}
		topLoadingDialog.setOutsideTouchable(false);
		topLoadingDialog.show();
	}

	public static void hideLoading() {
		if (topLoadingDialog != null) {
			topLoadingDialog.dismiss();
			topLoadingDialog = null;
		}

		if(timerLoading != null) {
			timerLoading.dismiss();
			timerLoading.dialogDismiss();
			timerLoading = null;
		}
	}

	/**
	 * Returns without doing anything while the activity is finishing, and never closes the timer
	 * dialog.
	 */
	public static void hideLoading(Activity context) {
		if (context.isFinishing()) {
			return;
		}
		if (topLoadingDialog != null) {
			topLoadingDialog.dismiss();
			topLoadingDialog = null;
		}
	}

	public static boolean isShow() {
		return (topLoadingDialog != null && topLoadingDialog.isShowing());
	}
}
