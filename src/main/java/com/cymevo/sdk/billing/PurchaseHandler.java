/*
 * Maps game item codes "000" to "009" to billing paycodes, places orders and queries through the
 * purchase SDK, and applies the rewards. onEvent routes each command. orderItem and queryItem take
 * one shared lock (orderInProgress or queryInProgress) and record pendingItem. PurchaseListener
 * later releases the lock and calls onPurchaseSuccess or onPurchaseFailed for that item. Only one
 * order or query can be outstanding, and a request made while one is pending only shows a toast.
 */
package com.cymevo.sdk.billing;

import android.content.res.Configuration;
import android.util.Log;

import com.cymevo.StreetGunfight.Game;
import com.cymevo.StreetGunfight.ScreenIds;
import com.cymevo.StreetGunfight.config.GameData;
import com.cymevo.StreetGunfight.items.Unlocks;
import com.cymevo.StreetGunfight.items.Weapons;
import com.cymevo.sdk.PlatformSdk;
import com.cymevo.sdk.base.BillingHandler;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * 移动mm的支付实现
 */
public class PurchaseHandler extends BillingHandler
{
	/**
	 * Set by orderItem and cleared by PurchaseListener.onBillingFinish or OrderCancelTask. Billing
	 * results that arrive while it is false are ignored.
	 */
	boolean orderInProgress = false;
	/**
	 * onQueryFinish ignores query results unless this is set.
	 */
	boolean queryInProgress = false;
	/**
	 * The listener reports results against this item code, not against anything the SDK returns.
	 */
	String pendingItem;
	/**
	 * Set true only by a billing result with code 102. grantReward logs the "000" activation event
	 * only in that case.
	 */
	boolean purchasedFlag = false;
	Purchase purchase = Purchase.getInstance();
	OnPurchaseListener listener;

	public PurchaseHandler()
	{
		String appId = PlatformSdk.appInfo.metaData.getString("MM_APPID");
		String appKey = PlatformSdk.appInfo.metaData.getString("MM_APPKEY");

		purchase.setAppInfo(appId, appKey);
		purchase.setTimeout(10000, 10000);
		listener = new PurchaseListener(this);
		purchase.init(PlatformSdk.activity, listener);
		// The init progress indicator is dismissed in PurchaseListener.onInitFinish.
		PlatformSdk.showProgress("请稍候.....");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
	}

	@Override
	public void onDestroy()
	{
	}

	@Override
	public void onEvent(String eventStr)
	{
		// For example, "bill,001" orders item 001, "query,000" queries item 000, "clean" clears
		// the SDK cache, and any other string is ordered as a bare item code.
		String command=PlatformSdk.getField(eventStr, 0);
		if(command.equals("bill")){
			orderByCode(PlatformSdk.skipFields(eventStr,1));
		}else if(command.equals("query")){
			queryByCode(PlatformSdk.skipFields(eventStr,1));
		}else if(command.equals("clean")){
			purchase.clearCache(PlatformSdk.activity);
		}else{
			orderByCode(eventStr);
		}
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onResume()
	{
	}

	/**
	 * The reward is applied before the platform is told the purchase was confirmed.
	 */
	protected void onPurchaseSuccess(String iapName)
	{
		grantReward(iapName);
		PlatformSdk.onConfirmReturn();
	}

	protected void onPurchaseFailed(String iapName)
	{
		openScreen(iapName);
		PlatformSdk.onCancelReturn();
	}

	protected void queryItem(String iapCode, String paycode)
	{
		// A purchase already recorded on the device is reported as success at once, without taking
		// the lock or calling the SDK.
		if (PlatformSdk.isIapPurchased(iapCode))
		{
			parseQueryResult("success," + iapCode);
		}
		else
		{
			if (queryInProgress || orderInProgress)
			{
				PlatformSdk.showToast("正在进行其他操作,请稍候再试.");
			}
			else
			{
				queryInProgress = true;
				pendingItem = iapCode;

				purchase.query(PlatformSdk.activity, paycode, listener);
				PlatformSdk.showProgress("请稍候.....");
			}
		}
	}

	protected void orderItem(String tip, String iapCode, String paycode,int number,boolean holdback,boolean repurchase)
	{
		// A one-time item that is already recorded skips billing. For "000", grantReward then does
		// nothing, so only the confirm return fires, and the cleared flag keeps analytics from
		// logging it.
		if (!repurchase && PlatformSdk.isIapPurchased(iapCode))
		{
			purchasedFlag = false;
			onPurchaseSuccess(iapCode);
		}
		else
		{
			if (orderInProgress || queryInProgress)
			{
				PlatformSdk.showToast("正在进行其他操作,请稍候再试.");
			}
			else
			{
				// The lock is taken before the dialog opens, so requests made while it is showing
				// are rejected. OrderCancelTask or the listener releases it.
				orderInProgress = true;
				pendingItem = iapCode;
				// When there is a tip, the order waits for the dialog's OrderTask. Otherwise it is
				// placed at once.
				if(tip!=null){
					PlatformSdk.showConfirmDialog("提示", tip, new OrderCancelTask(this), new OrderTask(this, paycode, number, holdback));
				}else{
					purchase.order(PlatformSdk.activity, paycode, number, holdback, listener);
					PlatformSdk.showProgress("请稍候.....");
				}
			}
		}
	}
	
	protected void orderByCode(String paycode)
	{
		// Only "000" is a one-time purchase (repurchase false). Unknown codes match no branch and
		// are ignored without taking the lock.
		if(paycode.equals("000")){			
			orderItem("恭喜您成功通过试玩关卡，只需5.99元激活正版，可开启后续全部关卡，我们将会赠送您3000金币以感谢您的支持。", 
					paycode, 
					"30000288922901", 
					1, 
					false, 
					false);
		}else if(paycode.equals("001")){
			orderItem(null, 
					paycode, 
					"30000288922902", 
					1, 
					false, 
					true);
		}else if(paycode.equals("002")){
			orderItem(null, 
					paycode, 
					"30000288922903", 
					1, 
					false, 
					true);
		}else if(paycode.equals("003")){
			orderItem(null, 
					paycode, 
					"30000288922904", 
					1, 
					false, 
					true);
		}else if(paycode.equals("004")){
			orderItem(null, 
					paycode, 
					"30000288922905", 
					1, 
					false, 
					true);
		}else if(paycode.equals("005")){
			orderItem(null, 
					paycode, 
					"30000288922906", 
					1, 
					false, 
					true);
		}else if(paycode.equals("006")){
			orderItem(null, 
					paycode, 
					"30000288922908", 
					1, 
					false, 
					true);
		}else if(paycode.equals("007")){
			orderItem(null, 
					paycode, 
					"30000288922909", 
					1, 
					false, 
					true);
		}else if(paycode.equals("008")){
			orderItem("只需9.99元您将获得超值火力礼包，包含物品：M60机枪改装版（弹夹量超大），手雷x6（直接消灭屏幕上的所有敌人），加强防御（满星加强防御）.", 
					paycode, 
					"30000288922910", 
					1, 
					false, 
					true);
		}else if(paycode.equals("009")){
			orderItem(null, 
					paycode, 
					"30000288922905", 
					1, 
					false, 
					true);
		}
	}
	
	/**
	 * Only items "000" to "003" can be queried, and other codes are ignored.
	 */
	protected void queryByCode(String paycode)
	{
		if(paycode.equals("000")){			
			queryItem(paycode, 
					"30000279985601");
		}else if(paycode.equals("001")){
			queryItem(paycode, 
					"30000279985602");
		}else if(paycode.equals("002")){
			queryItem(paycode, 
					"30000279985603");
		}else if(paycode.equals("003")){
			queryItem(paycode, 
					"30000279985604");
		}
	}
	
	/**
	 * Applies the reward for an item code. Every branch except "000" logs a named analytics event
	 * on each grant. "000" is granted at most once, because it is recorded on the device before
	 * any gold is added.
	 */
	protected void grantReward(String paycode)
	{
		if(paycode.equals("000")){
			if(!PlatformSdk.isIapPurchased("000"))
			{
				PlatformSdk.setIapPurchased("000");
				// For example, 500 gold becomes 3500, and it is saved right away so the reward
				// persists.
				GameData.gold+=3000;
				GameData.save();
				PlatformSdk.showToast("金币增加了3000!");
				if(purchasedFlag){
					PlatformSdk.analysisSdk.trackEvent("激活游戏6元");
				}
	        }
		}else if(paycode.equals("001")){
			GameData.gold+=10000;
			GameData.save();
			PlatformSdk.showToast("金币增加了10000!");
			PlatformSdk.analysisSdk.trackEvent("10000金币2元");
		}else if(paycode.equals("002")){
			GameData.gold+=25000;
			GameData.save();
			PlatformSdk.showToast("金币增加了25000!");
			PlatformSdk.analysisSdk.trackEvent("25000金币4元");
		}else if(paycode.equals("003")){
			GameData.gold+=75000;
			GameData.save();
			PlatformSdk.showToast("金币增加了75000!");
			PlatformSdk.analysisSdk.trackEvent("75000金币8元");
		}else if(paycode.equals("004")){
			Weapons.addGrenades();
			PlatformSdk.showToast("手雷增加了3个!");
			PlatformSdk.analysisSdk.trackEvent("3个手雷2元");
		}else if(paycode.equals("005")){
			Weapons.repairArmor();
			PlatformSdk.showToast("装甲已完全修复!");
			PlatformSdk.analysisSdk.trackEvent("修复装甲2元");
		}else if(paycode.equals("006")){
			GameData.roleUnlocks[2]++;
			GameData.save();
			PlatformSdk.showToast("已解锁特警1!");
			PlatformSdk.analysisSdk.trackEvent("特警1解锁2元");
		}else if(paycode.equals("007")){
			GameData.roleUnlocks[3]++;
			GameData.save();
			PlatformSdk.showToast("已解锁特警2!");
			PlatformSdk.analysisSdk.trackEvent("特警2解锁4元");
		}else if(paycode.equals("008")){
			Unlocks.unlockFirepowerPack();
			GameData.save();
			PlatformSdk.showToast("已解锁M60机枪改装版! 手雷增加了6个! 加强防御已升级为满级!");
			PlatformSdk.analysisSdk.trackEvent("超值火力礼包10元");
		}else if(paycode.equals("009")){
			Weapons.addGrenades();
			PlatformSdk.showToast("手雷增加了3个!");
			PlatformSdk.analysisSdk.trackEvent("3个手雷2元_2");
		}
	}
	
	/**
	 * After a failed or declined "000" order, the menu scene is pushed over the game scene. Other
	 * codes change no screen.
	 */
	protected void openScreen(String paycode)
	{
		if(paycode.equals("000")){
			Game.sceneManager.getScene(ScreenIds.GAME).pushScene(ScreenIds.MENU);
		}else if(paycode.equals("001")){
			
		}else if(paycode.equals("002")){
			
		}else if(paycode.equals("003")){
			
		}
	}

	/**
	 * Expects "status,itemCode[,leftDay]". Only a success for "000" with a non-empty third field
	 * is acted on: "success,000,30" logs index 000 and leftday 30.
	 */
	protected void parseQueryResult(String queryResultStr)
	{
		String status = PlatformSdk.getField(queryResultStr, 0);
		String index = PlatformSdk.getField(queryResultStr, 1);
		String leftDay = PlatformSdk.getField(queryResultStr, 2);

		if (status.equals("success"))
		{
			if (index.equals("000") && leftDay.length()>0)
			{
				Log.d("ttgm", "index:"+ index+", leftday:"+leftDay);
			}
		}
		else if (status.equals("fail"))
		{
		}
		else if (status.equals("error"))
		{
		}
	}
}
