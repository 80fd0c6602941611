/*
 * Routes the host Activity's lifecycle callbacks to the test-mode helpers. Create, start and
 * destroy drive CheckTool's init-order check and its reset. Pause, resume and destroy hide, show
 * or tear down the ToolBar. Resume shows the toolbar only when UserAdapter holds user info for the
 * activity. The other callbacks only log.
 */
package com.velrolio.apiadapter.undefined;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velrolio.apiadapter.IActivityAdapter;

/**
 * 
 * @description 映射到sdk的Activity对应生命周期
 */
public class ActivityAdapter implements IActivityAdapter {

	private final String TAG = "quicksdk apiadapter.undefined";

	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");
	}

	@Override
	public void onApplicationInit(Context context) {
		Log.d(TAG, "onApplicationInit");
	}

	@Override
	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
		//检测工具
		CheckTool.getInstance(activity).checkOnCreate();
	}

	@Override
	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
		// Both singletons are released here. CheckTool.destroy also nulls its static instance, so
		// the next getInstance binds a fresh tool to whichever Activity comes next.
		ToolBar.getInstance(activity).destroy();
		//检测工具
		CheckTool.getInstance(activity).destroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
	}

	@Override
	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
		ToolBar.getInstance(activity).close();
	}

	@Override
	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");
	}

	@Override
	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
		// A null result from getUserInfo leaves the toolbar hidden, so it appears only once user
		// info has been stored.
		if(UserAdapter.getInstance().getUserInfo(activity) != null){
			ToolBar.getInstance(activity).show();
		}

	}

	@Override
	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");
		//检测工具
		CheckTool.getInstance(activity).checkOnStart();
	}

	@Override
	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");
	}

}
