/*
 * Main game activity: it loads the native game library, wires the Lua tools, push, SDK and
 * statistics bridges to itself at creation, and forwards each lifecycle callback to SDKBridge
 * before the framework handling. The SDK implementation is chosen at runtime from manifest
 * metadata.
 */
package com.talriria.newzombie;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.talriria.newzombie.ext.PushManager;
import com.talriria.sdk.SDKBridge;
import com.talriria.sdk.SDKProxy;
import com.talriria.statistic.LogStatProxy;
import com.talriria.statistic.StatBridge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxWebViewHelper;

public class Zombie extends Cocos2dxActivity {

    private Cocos2dxWebViewHelper webViewHelper = null;

    static {
        // Runs once when the class loads, before any activity code can call into native code.
        System.loadLibrary("game");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be set first: getContext only returns this field, so the init calls below would
        // receive null otherwise.
        STATIC_REF = this;

        // init push manager
        PushManager.init(getContext());

        LuaTools.init((Cocos2dxActivity) getContext());
        SDKBridge.init((Cocos2dxActivity) getContext(), savedInstanceState);
        StatBridge.init((Cocos2dxActivity) getContext());
        StatBridge.registerProxy(new LogStatProxy());

        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            // Names a class implementing SDKProxy with a public no-argument constructor; if the
            // entry is absent, no SDK proxy is registered.
            String sdkName = applicationInfo.metaData.getString("SDK_CLASS_NAME");

            if (sdkName != null) {
                SDKProxy proxy = (SDKProxy) Class.forName(sdkName).newInstance();
                proxy.setIsLandscape(true);
                SDKBridge.registerProxy(proxy);
            }
        } catch (Exception e) {
            // Missing metadata, an unknown class or a wrong type all end here; the error is
            // printed and startup continues without an SDK proxy.
            e.printStackTrace();
        }

        // Attaches the web view helper to the activity's frame layout.
        if (webViewHelper == null) {
            webViewHelper = new Cocos2dxWebViewHelper(getFrameLayout());
        }
    }

    @Override
    protected void onDestroy() {
        SDKBridge.onActivityDestroy();
        StatBridge.onActivityDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        SDKBridge.onActivityResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        SDKBridge.onActivityPause();
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKBridge.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        SDKBridge.onActivityNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        SDKBridge.onActivityRestart();
        super.onRestart();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        SDKBridge.onActivitySaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKBridge.onActivityStart();
        super.onStart();
    }

    @Override
    protected void onStop() {
        SDKBridge.onActivityStop();
        super.onStop();
    }

	/**
	 * 应用的context引用
	 */
	public static Context STATIC_REF = null;

	/**
	 * Returns the activity stored in onCreate, or null before the first onCreate; a later activity
	 * instance replaces it.
	 */
	public static Context getContext() {
		return STATIC_REF;
	}

}
