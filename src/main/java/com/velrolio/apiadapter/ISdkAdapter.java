/*
 * Channel SDK setup, update check, exit handling and version reporting.
 */
package com.velrolio.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
	public void init(Activity act);
	public void checkUpdate(Activity act);
	public void exit(Activity act);
	public boolean isShowExitDialog();
	public String getChannelSdkVersion();
	public String getSdkSubVersion();
}
