/*
 * Stand-in for the Umeng update checker (see README): there is no update server to ask, so the
 * check finds no update and says so in the log.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent
{
	public static void update(Context context)
	{
		Log.i("UmengUpdateAgent", "update check for " + context.getPackageName() + ": no update found");
	}
}
