/*
 * Lifecycle adapter for this channel that does no channel work and only logs a few events. Its
 * single shared instance is handed out by getInstance, which is what AdapterFactory returns.
 */
package com.velrolio.apiadapter.uc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.velrolio.apiadapter.IActivityAdapter;

public class ActivityAdapter implements IActivityAdapter {

	private final String channelName = "channel apiadapter.uc";

	/**
	 * The holder class is loaded only on first use of getInstance, so the instance is created
	 * lazily, and the JVM's class initialisation makes that creation happen once even across
	 * threads.
	 */
	private static class AdapterHolder {
		static ActivityAdapter instance = new ActivityAdapter();
	}

	public static ActivityAdapter getInstance() {
		return AdapterHolder.instance;
	}

	public ActivityAdapter() {
	}

	/**
	 * 生命周期activity
	 */
	public void onCreate(final Activity activity) {
		Log.d(channelName, "onCreate");
	}

	@Override
	public void onApplicationInit(Context ctx) {
		Log.d(channelName, "onApplicationInit");
	}

	/**
	 * Result, new-intent, resume, restart, pause and stop events are accepted and ignored; only
	 * onCreate, onApplicationInit, onStart and onDestroy write a log line.
	 */
	@Override
	public void onActivityResult(Activity activity,
			int requestCode,int resultCode,Intent data) {
	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onStart(Activity activity) {
		Log.d(channelName, "onStart");
	}

	@Override
	public void onResume(Activity activity) {

	}

	@Override
	public void onRestart(Activity activity) {

	}

	@Override
	public void onPause(Activity activity) {

	}

	@Override
	public void onStop(Activity activity) {

	}

	@Override
	public void onDestroy(Activity activity) {
		Log.i(channelName, "onDestroy");
	}

}
