/*
 * Key listener for the confirmation dialog that treats releasing Back or Search the same as
 * pressing cancel.
 */
package com.cymevo.sdk;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cymevo.sdk.base.UiTask;

class KeyDismissListener implements DialogInterface.OnKeyListener {
	final ConfirmDialogTask owner;
	private final UiTask callback;

	KeyDismissListener(ConfirmDialogTask owner, UiTask callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only key releases act; key presses and other keys return false, so the dialog handles
		// them as usual. Returning true blocks the dialog's own key handling, so the dialog is
		// dismissed explicitly here.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK) {
				dialog.dismiss();
				if (callback != null) {
					callback.post();
				}
				return true;
			}
		}
		return false;
	}
}
