/*
 * Static bridge between the game's text messages and the Android side. init stores the activity,
 * picks the analytics, payment and social handlers from the application's meta-data, and creates
 * the single instance used for sending messages. Incoming comma-separated messages reach
 * onMessage, which dispatches on the first field either to posted UI tasks or to one of the three
 * handlers with that field stripped. Most static methods read activity, instance or the handler
 * fields, so init has to run before them. progressDialog is shared by ProgressTask and
 * DismissProgressTask.
 */
package com.cymevo.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import com.cymevo.sdk.base.EventHandler;
import com.cymevo.sdk.api.PaymentSdk;
import com.cymevo.sdk.api.SocialSdk;
import com.cymevo.sdk.base.MessageBridge;
import com.cymevo.sdk.base.UiTask;
import com.cymevo.sdk.defaults.DefaultPaymentSdk;
import com.cymevo.sdk.defaults.DefaultSocialSdk;
import com.cymevo.sdk.noop.NoopEventHandler;
import com.cymevo.sdk.billing.PurchaseHandler;
import com.cymevo.sdk.analytics.UmengAnalytics;

/**
 * java层渠道管理类
 *
 */
public class PlatformSdk extends MessageBridge {

    public static String analysisMode;

    public static PaymentSdk iapSdk;

    public static SocialSdk socialSdk;

    public static EventHandler analysisSdk;

    public static Activity activity;

    public static String appName;

    public static ApplicationInfo appInfo;

    public static boolean musicEnabled = true;

    public static String iapMode;

    public static String socialMode;

    static PlatformSdk instance;

    static ProgressDialog progressDialog = null;

    static SharedPreferences settingPreferences = null;

    public static UiTask exitTask;

    public static UiTask noopTask;

    /**
     * Empty hooks, run by ReturnCancelTask and ReturnConfirmTask and by the music command.
     */
    public static void onCancelReturn() {
    }

    public static void onConfirmReturn() {

    }

    /**
     * onCancelTask runs on the negative button and on a Back or Search key release; onConfirmTask
     * runs on the neutral button; either may be null.
     */
    public static void showConfirmDialog(String title, String confirmText, UiTask onCancelTask, UiTask onConfirmTask) {
        new ConfirmDialogTask(title, confirmText, onCancelTask, onConfirmTask).post();
    }

    public static void sendAnalysis(String message) {
        // instance is created only in init, so calling this earlier throws a NullPointerException.
        instance.sendMessage(message);
    }

    /**
     * 以逗号排序，第一个参数为0，第二个为1，第三个为2
     *
     * 方法作用：根据指定的索引返回一个字符串，例如传入的字符串：a,b,c,d,e 以逗号排序，第一个参数为0，第二个为1，第三个为2
     * 如果传入“1”，返回"b" 如果传入"2", 返回"c"
     */
    public static String getField(String fields, int index) {
        // Trace for ("a,b,c", 1): skipFields gives "b,c", the first comma is at position 1, and
        // "b" is returned; for ("a,b", 5), skipFields gives "" and that is returned at once.
        String sTemp = skipFields(fields, index);
        if (sTemp.length() == 0) {
            return sTemp;
        }
        int end = sTemp.indexOf(",");
        if (end != -1) {
            sTemp = sTemp.substring(0, end);
        } else {
            sTemp = sTemp.toString();
        }
        return sTemp;
    }

    /**
     * 以逗号排序，第一个参数为0，第二个为1，第三个为2 返回，sFields=a,b,c,d,e ,nCount=2 返回 c,d,e a,b从头跳过
     */
    public static String skipFields(String fields, int count) {
        // Each pass drops the text up to and including the next comma, and running out of commas
        // before count passes yields "". For example, ("iap,buy,3", 1) returns "buy,3", and a
        // count of 0 or less returns fields unchanged.
        int i = 0;
        int offset = 0;
        String sTemp = fields;
        do {
            if (i >= count) {
                break;
            }
            int index = sTemp.indexOf(",");
            if (index == -1) {
                sTemp = "";
                break;
            }
            offset = index;
            sTemp = sTemp.substring(offset + 1);
            i++;
        } while (true);
        return sTemp;
    }

    public static void pauseSdks() {
        // Only the analytics and payment handlers get pause and resume; the social handler does
        // not.
        analysisSdk.onPause();
        iapSdk.onPause();
    }

    public static void resumeSdks() {
        analysisSdk.onResume();
        iapSdk.onResume();
    }

    /**
     * 初始化各个渠道sdk
     */
    public static void init(Activity context) {
        activity = context;
        // instance is created once and kept across repeated init calls, while activity is replaced
        // on each call.
        if (instance == null) {
            instance = new PlatformSdk();
        }
        try {
            // GET_META_DATA makes appInfo.metaData hold the analysis, iap and social keys read
            // below.
            appInfo = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        appName = activity.getPackageManager().getApplicationLabel(appInfo)
                .toString();
        Log.d("ttgm", "应用名:" + appName);
        // 全局任务初始化
        exitTask = new ExitPrompt();
        noopTask = new NoopTask();
        // ====================数据分析初始化========================
        analysisMode = appInfo.metaData.getString("analysis");
        Log.d("ttgm", "数据分析:" + analysisMode);
        // Only an exact string match picks the special handler; any other value, including a
        // missing key (null), falls back to the default class.
        if ("友盟".equals(analysisMode)) {
            analysisSdk = new UmengAnalytics();
        } else {
            analysisSdk = new NoopEventHandler();
        }

        // ====================应用内支付初始化========================
        iapMode = appInfo.metaData.getString("iap");
        Log.d("ttgm", "应用内支付:" + iapMode);
        if ("MM".equals(iapMode)) {
            iapSdk = new PurchaseHandler();
        } else {
            iapSdk = new DefaultPaymentSdk();
        }
        // ====================社交=====================
        socialMode = appInfo.metaData.getString("social");
        Log.d("ttgm", "社交:" + socialMode);
        // socialMode is only logged here; the social handler is the default class whatever the
        // value.
        socialSdk = new DefaultSocialSdk();

    }

    public static void submitSocial() {

        socialSdk.onExit();
    }

    public static void destroySdks() {
        // Only the payment handler is told about destroy and configuration changes.
        iapSdk.onDestroy();
    }

    public static void onConfigChanged(Configuration configuration) {
        iapSdk.onConfigurationChanged(configuration);
    }

    public static void showToast(String message) {
        new ToastTask(message).post();
    }

    public static void showProgress(String message) {
        new ProgressTask(message).post();
    }

    public static void dismissProgress() {
        // Dismissal is posted with a delay, while showProgress posts its task at once.
        new DismissProgressTask().postDelayed(10);
    }

    public static void setIapPurchased(String key) {
        // The "LocalStore" preferences are opened on first use by either purchase method and
        // reused afterwards.
        if (settingPreferences == null) {
            settingPreferences = activity.getSharedPreferences("LocalStore",
                    Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = settingPreferences.edit();
        // For example, key "coins" is stored as the boolean "iap:coins"; commit writes
        // synchronously.
        editor.putBoolean("iap:" + key, true);
        editor.commit();
    }

    public static boolean isIapPurchased(String key) {
        if (settingPreferences == null) {
            settingPreferences = activity.getSharedPreferences("LocalStore",
                    Context.MODE_PRIVATE);
        }
        // A key that was never set reads as false.
        return settingPreferences.getBoolean("iap:" + key, false);
    }

    /**
     * 按逗号分隔的命令，第一个字段为命令类型，其余字段交给对应的sdk处理
     */
    @Override
    public void onMessage(String action) {
        // A message without commas is its own command, so "886" yields "886".
        String command = getField(action, 0);
        if (command.equals("886")) {
            exitTask.post();
        } else if (command.equals("998")) {
            noopTask.post();
        } else if (command.equals("321")) {// 返回主菜单
            // The dialog's buttons map to ReturnCancelTask and ReturnConfirmTask, which call
            // onCancelReturn and onConfirmReturn.
            showConfirmDialog("提示", "是否返回主菜单?", new ReturnCancelTask(this),
                    new ReturnConfirmTask(this));
        } else if (command.equals("music")) {
            // The music command reports the current musicEnabled value through the same two hooks.
            if (musicEnabled) {
                onConfirmReturn();
            } else {
                onCancelReturn();
            }
        } else if (command.equals("analysis")) {
            // Handlers receive the message without its first field: "iap,buy,3" passes "buy,3" to
            // iapSdk.
            analysisSdk.handle(skipFields(action, 1));
        } else if (command.equals("iap")) {
            iapSdk.handle(skipFields(action, 1));
        } else if (command.equals("social")) {
            socialSdk.handle(skipFields(action, 1));
        } else {
            // An unrecognised command goes to the payment handler unchanged, with its first field
            // included.
            iapSdk.handle(action);
        }
    }
}
