/*
 * Exercises the app's tool features under Robolectric: the floating toolbar's drag and menu, the
 * extension calls, stat forwarding, the push token, and the Lua helper dialogs and package
 * install. Each test gets a game from Game.launch in launch, and close shuts it afterwards.
 * Results come back through int handler ids from newHandler or invoke: lua reads the calls a
 * handler got, while awaitLua and Game.await wait for calls that arrive later.
 */
package com.talriria.newzombie;

import static com.talriria.newzombie.Game.awaitLua;
import static com.talriria.newzombie.Game.call;
import static com.talriria.newzombie.Game.floatButton;
import static com.talriria.newzombie.Game.gotEvent;
import static com.talriria.newzombie.Game.idleFor;
import static com.talriria.newzombie.Game.invoke;
import static com.talriria.newzombie.Game.latestDialog;
import static com.talriria.newzombie.Game.login;
import static com.talriria.newzombie.Game.lua;
import static com.talriria.newzombie.Game.newHandler;
import static com.talriria.newzombie.Game.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.talriria.newzombie.ext.PushManager;
import com.talriria.statistic.StatBridge;
import com.velrolio.Extend;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private Game game;

    @Before
    public void launch() throws Exception {
        game = Game.launch();
    }

    @After
    public void close() {
        game.close();
    }

    /**
     * Opens the toolbar menu through the floating button and clicks the item at that index in the
     * newest dialog. It then calls idleFor(10), so callers check the item's effects only after
     * that wait.
     */
    private static void menu(int item) {
        floatButton().performClick();
        shadowOf(latestDialog()).clickOnItem(item);
        idleFor(10);
    }

    @Test
    public void theToolbarDragsAndItsMenuItemsDoTheirJobs() throws Exception {
        login("alice");
        // The returned listener id is the handler that the menu items below report to; its call
        // count is what the awaits compare against.
        int listener = invoke("{\"method\":10000}");
        Button button = floatButton();
        // A MOVE to (200, 150) centres the button's window on the touch point, with y lifted a
        // further 25. For example, a 100×80 button gives x 150 and y 85.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200, 150, 0));
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) ((View) button.getParent()).getLayoutParams();
        assertEquals(200 - button.getMeasuredWidth() / 2, at.x);
        assertEquals(150 - button.getMeasuredHeight() / 2 - 25, at.y);

        // Item 0 shows a dialog whose message holds "code:". It is dismissed so that the next
        // latestDialog is the menu again.
        menu(0);
        assertTrue(shadowOf(latestDialog()).getMessage().toString().contains("code:"));
        latestDialog().dismiss();

        // Item 3 toggles a flag that method 20001 reads: 0 after the first press and 1 after the
        // second, with a toast on the first.
        menu(3);
        assertEquals("设置为渠道有退出框", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new JSONObject(call("{\"method\":20001}")).getInt("result"));
        menu(3);
        assertEquals(1, new JSONObject(call("{\"method\":20001}")).getInt("result"));

        // Item 2 asks for a name in an EditText. Confirming "bob" must give the listener exactly
        // one call, carrying event 4.
        menu(2);
        ((EditText) shadowOf(latestDialog()).getView()).setText("bob");
        press(AlertDialog.BUTTON_POSITIVE);
        Game.await(() -> lua(listener).size() == 1);
        assertTrue(gotEvent(listener, 4));

        menu(1);
        // The wait is on a size of 2 because the listener already holds the call from item 2; item
        // 1 adds one carrying event 1.
        Game.await(() -> lua(listener).size() == 2);
        assertTrue(gotEvent(listener, 1));
    }

    @Test
    public void extendRecordsCallsAndReadsTheChannelAndConfig() {
        Extend extend = Extend.getInstance();
        extend.callFunction(game.activity, 102);
        extend.callFunction(game.activity, 109);
        String report = game.report();
        assertTrue(report, report.contains("个人中心接口被调用") && report.contains("公告接口被调用"));

        assertTrue(extend.isFunctionSupported(102));
        assertFalse(extend.isFunctionSupported(101));
        assertEquals(0, extend.getChannelType());
        assertEquals("undefined", extend.getExtrasConfig("quicksdk_channel_name"));
        assertEquals("", extend.getExtrasConfig("no_such_key"));
    }

    @Test
    public void statsReachTheBackendAndUnknownOrBadOnesAreDropped() {
        StatBridge.invokeStat("{\"stat\":3,\"pay_order_id\":\"cp-1\"}", newHandler());
        assertTrue(Game.logs("GameStat").toString(), Game.logs("GameStat").get(0).startsWith("stat 3: ") && Game.logs("GameStat").get(0).contains("cp-1"));

        StatBridge.invokeStat("{\"stat\":99}", newHandler());
        StatBridge.invokeStat("not json", newHandler());
        assertEquals(2, Game.logs("GameStat").size());
        assertTrue(Game.logs("GameStat").get(1).contains("No proxy register the stat 99"));
    }

    @Test
    public void pushGivesTheAgentsTokenOnceEnabled() {
        assertNull(PushManager.getDeviceToken());
        PushManager.setPushAppKeyAndSecret("app-key", "app-secret");
        PushManager.setChannel("test");
        PushManager.enable();
        assertNotNull(PushManager.getDeviceToken());
    }

    @Test
    public void luaToolsAnswerTheirHandlers() throws Exception {
        assertTrue(new File(LuaTools.getExtenalWritablePath()).isDirectory());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        String internal = LuaTools.getExtenalWritablePath();
        assertTrue(internal, internal.startsWith(game.activity.getApplicationInfo().dataDir));

        int alert = newHandler();
        LuaTools.showAlertDialog("t", "m", "好", alert);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("", awaitLua(alert));
        int alertBack = newHandler();
        LuaTools.showAlertDialog("t", "m", "好", alertBack);
        latestDialog().onBackPressed();
        assertEquals("", awaitLua(alertBack));

        // With the last argument false, back leaves the box showing and only a button answers; the
        // positive one gives "OK".
        int stays = newHandler();
        LuaTools.showMessageBox("t", "m", "OK", "Cancel", stays, false);
        latestDialog().onBackPressed();
        assertTrue(latestDialog().isShowing());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("OK", awaitLua(stays));

        // With true, back closes the box and answers "CANCEL", as the negative button does.
        // List.of checks that exactly one call was made.
        int goes = newHandler();
        LuaTools.showMessageBox("t", "m", "OK", "Cancel", goes, true);
        latestDialog().onBackPressed();
        assertFalse(latestDialog().isShowing());
        assertEquals("CANCEL", awaitLua(goes));
        int cancel = newHandler();
        LuaTools.showMessageBox("t", "m", "OK", "Cancel", cancel, true);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("CANCEL"), lua(cancel));

        // Installing starts a VIEW intent for the file's Uri with the package-archive MIME type,
        // and the handler gets "FINISH".
        File apk = new File(game.activity.getCacheDir(), "update.apk");
        int install = newHandler();
        LuaTools.installPackage(apk.getPath(), install);
        Intent started = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.fromFile(apk), started.getData());
        assertEquals("application/vnd.android.package-archive", started.getType());
        assertEquals("FINISH", awaitLua(install));

        // With checkActivities on, Robolectric throws when no activity resolves the intent, so the
        // install reports "FAILED".
        shadowOf(game.activity.getApplication()).checkActivities(true);
        int noInstaller = newHandler();
        LuaTools.installPackage(apk.getPath(), noInstaller);
        assertEquals("FAILED", awaitLua(noInstaller));
    }
}
