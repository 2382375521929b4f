/*
 * Cancel action of the return-to-main-menu dialog, which calls PlatformSdk.onCancelReturn.
 */
package com.cymevo.sdk;

import com.cymevo.sdk.base.UiTask;

class ReturnCancelTask extends UiTask {
	final PlatformSdk owner;

	ReturnCancelTask(PlatformSdk owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		PlatformSdk.onCancelReturn();
	}
}
