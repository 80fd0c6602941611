/*
 * Static hub between Lua and the platform SDK adapters. init stores the activity and saved state,
 * registerProxy hands them to each adapter and lets it set itself up, and registerMethod maps
 * method ids to the adapter that serves them. invokeMethod parses a Lua request, routes it to the
 * mapped adapter or to built-in fallbacks, and wraps the Lua function in a MethodCallback for the
 * reply. Activity lifecycle calls fan out to every registered adapter, and fireEvent pushes events
 * to the Lua listeners kept in a shared set.
 */
package com.talriria.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKBridge {

    /**
     * Shared by every proxy and every MethodCallback; set by init and cleared by
     * onActivityDestroy, so init must run before registerProxy or any invoke.
     */
    private static Cocos2dxActivity context;
    private static Bundle savedInstanceState;

    /**
     * One proxy per method id; registering an id again replaces the earlier proxy.
     */
    private static Map<Integer, SDKProxy> methodProxyMap = new HashMap<>();
    private static Set<SDKProxy> registerProxySet = new HashSet<>();
    /**
     * Copy-on-write, so fireEvent can copy it while listeners are added or removed on another
     * thread without a ConcurrentModificationException.
     */
    private static Set<Integer> eventListenerSet = new CopyOnWriteArraySet<>();

    public static void init(final Cocos2dxActivity _context, Bundle _savedInstanceState) {
        context = _context;
        savedInstanceState = _savedInstanceState;
    }

    /**
     * Context and saved state are set before init so the proxy can use them there; registerMethods
     * runs only after init.
     */
    public static void registerProxy(SDKProxy proxy)
    {
        proxy.setContext(context);
        proxy.setSavedInstanceState(savedInstanceState);
        proxy.init();
        proxy.registerMethods();
        registerProxySet.add(proxy);
    }

    public static void registerMethod(int method, SDKProxy proxy)
    {
        methodProxyMap.put(method, proxy);
    }



    /**
     * Each proxy gets destroy before its onActivityDestroy hook. Both registries are then emptied,
     * so proxies must be registered again after a new init.
     */
    public static void onActivityDestroy()
    {
        for (SDKProxy p : registerProxySet)
        {
            p.destroy();
            p.onActivityDestroy();
        }

        methodProxyMap.clear();
        registerProxySet.clear();

        context = null;
    }

    public static void onActivityPause()
    {
        for (SDKProxy p : registerProxySet) p.onActivityPause();
    }

    public static void onActivityResume()
    {
        for (SDKProxy p : registerProxySet) p.onActivityResume();
    }

    public static void onActivityStop()
    {
        for (SDKProxy p : registerProxySet) p.onActivityStop();
    }

    public static void onActivityStart()
    {
        for (SDKProxy p : registerProxySet) p.onActivityStart();
    }

    public static void onActivityRestart()
    {
        for (SDKProxy p : registerProxySet) p.onActivityRestart();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        for (SDKProxy p : registerProxySet) p.onActivityResult(requestCode, resultCode, data);
    }

    public static void onActivityNewIntent(Intent intent)
    {
        for (SDKProxy p : registerProxySet) p.onActivityNewIntent(intent);
    }

    public static void onActivitySaveInstanceState(Bundle outSavedInstanceState)
    {
        for (SDKProxy p : registerProxySet) p.onActivitySaveInstanceState(outSavedInstanceState);
    }

    public static SDKProxy getProxyByMethod(int method)
    {
        return methodProxyMap.get(method);
    }

    /**
     * A request with no numeric method key yields -1; unless something registered -1, it takes the
     * default path and gets ERROR_FAILED. If strJson is not valid JSON, the exception is only
     * printed and luaCallback is never called or released.
     */
    public static void invokeMethod(String strJson, int luaCallback) {
        JSONObject props = null;
        try {
            props = new JSONObject(strJson);
            int method = props.optInt(Constants.PARAMNAME_METHOD, -1);
            SDKProxy proxy = methodProxyMap.get(method);
            if (proxy == null)
            {
                Log.d("SDKBridge", String.format("No proxy register the method %d,  call in default", method));
                // 默认处理实现
                doDefaultMethodInvoke(method, props, new MethodCallback(context, luaCallback));
            } else {
                Log.d("SDKBridge", String.format("Call proxy's method %d", method));
                proxy.invokeMethod(props, new MethodCallback(context, luaCallback));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fallbacks for methods no proxy registered. For example, METHOD_GET_USER_ID (30006) with no
     * proxy reaches the default branch, and Lua receives result 1.
     */
    private static void doDefaultMethodInvoke(int method, JSONObject props, MethodCallback callback)
    {
        switch (method)
        {
            case Constants.METHOD_HAS_EXIT_UI:
                doSdkHasExitUI(props, callback);
                break;

            // No reply is sent here: the Lua function stays unreleased and fireEvent reuses it for
            // every later event.
            case Constants.METHOD_ADD_EVENT_LISTENING:
                doAddEventListening(props, callback);
                break;
            case Constants.METHOD_CLEAR_EVENT_LISTENING:
                doClearEventListening(props, callback);
                break;
            case Constants.METHOD_CHECK_METHOD:
                doCheckMethodInvoke(props, callback);
                break;
            default:
                // Answered directly on the calling thread; onFinish still moves the Lua call to
                // the GL thread.
                try {
                    JSONObject results = new JSONObject();
                    results.put(Constants.PARAMNAME_RESULT, Constants.ERROR_FAILED);
                    callback.onFinish(results);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Reports whether a method id can be called, reading the map on the UI thread. Traced:
     * method_type 10001 gives result 0; 20001 with no proxy gives 1; 1 gives 0 only if some proxy
     * registered METHOD_LOGIN.
     */
    private static void doCheckMethodInvoke(final JSONObject props, final MethodCallback callback)
    {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject results = new JSONObject();
                    int method = props.optInt(Constants.PARAMNAME_METHOD_TYPE, -1);
                    if (method == Constants.METHOD_SET_LANDSCAPE || method == Constants.METHOD_CHECK_METHOD )
                    {
                        //这两个方法为默认实现, 必返回成功
                        results.put(Constants.PARAMNAME_RESULT, Constants.ERROR_SUCCESS);
                    } else if (method == Constants.METHOD_HAS_EXIT_UI && !methodProxyMap.containsKey(method))   {
                        //没有代理注册时, 因为没有退出UI
                        results.put(Constants.PARAMNAME_RESULT, Constants.ERROR_FAILED);
                    } else {
                        //查是否注册了这个方法
                        SDKProxy proxy = methodProxyMap.get(method);
                        if (proxy == null) {
                            results.put(Constants.PARAMNAME_RESULT, Constants.ERROR_FAILED);
                        } else results.put(Constants.PARAMNAME_RESULT, Constants.ERROR_SUCCESS);
                    }

                    callback.onFinish(results);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fallback for METHOD_HAS_EXIT_UI when no proxy is mapped: the answer is always ERROR_FAILED,
     * meaning no exit UI.
     */
    private static void doSdkHasExitUI(final JSONObject props, final MethodCallback callback)
    {
        context.runOnUiThread(new Runnable(){
            @Override
            public void run(){
                try {
                    JSONObject results = new JSONObject();
                    results.put(Constants.PARAMNAME_RESULT, Constants.ERROR_FAILED);
                    callback.onFinish(results);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void doAddEventListening(JSONObject props, final MethodCallback callback)
    {
        eventListenerSet.add(callback.getLuaCallback());
    }

    private static void doClearEventListening(JSONObject props, final MethodCallback callback)
    {
        Cocos2dxLuaJavaBridge.releaseLuaFunction(callback.getLuaCallback());
        eventListenerSet.remove(callback.getLuaCallback());
    }

    /**
     * The listener snapshot and the copy of props are both taken on the calling thread, so the
     * caller's object gets no event key and later changes to the set do not affect this event. For
     * example, event 2 with props holding user_id u sends each listener a string with user_id u
     * and event 2. Listeners are not released after the call. A null props throws inside the try
     * and is only printed.
     */
    public static void fireEvent(final int event, final JSONObject props)
    {
        try {
            final Set<Integer> listeners = new HashSet<>();
            listeners.addAll(eventListenerSet);

            JSONObject params = new JSONObject(props.toString()); //复制一份, 避免改写传入的props
            params.put(Constants.PARAMNAME_EVENT, event);
            final String paramString = params.toString();

            context.runOnGLThread(new Runnable() {          //!!! 保证在GL线程调用Lua方法
                @Override
                public void run() {
                    Log.d("SDKBridge", String.format("fireEvent event = %d, param = %s", event, paramString));
                    for (int l : listeners)
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(l, paramString);
                }
            });

        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }




}
