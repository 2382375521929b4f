/*
 * Base type for analytics handlers: lifecycle hooks plus tracking of named events.
 */
package com.cymevo.sdk.base;

import com.cymevo.sdk.core.SdkHandler;

public abstract class EventHandler extends SdkHandler
{
	public abstract void onResume();
	public abstract void trackEvent(String event);
	public abstract void onPause();
}
