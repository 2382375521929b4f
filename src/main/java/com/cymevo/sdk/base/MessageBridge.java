package com.cymevo.sdk.base;

/**
 * Hands a command string from the game to the platform layer.
 */
public abstract class MessageBridge
{
	public void sendMessage(String message)
	{
		onMessage(message);
	}

	public abstract void onMessage(String message);
}
