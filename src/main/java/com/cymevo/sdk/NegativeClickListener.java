/*
 * Cancel-button handler for the confirmation dialog: it posts the given task if there is one, and
 * AlertDialog itself dismisses the dialog on the click.
 */
package com.cymevo.sdk;

import android.content.DialogInterface;

import com.cymevo.sdk.base.UiTask;

class NegativeClickListener implements DialogInterface.OnClickListener {
	final ConfirmDialogTask owner;
	private final UiTask callback;

	NegativeClickListener(ConfirmDialogTask owner, UiTask callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (callback != null) {
			callback.post();
		}
	}
}
