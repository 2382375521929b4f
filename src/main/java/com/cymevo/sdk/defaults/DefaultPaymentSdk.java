/*
 * Payment SDK whose event and lifecycle methods all do nothing, so any command or lifecycle call
 * sent to it is ignored.
 */
package com.cymevo.sdk.defaults;

import android.content.res.Configuration;

import com.cymevo.sdk.api.PaymentSdk;

public class DefaultPaymentSdk extends PaymentSdk
{
	@Override
	public void onEvent(String eventStr)
	{

	}

	@Override
	public void onPause()
	{

	}

	@Override
	public void onResume()
	{

	}

	@Override
	public void onDestroy()
	{

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{

	}
}
