/*
 * Wraps a themed Dialog whose whole content is one LoadingView. The constructors build both at
 * once, so every setter, show and dismiss call can reach them straight away. Icon and text changes
 * go to the view, while showing, dismissing and the touch-outside setting go to the dialog.
 */
package com.soldanix.zky.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.soldanix.zky.R;
import com.soldanix.zky.widget.view.LoadingView;

public class LoadingDialog {
	private LoadingView mLoadingView;
	private Context mContext;
	private Dialog mDialog;
	
	public LoadingDialog(Context context) {
		// With no icon or message given, it uses the loading drawable and the loading string
		// resource.
		this(context, R.drawable.loading, context.getResources().getString(R.string.loading));
	}
	
	public LoadingDialog(Context context, int iconId, String message) {
		this.mContext = context;
		
		init(iconId, message);		
	}
	
	private void init(int iconId, String message) {
		mDialog = new Dialog(mContext, R.style.myDialogTheme);
		mLoadingView = new LoadingView(mContext);	
		mLoadingView.setIcon(iconId);
		mLoadingView.setText(message);
		mDialog.setContentView(mLoadingView);		
	}
	
	public void setIcon(int iconId) {
		mLoadingView.setIcon(iconId);
	}
	
	public void setMessage(String message) {
		mLoadingView.setText(message);
	}
	
	public void show() {
		mLoadingView.startAnimation();
		mDialog.show();
	}
	
	public void dismiss() {
		if (null != mDialog && isShowing()) {
			mDialog.dismiss();
		}
	}
	
	public boolean isShowing() {
		return mDialog.isShowing();
	}
	
	public void setOutsideTouchable(boolean touch) {
		mDialog.setCanceledOnTouchOutside(touch);
	}
}
