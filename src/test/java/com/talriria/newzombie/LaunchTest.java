package com.talriria.newzombie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.talriria.sdk.SDKBridge;
import com.talriria.sdk.quicksdk.QuickSDKProxy;
import com.velrolio.utility.AdapterFactoryLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Game game;

    /**
     * Runs even when an assertion fails, so the activity is torn down before the next test; game
     * stays null if launch threw.
     */
    @After
    public void close() {
        if (game != null) {
            game.close();
        }
    }

    @Test
    public void splashStartsZombieWhichRegistersTheProxyAndInitsTheSdk() throws Exception {
        game = Game.launch();

        assertTrue(Game.logs("quicksdk apiadapter.undefined").contains("onApplicationInit"));
        assertTrue(SDKBridge.getProxyByMethod(1) instanceof QuickSDKProxy);
        assertEquals(com.velrolio.apiadapter.undefined.AdapterFactory.class,
                AdapterFactoryLoader.createAdapterFactory().getClass());
        assertTrue(Game.server().requests().stream().anyMatch(path -> path.endsWith(".html")));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialog.getShownDialogs().contains(loading));
        assertNotNull(loading.findViewById(game.activity.getResources().getIdentifier("game_img_loading", "id",
                game.activity.getPackageName())));
        assertTrue(shadowOf(loading).hasBeenDismissed());
    }
}
