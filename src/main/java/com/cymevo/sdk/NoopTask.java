/*
 * Task with an empty body, created in PlatformSdk.init and posted for the "998" command.
 */
package com.cymevo.sdk;

import com.cymevo.sdk.base.UiTask;

class NoopTask extends UiTask {

	@Override
	public void run() {
	}

}
