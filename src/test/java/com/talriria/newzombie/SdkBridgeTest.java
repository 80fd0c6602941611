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
import static com.talriria.newzombie.Game.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.talriria.sdk.SDKBridge;
import com.velrolio.utility.AppConfig;
import com.velrolio.utility.CryptoUtils;
import com.velrolio.utility.RequestSigner;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkBridgeTest {

    /**
     * Role fields shared by the pay and role-info requests; the role test expects level 12 and
     * server name East in the report and server ID s1 in the toast from these values.
     */
    private static final String ROLE = "\"server_id\":\"s1\",\"server_name\":\"East\",\"app_user_id\":\"r9\","
            + "\"app_user_name\":\"Hero\",\"role_level\":\"12\",\"vip_level\":\"3\",\"user_balance\":\"50\","
            + "\"role_faction_name\":\"Guild\"";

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
     * Builds a method 3 order with count 2, price 1.5 and total 3; only the unit varies, and the
     * report shows productunit_block as 块 and productunit_piece as 个.
     */
    private static String pay(String unit) {
        return "{\"method\":3," + ROLE + ",\"pay_order_id\":\"cp-1\",\"product_name\":\"Gem\","
                + "\"product_desc\":\"a gem\",\"product_unit\":\"" + unit + "\",\"product_count\":2,"
                + "\"product_price\":1.5,\"money_amount\":3,\"product_id\":\"g1\",\"pay_notify_uri\":\"http://cp/notify\"}";
    }

    /** The pay dialog opens once the server took the order. */
    private static void awaitPayDialog() {
        // The title check stops an earlier dialog, such as the login one, from ending the wait
        // before the pay dialog appears.
        Game.await(() -> latestDialog().isShowing() && "测试支付".equals(shadowOf(latestDialog()).getTitle()));
    }

    /**
     * Reads the integer result field and throws if the answer has none.
     */
    private static int result(String json) throws Exception {
        return new JSONObject(json).getInt("result");
    }

    @Test
    public void appInitAnswersZero() throws Exception {
        assertEquals(0, result(call("{\"method\":5}")));
    }

    @Test
    public void loginGoesThroughTheServerCheckAndASecondLoginSwitchesAccount() throws Exception {
        // Before any login, the user info answer carries 0 for both user_id and access_token.
        JSONObject before = new JSONObject(call("{\"method\":30008}"));
        assertEquals("0", before.getString("user_id"));
        assertEquals("0", before.getString("access_token"));
        // The listener is registered before login so it can record event 2 from this login and
        // event 4 from the later second login.
        int listener = invoke("{\"method\":10000}");

        JSONObject login = new JSONObject(login("alice"));

        assertEquals(0, login.getInt("result"));
        assertEquals(String.valueOf(Math.abs("alice".hashCode())), login.getString("user_id"));
        assertNotEquals("000000001", login.getString("access_token"));
        // Shows that the login went through the server's check path.
        assertTrue(Game.server().requests().contains("/v2/users/checkLogin"));
        assertTrue(gotEvent(listener, 2));
        // A successful login puts the float toolbar on the window.
        assertNotNull(floatButton());
        JSONObject info = new JSONObject(call("{\"method\":30008}"));
        assertEquals(login.getString("user_id"), info.getString("user_id"));
        assertEquals(login.getString("access_token"), info.getString("access_token"));

        // A second login while alice is signed in sends event 4 to the same listener.
        login("bob");
        assertTrue(gotEvent(listener, 4));
    }

    @Test
    public void loginFailureAndCancelAnswerAndOpenTheLoginDialogAgain() throws Exception {
        // Registered first so that it records the event from the login that is finished at the end
        // of this test.
        int listener = invoke("{\"method\":10000}");
        int failed = invoke("{\"method\":1}");
        AlertDialog first = latestDialog();
        // The neutral button fails the login: the handler gets 23, and a new login dialog replaces
        // the first one and stays open.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(23, result(awaitLua(failed)));
        assertNotEquals(first, latestDialog());
        assertTrue(latestDialog().isShowing());

        int cancelled = invoke("{\"method\":1}");
        // The negative button answers 22.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(22, result(awaitLua(cancelled)));

        int back = invoke("{\"method\":1}");
        // Cancelling the dialog also answers 22 and shows the login dialog again.
        latestDialog().cancel();
        assertEquals(22, result(awaitLua(back)));
        assertTrue(latestDialog().isShowing());

        // the login that the cancel started again ends with an event; the cancelled call had its one answer
        ((EditText) shadowOf(latestDialog()).getView()).setText("alice");
        press(AlertDialog.BUTTON_POSITIVE);
        // Completing the reopened dialog reaches the listener, while the cancelled call's handler
        // keeps its single answer.
        Game.await(() -> lua(listener).stream().anyMatch(got -> got.contains("\"result\":0")));
        assertEquals(1, lua(back).size());
    }

    @Test
    public void aServerThatRefusesTheSignOrCannotBeReachedFailsTheLogin() throws Exception {
        try {
            // With another product key the server refuses the request, and with the server stopped
            // the request cannot connect; both logins answer 23.
            Game.restartServer("another key");
            assertEquals(23, result(login("alice")));

            Game.server().stop();
            assertEquals(23, result(login("alice")));
        } finally {
            // Restarts with the app's key even after a failed assertion, because the server is
            // static and shared by every later test.
            Game.restartServer(null);
        }
    }

    @Test
    public void payNeedsALoginThenTheServersOrderAndAnswersByTheDialogsButton() throws Exception {
        // Paying before any login answers 42.
        assertEquals(42, result(call(pay("productunit_block"))));

        login("alice");
        int paid = invoke(pay("productunit_block"));
        awaitPayDialog();
        // Confirming pays. The handler gets 0, the orderpay path is requested, and the report
        // lists an SO order ID, cp-1 and the unit 块 with no 接入错误 line.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, result(awaitLua(paid)));
        assertTrue(Game.server().requests().contains("/v1/order/orderpay"));
        String report = game.report();
        assertTrue(report, report.contains("orderId:SO"));
        assertTrue(report, report.contains("cpOrderId:cp-1"));
        assertTrue(report, report.contains("quantifier:块"));
        assertFalse(report, report.contains("接入错误"));

        int failed = invoke(pay("productunit_piece"));
        awaitPayDialog();
        // The neutral button fails the payment with 42, the same result as paying while logged
        // out.
        press(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(42, result(awaitLua(failed)));
        assertTrue(game.report().contains("quantifier:个"));

        int cancelled = invoke(pay("productunit_piece"));
        awaitPayDialog();
        // Cancelling the pay dialog answers 41.
        latestDialog().cancel();
        assertEquals(41, result(awaitLua(cancelled)));
    }

    @Test
    public void logoutAsksFirstAndOnlyAConfirmedLogoutClearsTheUser() throws Exception {
        login("alice");
        int listener = invoke("{\"method\":10000}");

        int declined = invoke("{\"method\":4}");
        // Declining the logout dialog leaves the logout handler without an answer and fires no
        // event 1; the 100 ms idle gives any stray answer time to show up.
        press(AlertDialog.BUTTON_NEGATIVE);
        idleFor(100);
        assertTrue(lua(declined).isEmpty());
        assertFalse(gotEvent(listener, 1));

        invoke("{\"method\":4}");
        // Only after confirmation does the listener get event 1, the toolbar leave the window, and
        // user_id go back to 0.
        press(AlertDialog.BUTTON_POSITIVE);
        Game.await(() -> !lua(listener).isEmpty());
        assertTrue(gotEvent(listener, 1));
        assertNull(floatButton());
        assertEquals("0", new JSONObject(call("{\"method\":30008}")).getString("user_id"));
    }

    @Test
    public void exitShowsTheReportAndCopyPutsItOnTheClipboard() throws Exception {
        int listener = invoke("{\"method\":10000}");
        // Launch turns the exit dialog off, and in that state method 20001 answers 1.
        assertEquals(1, result(call("{\"method\":20001}")));

        invoke("{\"method\":20002}");
        // On the report dialog, the negative button sends an event but leaves the clipboard empty.
        press(AlertDialog.BUTTON_NEGATIVE);
        Game.await(() -> !lua(listener).isEmpty());
        ClipboardManager clipboard = (ClipboardManager) game.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasPrimaryClip());

        invoke("{\"method\":20002}");
        String report = shadowOf(latestDialog()).getMessage().toString();
        // The positive button also sends an event, bringing the listener to two answers including
        // event 3, and the clipboard text ends with the report the dialog showed.
        press(AlertDialog.BUTTON_POSITIVE);
        Game.await(() -> lua(listener).size() == 2);
        assertTrue(gotEvent(listener, 3));
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith(report));
    }

    @Test
    public void withTheExitDialogOnExitAsksBeforeTheReport() throws Exception {
        int listener = invoke("{\"method\":10000}");
        // With the flag on, 20001 answers 0 and exit first asks a yes or no question before the
        // report.
        com.velrolio.Platform.getInstance().setShowExitDialog(true);
        assertEquals(0, result(call("{\"method\":20001}")));

        invoke("{\"method\":20002}");
        assertEquals("是否退出游戏?", shadowOf(latestDialog()).getMessage().toString());
        // Declining the question sends nothing to the listener.
        press(AlertDialog.BUTTON_NEGATIVE);
        idleFor(100);
        assertTrue(lua(listener).isEmpty());

        invoke("{\"method\":20002}");
        // Confirming opens the report dialog, and its negative button then sends event 3.
        press(AlertDialog.BUTTON_POSITIVE);
        press(AlertDialog.BUTTON_NEGATIVE);
        Game.await(() -> !lua(listener).isEmpty());
        assertTrue(gotEvent(listener, 3));
    }

    @Test
    public void roleInfoReachesTheServerOnlyWithALoginAndIsAlwaysReported() throws Exception {
        // Sent before login, this request reaches no server path; only after login is
        // updateGameRoleInfo requested.
        String role = "{\"method\":40001," + ROLE + ",\"is_new_role\":true}";
        invoke(role);
        idleFor(100);
        // The 100 ms idle gives any logged-out request time to reach the server before the check.
        assertFalse(Game.server().requests().contains("/v1/users/updateGameRoleInfo"));

        login("alice");
        invoke(role);
        Game.await(() -> Game.server().requests().contains("/v1/users/updateGameRoleInfo"));
        // The report shows 调用次数：1 with the role's level and server name, and the latest toast
        // shows its server ID.
        String report = game.report();
        assertTrue(report, report.contains("调用次数：1") && report.contains("GameRoleLevel:12")
                && report.contains("ServerName:East"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ServerID:s1"));
    }

    @Test
    public void builtInsAddAndClearListenersAndCheckMethods() throws Exception {
        int kept = invoke("{\"method\":10000}");
        int cleared = invoke("{\"method\":10000}");
        // Method 10003 sent with the second listener's handler removes only that listener, so
        // fireEvent reaches the first one alone.
        SDKBridge.invokeMethod("{\"method\":10003}", cleared);
        SDKBridge.fireEvent(1, new JSONObject());
        idleFor(10);
        assertEquals(1, lua(kept).size());
        assertTrue(lua(cleared).isEmpty());

        // Method 10002 checks the given method_type: 3 and 20001 answer 0 and 6 answers 1, while
        // an unknown method or a request with no method answers 1.
        assertEquals(0, result(call("{\"method\":10002,\"method_type\":3}")));
        assertEquals(1, result(call("{\"method\":10002,\"method_type\":6}")));
        assertEquals(0, result(call("{\"method\":10002,\"method_type\":20001}")));
        assertEquals(1, result(call("{\"method\":777}")));
        assertEquals(1, result(call("{}")));
    }

    @Test
    public void lifecycleHidesAndShowsTheToolbarAndDestroyDropsTheProxy() throws Exception {
        login("alice");
        // Pausing removes the float toolbar and resuming puts it back.
        game.controller.pause();
        assertNull(floatButton());
        game.controller.resume();
        assertNotNull(floatButton());

        // Runs each lifecycle callback so the adapter logs its name, and the pick result is
        // delivered through onActivityResult.
        game.controller.newIntent(new Intent()).pause().stop().restart().start().resume();
        Intent pick = new Intent(Intent.ACTION_PICK);
        game.activity.startActivityForResult(pick, 7);
        shadowOf(game.activity).receiveResult(pick, android.app.Activity.RESULT_OK, null);
        List<String> calls = Game.logs("quicksdk apiadapter.undefined");
        assertTrue(calls.toString(), calls.containsAll(List.of("onNewIntent", "onStop", "onRestart", "onStart",
                "onActivityResult")));

        // Destroying unregisters the proxy, so method 1 has none, and the adapter logs onDestroy.
        game.controller.pause().stop().destroy();
        assertNull(SDKBridge.getProxyByMethod(1));
        assertTrue(Game.logs("quicksdk apiadapter.undefined").contains("onDestroy"));
    }

    @Test
    public void aConnectivityBroadcastSetsTheNetTypeThatRequestsCarry() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes a connected Wi-Fi network the active one; the broadcast then has the receiver
        // store its type.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        game.activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(10);
        assertEquals(ConnectivityManager.TYPE_WIFI, AppConfig.getInstance().getNetType());

        // The app's key is no DES key, so its requests carry an empty json_data; an 8-byte key shows what they carry.
        String key = AppConfig.getInstance().getProductKey();
        AppConfig.getInstance().setProductKey("8bytekey");
        try {
            // Encrypts an empty request map the way requests are sent and decrypts it with the
            // same key to read its net_type.
            String sent = CryptoUtils.decrypt(RequestSigner.encryptRequest(game.activity, new HashMap()), "8bytekey");
            assertEquals(ConnectivityManager.TYPE_WIFI, new JSONObject(sent).getInt("net_type"));
        } finally {
            AppConfig.getInstance().setProductKey(key);
        }

        // With no active network, the receiver stores -1.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        game.activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleFor(10);
        assertEquals(-1, AppConfig.getInstance().getNetType());
    }
}
