/*
 * Payment SDK contract: an SdkHandler that must also follow the activity's pause, resume, destroy
 * and configuration changes.
 */
package com.cymevo.sdk.api;

import android.content.res.Configuration;

import com.cymevo.sdk.core.SdkHandler;

public abstract class PaymentSdk extends SdkHandler
{
	public abstract void onPause();
	public abstract void onResume();
	public abstract void onDestroy();
	public abstract void onConfigurationChanged(Configuration newConfig);
}
