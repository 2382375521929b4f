/*
 * Confirm action of the return-to-main-menu dialog, which calls PlatformSdk.onConfirmReturn.
 */
package com.cymevo.sdk;

import com.cymevo.sdk.base.UiTask;

class ReturnConfirmTask extends UiTask {
	final PlatformSdk owner;

	ReturnConfirmTask(PlatformSdk owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		PlatformSdk.onConfirmReturn();
	}
}
