/*
 * Base class for a platform adapter. SDKBridge sets its context and saved state, calls init and
 * registerMethods, routes requests to invokeMethod, and forwards activity lifecycle calls to the
 * on- hooks.
 */
package com.talriria.sdk;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

/**
 * Describe: 代理基类, 对应各平台适配器
 */

public abstract class SDKProxy {

    protected Cocos2dxActivity context;
    protected Bundle savedInstanceState;

    private boolean isLandscape = false;
    /**
     * The proxy's own list of supported ids, read through hasMethod; it is separate from
     * SDKBridge's method map, which registerMethod here does not touch.
     */
    private Set<Integer> methodsSet = new HashSet<>();

    protected void registerMethod(int method) {
        methodsSet.add(method);
    }

    public boolean hasMethod(int method) {
        return methodsSet.contains(method);
    }

    public abstract void registerMethods();     //注册支持的方法

    public void setIsLandscape(boolean landScape) {
        this.isLandscape = landScape;
    }

    public boolean isLandscape() {
        return this.isLandscape;
    }

    public void setContext(Cocos2dxActivity context) {
        this.context = context;
    }

    protected Cocos2dxActivity getContext() {
        return context;
    }

    public void setSavedInstanceState(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    public Bundle getSavedInstanceState() {
        return this.savedInstanceState;
    }

    public abstract void init();    //初始化
    public abstract void destroy(); //销毁

    /**
     * Gets a fresh MethodCallback per request; its onFinish sends the reply to Lua and releases
     * the function, so call it at most once.
     */
    public abstract void invokeMethod(JSONObject param, MethodCallback callback);

    public abstract String getUid(); //获取用户ID
    public abstract String getAccessToken(); //获取Token

    /**
     * No-op by default; for onActivityDestroy, the bridge calls destroy first.
     */
    public void onActivityDestroy(){}
    public void onActivityPause(){}
    public void onActivityResume(){}
    public void onActivityStop(){}
    public void onActivityStart(){}
    public void onActivityRestart(){}
    public void onActivityResult(int requestCode, int resultCode, Intent data){}
    public void onActivityNewIntent(Intent intent){}
    public void onActivitySaveInstanceState(Bundle outSavedInstanceState){}
}
