/*
 * Splash screen with a white background. When it stops, it starts the Zombie activity and finishes
 * itself, so Back does not return to it.
 */
package com.talriria.sdk.quicksdk;

import android.content.Intent;
import android.graphics.Color;

import com.talriria.newzombie.Zombie;
import com.velrolio.GameSplashActivity;

public class SplashActivity extends GameSplashActivity {

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

	@Override
	public void onSplashStop() {
		Intent intent = new Intent(SplashActivity.this, Zombie.class);
		startActivity(intent);
		SplashActivity.this.finish();

	} // 启动页播放完毕，拉起主界面

}
