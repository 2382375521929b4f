/*
 * Stand-in for the carrier's billing SDK, which cannot be had here (see README). It never takes
 * money: an order always finishes unpaid, a query finds nothing ordered and init just finishes.
 * Each answer reaches the listener posted on the main looper, as the real SDK answers later.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class Purchase
{
	public static final int INIT_FINISHED = 100;
	public static final int ORDER_FAILED = 400;
	public static final int NOT_ORDERED = 501;

	static Purchase instance;

	String appId;
	String appKey;

	protected Purchase()
	{
	}

	public static Purchase getInstance()
	{
		if (instance == null)
		{
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey)
	{
		this.appId = appId;
		this.appKey = appKey;
	}

	public void setTimeout(int connectTimeout, int readTimeout)
	{
	}

	public void init(Context context, final OnPurchaseListener listener)
	{
		post(() -> listener.onInitFinish(INIT_FINISHED));
	}

	public void order(Context context, String paycode, int quantity, boolean subscribe, final OnPurchaseListener listener)
	{
		Log.i("Purchase", "order " + paycode + " x" + quantity + " for " + appId + ": not paid");
		post(() -> listener.onBillingFinish(ORDER_FAILED, new HashMap<String, String>()));
	}

	public void query(Context context, String paycode, final OnPurchaseListener listener)
	{
		post(() -> listener.onQueryFinish(NOT_ORDERED, new HashMap<String, String>()));
	}

	public void clearCache(Context context)
	{
		Log.i("Purchase", "cache cleared");
	}

	protected void post(Runnable answer)
	{
		new Handler(Looper.getMainLooper()).post(answer);
	}
}
