/*
 * Stand-in for the Umeng analytics SDK, which cannot be had here in the form the game calls (see
 * README). It sends nothing: each event and each session pause and resume is written to the log
 * under the tag "MobclickAgent".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent
{
	static final String TAG = "MobclickAgent";

	public static void updateOnlineConfig(Context context)
	{
		Log.i(TAG, "online config: kept as it is");
	}

	public static void onEvent(Context context, String eventId)
	{
		Log.i(TAG, "event " + eventId);
	}

	public static void onResume(Context context)
	{
		Log.i(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context)
	{
		Log.i(TAG, "pause " + context.getClass().getSimpleName());
	}
}
