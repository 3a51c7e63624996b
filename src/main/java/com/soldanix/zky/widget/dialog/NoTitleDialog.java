/*
 * Builds a Dialog from a layout resource with no title bar and places its window at a zero x and y
 * offset with full opacity and, by default, full width. Any view that has it registered as click
 * listener closes it. Each constructor stores its fields before calling setDisplay, because
 * setDisplay and setProperty read layoutId, title, widthFill and iconId.
 */
package com.soldanix.zky.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class NoTitleDialog extends Dialog implements android.view.View.OnClickListener
{
	private int layoutId = 0;
	private int iconId;
	private Window window = null;

	private String title;
	private boolean widthFill = true;

	public NoTitleDialog(Context context, int layoutId, String title)
	{
		super(context);
		this.layoutId = layoutId;
		this.title = title;
		setDisplay(context);
	}

	public NoTitleDialog(Context context, int layoutId, int theme)
	{
		super(context, theme);
		this.layoutId = layoutId;
		setDisplay(context);
	}

	/**
	 * Passing false for widthFill keeps the theme's width instead of stretching to full width.
	 */
	public NoTitleDialog(Context context, int layoutId, int theme,
			boolean widthFill)
	{
		super(context, theme);
		this.layoutId = layoutId;
		this.widthFill = widthFill;
		setDisplay(context);
	}

	public NoTitleDialog(Context context, int layoutId, String title, int theme,
			int iconId)
	{
		super(context, theme);
		this.layoutId = layoutId;
		this.title = title;
		this.iconId = iconId;
		setDisplay(context);
	}

	public void setDisplay(Context context)
	{

		// The title feature has to be dropped before setContentView adds content, or the window
		// rejects the request.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(layoutId);
		setProperty(context);
		if (title != null)
		{
			// The title is parsed as HTML, so any markup in it is rendered rather than shown as
			// plain text.
			this.setTitle(Html.fromHtml(title));
		}
	}

	public void setProperty(Context context)
	{

		window = this.getWindow();

		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = 0;
		lp.alpha = 1.0f;

		if (widthFill)
		{
			lp.width = WindowManager.LayoutParams.FILL_PARENT;
		}
		
		
		window.setAttributes(lp);

		// Zero, the field's default when no icon is passed, leaves the left-icon feature unset.
		if (iconId != 0)
		{
			window.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, iconId);
		}

	}

	private float getDensity(Context context)
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.density;
	}

	@Override
	public void onClick(View v)
	{
		NBSActionInstrumentation.onClickEventEnter(v, this);
		// Any click on a registered view dismisses the dialog, between the instrumentation's enter
		// and exit calls.
		this.dismiss();
		NBSActionInstrumentation.onClickEventExit();
	}
}
