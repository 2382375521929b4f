/*
 * Runs when the order confirmation dialog is declined: it releases the order lock and reports the
 * pending item as failed.
 */
package com.cymevo.sdk.billing;

import com.cymevo.sdk.core.SdkTask;

class OrderCancelTask extends SdkTask
{
	final PurchaseHandler owner;

	OrderCancelTask(PurchaseHandler handler)
	{
		owner = handler;
	}

	@Override
	public void run()
	{
		owner.orderInProgress = false;
		owner.onPurchaseFailed(owner.pendingItem);
	}
}
