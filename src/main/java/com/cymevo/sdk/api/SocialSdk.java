/*
 * Adds an onExit hook to the SdkHandler command handling.
 */
package com.cymevo.sdk.api;

import com.cymevo.sdk.core.SdkHandler;

public abstract class SocialSdk extends SdkHandler
{
	public abstract void onExit();
}
