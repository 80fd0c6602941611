/*
 * Wraps one Lua function handle together with the activity that owns the GL thread, and delivers a
 * JSON reply to that function on the GL thread.
 */
package com.talriria.sdk;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

/**
 * Describe: 完成回调
 */

public class MethodCallback{

    private  Cocos2dxActivity activity = null;
    private  int luaCallback = 0;

    public MethodCallback(Cocos2dxActivity activity, int luaCallback) {
        this.activity = activity;
        this.luaCallback = luaCallback;
    }

    public  int getLuaCallback() {
        return luaCallback;
    }

    public  void onFinish(final JSONObject json) {
        activity.runOnGLThread(new Runnable() {          //!!! 保证在GL线程调用Lua方法
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaCallback, json.toString());
                // Releasing here makes each callback one-shot: a later onFinish would pass an
                // already released handle.
                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaCallback);
            }
        });
    }
}
