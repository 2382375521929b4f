/*
 * Hides the shared PlatformSdk.progressDialog if it exists and is showing, and otherwise does
 * nothing.
 */
package com.cymevo.sdk;

import com.cymevo.sdk.base.UiTask;

class DismissProgressTask extends UiTask {

	@Override
	public void run() {
		if (PlatformSdk.progressDialog != null && PlatformSdk.progressDialog.isShowing()) {
			PlatformSdk.progressDialog.dismiss();
		}
	}
}
