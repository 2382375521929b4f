package com.cymevo.sdk.core;

/**
 * Takes the commands of one SDK, with their prefix already cut.
 */
public abstract class SdkHandler
{
	public void handle(String eventStr)
	{
		onEvent(eventStr);
	}

	public abstract void onEvent(String eventStr);
}
