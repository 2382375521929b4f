package com.cymevo.sdk.core;

import com.cymevo.sdk.base.UiTask;

/**
 * A UI task posted by an SDK handler.
 */
public abstract class SdkTask extends UiTask
{
}
