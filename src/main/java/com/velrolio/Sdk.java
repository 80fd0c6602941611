/*
 * Lifecycle bridge between the game activity and the channel adapter. init stores the activity and
 * registers a connectivity receiver. It then writes product codes and version strings into
 * AppConfig, and initialises Connect and then the adapter. Each activity callback is forwarded to
 * the adapter's activity part; onStart also refreshes the stored context, and onDestroy
 * unregisters the receiver. exit chooses between the channel's own exit flow, a local confirmation
 * dialog, or a direct adapter exit.
 */
package com.velrolio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.velrolio.apiadapter.IAdapterFactory;
import com.velrolio.net.Connect;
import com.velrolio.receiver.ConnectionChangeReceiver;
import com.velrolio.utility.AdapterFactoryLoader;
import com.velrolio.utility.AppConfig;
import com.velrolio.utility.LoadingDialog;

public class Sdk {

    private static Sdk instance = null;
    /**
     * Static and created by getInstance, so by the time any instance method such as init runs, the
     * receiver already exists.
     */
    private static ConnectionChangeReceiver connectionReceiver = null;
    IAdapterFactory adapterFactory = null;
    /**
     * Holds the last activity passed to init or onStart, and is what getContext returns.
     */
    private Context context;

    private Sdk() {
        adapterFactory = AdapterFactoryLoader.createAdapterFactory();
    }

    public static Sdk getInstance() {

        if (null == instance) {
            instance = new Sdk();
        }

        if (null == connectionReceiver) {
            connectionReceiver = new ConnectionChangeReceiver();
        }
        return instance;
    }

    public void exit(final Activity activity) {

        if (adapterFactory.adtSdk().isShowExitDialog()) { // 渠道SDK自带退出对话框
            adapterFactory.adtSdk().exit(activity);
            LoadingDialog.getInstance().closeDialog();
        } else {
            // This branch runs only when the channel flag is false, so Platform.isShowExitDialog
            // here comes down to the AppConfig flag alone.
            if (Platform.getInstance().isShowExitDialog()) { // SDK显示自己的对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The cancel button has a null listener, so cancelling only closes the dialog, and
                // the adapter's exit is not called.
                builder.setTitle("退出")
                        .setMessage("是否退出游戏?")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        adapterFactory.adtSdk().exit(activity);
                                        LoadingDialog.getInstance().closeDialog();
                                    }
                                }).setNegativeButton("取消", null).show();
            } else { // 调用渠道SDK
                // Neither the channel nor the config wants a dialog, so exit goes straight to the
                // adapter.
                adapterFactory.adtSdk().exit(activity);
            }

        }
    }

    public Context getContext() {
        return context;
    }

    public void init(Activity context, String productCode, String productKey) {
        this.context = context;
        if (connectionReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The receiver is registered on the activity given here; onDestroy unregisters it from
            // the activity it receives.
            context.registerReceiver(connectionReceiver, filter);
        }
        AppConfig.getInstance().setProductCode(productCode);
        AppConfig.getInstance().setProductKey(productKey);
        // Version strings are read from the adapter before its init runs below, so they cannot
        // rely on that init.
        AppConfig.getInstance().setSdkSubVersion(adapterFactory.adtSdk().getSdkSubVersion());
        AppConfig.getInstance().setChannelSdkVersion(adapterFactory.adtSdk().getChannelSdkVersion());
        Connect.getInstance().init(context);
        adapterFactory.adtSdk().init(context);
    }

    public boolean isSDKShowExitDialog() {
        return adapterFactory.adtSdk().isShowExitDialog();
    }

    public void onActivityResult(final Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        adapterFactory.adtActivity().onActivityResult(activity, requestCode,
                resultCode, data);
    }

    public void onCreate(Activity activity) {
        adapterFactory.adtActivity().onCreate(activity);
    }

    public void onDestroy(Activity activity) {
        if (connectionReceiver != null) {
            try {
                // Unregistering a receiver not registered on this activity throws
                // IllegalArgumentException. The exception is printed, and the adapter is still
                // told about onDestroy.
                activity.unregisterReceiver(connectionReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapterFactory.adtActivity().onDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        adapterFactory.adtActivity().onNewIntent(intent);
    }

    public void onPause(Activity activity) {
        adapterFactory.adtActivity().onPause(activity);
    }

    public void onRestart(Activity activity) {
        adapterFactory.adtActivity().onRestart(activity);
    }

    public void onResume(Activity activity) {
        adapterFactory.adtActivity().onResume(activity);
    }

    public void onStart(Activity activity) {
        // Refreshing the context here makes getContext follow the most recently started activity.
        this.context = activity;
        adapterFactory.adtActivity().onStart(activity);
    }

    public void onStop(Activity activity) {
        adapterFactory.adtActivity().onStop(activity);
    }
}
