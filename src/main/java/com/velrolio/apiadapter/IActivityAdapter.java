/*
 * Lifecycle hooks that a channel adapter receives from the host activity and application, so
 * channel code can react to each stage without the activity knowing which channel is in use.
 */
package com.velrolio.apiadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface IActivityAdapter {
	/**
	 * 生命周期activity
	 */
	public void onActivityResult(Activity activity,
			int requestCode,int resultCode,Intent data);
	public void onCreate(final Activity activity);
	/**
	 * Takes a Context rather than an Activity, so it can run before any activity exists.
	 */
	public void onApplicationInit(final Context context);
	public void onNewIntent(Intent intent);
	public void onStart(final Activity activity);
	public void onResume(final Activity activity);
	public void onRestart(final Activity activity);
	public void onPause(final Activity activity);
	public void onStop(final Activity activity);
	public void onDestroy(final Activity activity);
}
