/*
 * Popup window for choosing a video channel on a wheel. The constructor inflates select_channel
 * and binds a ChannelWheelAdapter over the given list. It preselects the entry whose id equals the
 * current channelId, or index 0 if none matches, and wraps the view in a ViewFlipper that starts
 * when the popup is shown. The wheel's change listener keeps mCurChannelIndex up to date. On
 * submit, if the selected channel is different and online and code is VIDEO_PLAY, its name and id
 * go back to the owning VideoPlayActivity. Each click, whichever view, dismisses the popup.
 */
package com.soldanix.zky.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.soldanix.sdk.model.bean.Channel;
import com.soldanix.sdk.widget.wheel.AbstractWheelTextAdapter;
import com.soldanix.sdk.widget.wheel.OnWheelChangedListener;
import com.soldanix.sdk.widget.wheel.WheelView;
import com.soldanix.zky.R;
import com.soldanix.zky.ui.inspection.remote.VideoPlayActivity;

import java.util.List;

@NBSInstrumented
public class SelectChannel extends PopupWindow implements View.OnClickListener {
	public static final String TAG = "SelectChannel";
	private WheelView channelWV;
	/**
	 * Index into channelList of the wheel's current selection, set by initAdapter and by the
	 * listener. onClick reads channelList at this index, so the list must not be empty.
	 */
	private int mCurChannelIndex = 0;
	private List<Channel> channelList;
	private Activity mContext;
	private String channelId;
	private ViewFlipper viewFlipper;
	private static final int VIDEO_PLAY = 1;
	private static final int VIDEO_PLAY_BACK = 2;
	/**
	 * Caller's mode. VIDEO_PLAY (1) sends the choice to the owning Activity, which must then be a
	 * VideoPlayActivity or the cast in onClick fails. VIDEO_PLAY_BACK (2) and any other value take
	 * no action.
	 */
	private int code;

	@SuppressLint("InflateParams")
	public SelectChannel(Activity context, List<Channel> channelList,
			String channelId, int code) {

		super(context);

		this.mContext = context;
		this.channelList = channelList;
		this.code = code;
		View view = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.select_channel, null);

		viewFlipper = new ViewFlipper(context);
		/** 直接添加View到ViewFlipper中 **/
		viewFlipper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		channelWV = (WheelView) view.findViewById(R.id.channel_name);

		View menuPopSubmit = view.findViewById(R.id.submit);
		menuPopSubmit.setOnClickListener(this);

		View menuPopCancel = view.findViewById(R.id.cancel);
		menuPopCancel.setOnClickListener(this);

		this.channelId = channelId;

		// initAdapter needs channelWV and channelId, so it has to run after findViewById and the
		// channelId assignment above.
		initAdapter();
		viewFlipper.addView(view);
		viewFlipper.setFlipInterval(6000000);// 100 min
		this.setContentView(viewFlipper);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		this.update();
	}

	/**
	 * Records newValue as the selected index; calling setCurrentItem on the same wheel keeps its
	 * position in step with that index.
	 */
	private OnWheelChangedListener listener = new OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			channelWV.setCurrentItem(newValue);
			mCurChannelIndex = newValue;
		}
	};

	/** 通道滚轮适配器 */
	private class ChannelWheelAdapter extends AbstractWheelTextAdapter {
		List<Channel> channels;

		/**
		 * The text size 16 set here is overridden by initAdapter, which sets 17 and a grey text
		 * color afterwards.
		 */
		private ChannelWheelAdapter(Context context, List<Channel> list) {
			super(context);
			this.channels = list;
			setTextSize(16);
		}

		@Override
		public Object getItemTag(int index) {
			// The index must be within 0 to size minus 1; the tag is the channel id and the text
			// is the channel name.
			return channels.get(index).getChannelId();
		}

		@Override
		public CharSequence getItemText(int index) {
			return channels.get(index).getChannelName();
		}

		@Override
		public int getItemsCount() {
			return channels.size();
		}

		@Override
		public void setTextColor(int textColor) {
			super.setTextColor(textColor);
		}

		@Override
		public void setTextSize(int textSize) {
			super.setTextSize(textSize);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			view.setTypeface(Typeface.SANS_SERIF);
		}

	}

	private void initAdapter() {

		mCurChannelIndex = findIndex(channelList, channelId);

		ChannelWheelAdapter channelWheelAdapter = new ChannelWheelAdapter(
				mContext, channelList);

		channelWheelAdapter.setTextColor(mContext.getResources().getColor(R.color.ui_color_grey_666666));
		channelWheelAdapter.setTextSize(17);

		channelWV.setViewAdapter(channelWheelAdapter);

		channelWV.addChangingListener(listener);
		channelWV.setCurrentItem(mCurChannelIndex);
		// Five visible rows when there are more than three channels, otherwise three; for example,
		// 2 channels show 3 rows and 4 channels show 5.
		channelWV.setVisibleItems(channelList.size()>3?5:3);
	}

	/**
	 * Linear search where the first match wins. If nothing matches, including when channelId is
	 * null, the result is 0, so the first channel is preselected.
	 */
	private int findIndex(List<Channel> list, String channelId) {
		int index = 0;

		for (int i = 0; i < list.size(); i++) {
			Channel item = list.get(i);
			if (item.getChannelId().equals(channelId)) {
				index = i;
				break;
			}
		}

		return index;
	}

	/**
	 * The flipper starts only after the window is on screen.
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// 显示窗口
		super.showAtLocation(parent, gravity, x, y);
		// 开始轮播
		this.viewFlipper.startFlipping();
	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.submit:
			// Picking the channel that is already current just closes the popup. An offline
			// channel shows a long toast and is not passed on.
			Channel item = channelList.get(mCurChannelIndex);

			if (item != null && !item.getChannelId().equals(channelId) ) {
				if(item.getState().equals("0")){ //0:offline
					Toast.makeText(this.mContext,this.mContext.getString(R.string.device_is_out_line) , Toast.LENGTH_LONG).show();
				}else{
					switch (this.code) {
					case VIDEO_PLAY:
						((VideoPlayActivity)this.mContext).returnChannel(item.getChannelName(), item.getChannelId());
						break;
					case VIDEO_PLAY_BACK:
						break;
					default:
						break;
					}
				}
			}

			// Dismisses after a submit whether or not a channel was passed on.
			this.dismiss();
			break;
		case R.id.cancel:
			this.dismiss();
			break;
		default:
			this.dismiss();
			break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

}
