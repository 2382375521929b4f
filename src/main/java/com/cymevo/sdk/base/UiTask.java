package com.cymevo.sdk.base;

import android.os.Handler;
import android.os.Looper;

/**
 * A task run on the main (UI) looper.
 */
public abstract class UiTask implements Runnable
{
	public void post()
	{
		new Handler(Looper.getMainLooper()).post(this);
	}

	public void postDelayed(long delayMillis)
	{
		new Handler(Looper.getMainLooper()).postDelayed(this, delayMillis);
	}
}
