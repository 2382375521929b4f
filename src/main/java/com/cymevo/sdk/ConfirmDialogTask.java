/*
 * Builds and shows a two-button confirmation dialog on PlatformSdk.activity, with the cancel
 * button and the Back or Search key running one optional task and the confirm button running
 * another.
 */
package com.cymevo.sdk;

import android.app.AlertDialog;

import com.cymevo.sdk.base.UiTask;

class ConfirmDialogTask extends UiTask {
	private final String title;
	private final String message;
	private final UiTask negativeListener;
	private final UiTask neutralListener;

	ConfirmDialogTask(String title, String message, UiTask negativeListener, UiTask neutralListener) {
		this.title = title;
		this.message = message;
		this.negativeListener = negativeListener;
		this.neutralListener = neutralListener;
	}

	@Override
	public void run() {
		AlertDialog dlg = new AlertDialog.Builder(PlatformSdk.activity)
				.setTitle(title)
				.setMessage(message).setNegativeButton("取消", new NegativeClickListener(this, negativeListener))
				.setNeutralButton("确定", new NeutralClickListener(this, neutralListener))
				.setOnKeyListener(new KeyDismissListener(this, negativeListener))
				.create();
		// Touches outside the dialog do not close it, so it ends only through a button or a key
		// handled by KeyDismissListener.
		dlg.setCanceledOnTouchOutside(false);
		dlg.show();
	}
}
