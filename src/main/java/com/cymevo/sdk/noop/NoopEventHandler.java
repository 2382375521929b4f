/*
 * Event handler whose every method does nothing. Use it to disable event handling and tracking.
 */
package com.cymevo.sdk.noop;

import com.cymevo.sdk.base.EventHandler;

public class NoopEventHandler extends EventHandler
{
	@Override
	public void onEvent(String eventStr) 
	{
		
	}

	@Override
	public void onResume() 
	{
		
	}

	@Override
	public void trackEvent(String event) 
	{

	}
	
	@Override
	public void onPause() 
	{
		
	}

}
