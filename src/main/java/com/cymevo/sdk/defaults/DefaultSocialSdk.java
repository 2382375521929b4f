/*
 * Social SDK that ignores every event and the exit call.
 */
package com.cymevo.sdk.defaults;

import com.cymevo.sdk.api.SocialSdk;

public class DefaultSocialSdk extends SocialSdk
{
	@Override
	public void onEvent(String eventStr)
	{

	}

	@Override
	public void onExit()
	{

	}
}
