/*
 * Runs when the order confirmation dialog is accepted. It places the order with the values
 * captured at construction and shows a progress indicator.
 */
package com.cymevo.sdk.billing;

import com.cymevo.sdk.PlatformSdk;
import com.cymevo.sdk.core.SdkTask;

class OrderTask extends SdkTask
{
	final PurchaseHandler owner;
    private final String productId;
	private final int quantity;
	private final boolean subscribe;

    OrderTask(PurchaseHandler handler, String productId, int quantity, boolean subscribe)
    {
        owner = handler;
        this.productId = productId;
        this.quantity = quantity;
        this.subscribe = subscribe;
    }

	@Override
	public void run()
	{
		// The result arrives later through owner.listener, which clears orderInProgress.
		owner.purchase.order(PlatformSdk.activity, productId, quantity, subscribe, owner.listener);
		PlatformSdk.showProgress("请稍候.....");
	}
}
