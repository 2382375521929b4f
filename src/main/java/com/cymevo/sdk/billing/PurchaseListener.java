/*
 * Receives purchase SDK callbacks and turns them into PurchaseHandler outcomes for the pending
 * item. Each finish callback first dismisses the progress indicator. Results count only while the
 * matching in-progress flag is set, and that flag is cleared before the outcome runs.
 */
package com.cymevo.sdk.billing;

import com.cymevo.sdk.PlatformSdk;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

class PurchaseListener implements OnPurchaseListener
{

	final PurchaseHandler owner;

	PurchaseListener(PurchaseHandler handler)
	{
		owner = handler;
	}

	@Override
	public void onAfterApply()
	{
	}

	@Override
	public void onAfterDownload()
	{
	}

	@Override
	public void onBeforeApply()
	{
	}

	@Override
	public void onBeforeDownload()
	{
	}

	@Override
	public void onBillingFinish(int code, HashMap result)
	{
		PlatformSdk.dismissProgress();
		owner.purchasedFlag = false;
		if (owner.orderInProgress)
		{
			owner.orderInProgress = false;
			// Code 102 is granted as a new purchase and 104 as an earlier purchase that was
			// restored. 401 fails silently, and any other code fails with a toast.
			if (code == 102)
			{
				owner.purchasedFlag = true;
				owner.onPurchaseSuccess(owner.pendingItem);
			}
			else if (code == 104)
			{
				PlatformSdk.showToast("尊敬的用户，您已经购买了此商品，无需再次购买，我们已经为您重新激活了此商品。");
				owner.onPurchaseSuccess(owner.pendingItem);
			}
			else if (code == 401)
			{
				owner.onPurchaseFailed(owner.pendingItem);
			}
			else
			{
				PlatformSdk.showToast("尊敬的用户，本次购买未成功，请检查手机卡或者网络，稍后再试。");
				owner.onPurchaseFailed(owner.pendingItem);
			}
		}
	}

	@Override
	public void onInitFinish(int code)
	{
		PlatformSdk.dismissProgress();
	}

	@Override
	public void onQueryFinish(int code, HashMap result)
	{
		PlatformSdk.dismissProgress();
		if (owner.queryInProgress)
		{
			owner.queryInProgress = false;
			// 101 maps to success and 501 to fail. Every other code maps to error.
			if (code == 101)
			{
				String str = (String) result.get("LeftDay");
				if ((str != null) && (str.trim().length() != 0))
				{
					owner.parseQueryResult("success," + owner.pendingItem + "," + str);
				}
				owner.parseQueryResult("success," + owner.pendingItem);
			}
			else if (code == 501)
			{
				owner.parseQueryResult("fail," + owner.pendingItem);
			}
			else
			{
				owner.parseQueryResult("error," + owner.pendingItem);
			}
		}
	}

	@Override
	public void onUnsubscribeFinish(int code)
	{
	}

}
