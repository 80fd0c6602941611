/*
 * Answers feature queries and forwards function calls to CheckTool for tracking. Only funcType 109
 * and ENTER_PLATFORM are reported as supported.
 */
package com.velrolio.apiadapter.undefined;

import android.app.Activity;
import android.util.Log;

import com.velrolio.FuncType;
import com.velrolio.apiadapter.IExtendAdapter;

/**
 * SDK的扩展接口
 */
public class ExtendAdapter implements IExtendAdapter {
    
    private final String TAG = "quicksdk apiadapter.undefined";
    
	@Override
    public String callFunction(Activity activity, int funcType) {
        Log.d(TAG, "callFunction funcType:" + funcType);
        CheckTool.getInstance(activity).checkCallFunction(funcType);
        // Always returns an empty string; the call exists only to feed CheckTool's tracking.
        return "";
    }

	@Override
    public boolean isFunctionSupported(int funcType) {
        Log.d(TAG, "isSupportedFunc funcType:" + funcType);
	    switch(funcType){
	    case 109: //公告
	    case FuncType.ENTER_PLATFORM: //用户中心
	        return true;
	    default:
	        return false;
	    }
    }

}
