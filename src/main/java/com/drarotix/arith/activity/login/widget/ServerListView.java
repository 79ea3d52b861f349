/*
 * View that counts taps on itself and opens the AppConfig site dialog once five taps land within
 * five seconds of the first tap in the current window.
 */
package com.drarotix.arith.activity.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.code.list.EnvRefreshCallback;
import app.config.AppConfig;

public final class ServerListView extends View implements View.OnClickListener
{
	/**
	 * Time of the first tap in the current window. A value of 0 means no window is open, so the
	 * next tap always starts one.
	 */
	public long			lastClickTime;
	public int			clickCount;
	public final int	timeoutMillis;
	public final int	clickThreshold;

	public ServerListView(Context context)
	{
		this(context, null);
	}

	public ServerListView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		timeoutMillis = 5000;
		clickThreshold = 5;
		setOnClickListener(this);
	}

	public ServerListView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	// opens the environment dialog after enough clicks within the timeout window
	public void onClick(View view)
	{
		// Example: taps at 0, 1, 2, 3 and 4 s open the dialog. If the fourth tap came at 6 s
		// instead, the window restarts there and the count becomes 1.
		if (lastClickTime + timeoutMillis < System.currentTimeMillis()) 
		{
			clickCount = 0;
			lastClickTime = System.currentTimeMillis();
		}
		clickCount = clickCount + 1;
		if (clickCount >= clickThreshold) 
		{
			AppConfig.getInstance().showSiteDialog(getContext(), EnvRefreshCallback.INSTANCE);
			// Resetting both fields makes the next tap start a fresh window.
			clickCount = 0;
			lastClickTime = 0L;
		}
	}
}
