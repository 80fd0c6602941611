package com.talriria.sdk.quicksdk;

import android.content.Intent;

import com.talriria.newzombie.Zombie;
import com.velrolio.GameSplashActivity;

public class SplashActivity extends GameSplashActivity {

	@Override
	public int getBackgroundColor() {
		// The value -1 is the int form of opaque white.
		return -1;
	}

	@Override
	public void onSplashStop() {
		// The main activity is launched first and the splash is finished afterwards, so back
		// navigation cannot return to the splash.
		Intent intent = new Intent(SplashActivity.this, Zombie.class);
		startActivity(intent);
		SplashActivity.this.finish();

	} // 启动页播放完毕，拉起主界面

}
