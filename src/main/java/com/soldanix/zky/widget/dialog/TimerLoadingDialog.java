/*
 * Shows a progress dialog with a message and, when a second count is given, a counter that rises
 * once per second until it passes that count. At that point it closes itself and shows a notice
 * built from a string resource. A Timer thread posts each count to a Handler, which does the view
 * updates and the timeout on the thread that created the dialog. Passing -1 hides the counter and
 * starts no timer.
 */
package com.soldanix.zky.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.soldanix.zky.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 请稍候
 * 
 *
 */
public class TimerLoadingDialog extends ProgressDialog {
	private int second = -1;
	private int totalTime = 1;// 总计时间
	private Timer timer;
	private TextView timeTV;
	private String msg = "";
	private Context context;
	private TextView msgTV;
	private CustomDialog dialog;

	public TimerLoadingDialog(Context context, int second, String msg) {
		super(context);
		this.context = context;
		this.second = second;
		this.msg = msg;
	}

	Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// With second set to 3, ticks 1 to 3 show "1 秒" to "3 秒" and tick 4 triggers the
			// timeout. With second set to 0, the very first tick already does.
			if (msg.what > second) {
				dialogDismiss();
				dialog = new CustomDialog.Builder(context)
						.setMessage(
								context.getResources().getString(
										R.string.device_unbind_not_receive_result_intime))
						.setPositiveButton("确定",
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										NBSActionInstrumentation.onClickEventEnter(v, this);
										dialog.dismiss();
										NBSActionInstrumentation.onClickEventExit();
									}
								}).setNegativeBtnShow(false)
						.create();
				dialog.show();
			} else {
				timeTV.setText(msg.what + " 秒");// 更新界面数字
			}
		}
	};

	TimerTask tickTask = new TimerTask() {
		@Override
		public void run() {
			Message msg = new Message();
			// The count starts at 1 and goes up after each send. The first run comes at once
			// because the schedule delay is 0.
			msg.what = totalTime;
			countdownHandler.sendMessage(msg);
			totalTime++;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_timer_loading);
		timeTV = (TextView) findViewById(R.id.dialog_time_tv);
		msgTV = (TextView) findViewById(R.id.dialog_msg_tv);
		msgTV.setText(msg);
		if (-1 != second) {
			timer = new Timer();
			timer.schedule(tickTask, 0, 1000);// 每一秒发一次消息
		} else {
			timeTV.setVisibility(View.GONE);
		}

	}

	/**
	 * Back, an outside touch or a plain dismiss end the countdown too, so no timeout notice follows.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		dialogDismiss();
	}

	public void dialogDismiss() {
		this.dismiss();
		// Nulling the timer lets this method run again, as it does when onStop follows, without
		// touching a timer that is already cancelled.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (tickTask != null) {
			tickTask = null;
		}
	}

}
