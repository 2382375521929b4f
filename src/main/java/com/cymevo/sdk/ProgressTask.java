/*
 * Shows the shared indeterminate progress dialog with a message, and creates the dialog on first
 * use.
 */
package com.cymevo.sdk;

import android.app.ProgressDialog;

import com.cymevo.sdk.base.UiTask;

class ProgressTask extends UiTask {
	private final String message;

	ProgressTask(String message) {
		this.message = message;
	}

	@Override
	public void run() {
		if (PlatformSdk.progressDialog == null) {
			PlatformSdk.progressDialog = new ProgressDialog(PlatformSdk.activity);
			PlatformSdk.progressDialog.setIndeterminate(true);
		}
		// If the dialog is already showing, it is left as it is and the new message is ignored; an
		// exception from show is printed and swallowed.
		if (!PlatformSdk.progressDialog.isShowing()) {
			PlatformSdk.progressDialog.setMessage(message);
			try {
				PlatformSdk.progressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
