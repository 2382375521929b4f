/*
 * Shows the given text as a short Android toast, with PlatformSdk.activity as its context.
 */
package com.cymevo.sdk;

import android.widget.Toast;

import com.cymevo.sdk.base.UiTask;

class ToastTask extends UiTask {
	private final String text;

	ToastTask(String text) {
		this.text = text;
	}

	@Override
	public void run() {
		Toast.makeText(PlatformSdk.activity, text, Toast.LENGTH_SHORT).show();
	}
}
