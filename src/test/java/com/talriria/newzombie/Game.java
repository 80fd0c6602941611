package com.talriria.newzombie;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.talriria.sdk.SDKBridge;
import com.talriria.sdk.quicksdk.SplashActivity;
import com.velrolio.Platform;
import com.velrolio.apiadapter.undefined.UserAdapter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import sdkserver.SdkServer;

/**
 * The game launched as a player launches it (Application, SplashActivity, Zombie), with the SDK's
 * server stand-in running, and the Lua side played by the caller.
 */
public final class Game {

    /** The product key QuickSDKProxy passes to Sdk.init, as it stands. */
    public static final String PRODUCT_KEY = "YOUR_PRODUCT_KEY";

    /**
     * The server is started by server() on first use and shared by every launch after that.
     */
    private static SdkServer server;
    /**
     * Handlers start at 101 and never repeat, so each handler's log lines belong to one call.
     */
    private static final AtomicInteger handlers = new AtomicInteger(100);

    public final ActivityController<Zombie> controller;
    public final Zombie activity;

    private Game(ActivityController<Zombie> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /**
     * Starts the server with the app's product key if none is running.
     */
    public static SdkServer server() {
        if (server == null) {
            try {
                server = SdkServer.start(PRODUCT_KEY);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return server;
    }

    /** Runs the SDK's server stand-in with another product key (null: the app's). */
    public static void restartServer(String productKey) throws Exception {
        // server() is called first so that there is always a server to stop.
        server().stop();
        server = SdkServer.start(productKey == null ? PRODUCT_KEY : productKey);
    }

    public static Game launch() throws Exception {
        // The count is taken before launching, so the wait below needs an init request from this
        // launch.
        int initsBefore = count(server().requests(), "/v1/api/init");
        resetPlayer();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // This advances the main looper 3000 ms so the splash's posted work runs.
        idleFor(3000);
        // Zombie is built from the Intent the splash started, extras included.
        Intent started = shadowOf(splash.get()).getNextStartedActivity();
        Game game = new Game(Robolectric.buildActivity(Zombie.class, started).setup());
        // Connect.init is done once its loading dialog is dismissed
        await(() -> count(server.requests(), "/v1/api/init") > initsBefore
                && ShadowDialog.getLatestDialog() != null && shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
        return game;
    }

    /** A player who has not logged in, with the exit dialog off. */
    private static void resetPlayer() throws Exception {
        Field userInfo = UserAdapter.class.getDeclaredField("userInfo");
        userInfo.setAccessible(true);
        // The adapter instance outlives one launch, so its user is cleared by reflection.
        userInfo.set(UserAdapter.getInstance(), null);
        Platform.getInstance().setShowExitDialog(false);
    }

    public void close() {
        // This skips a second destroy when a test has already destroyed the activity.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    public static int newHandler() {
        return handlers.incrementAndGet();
    }

    /** Calls SDKBridge.invokeMethod as Lua does, with a new handler, and returns that handler. */
    public static int invoke(String json) {
        int handler = newHandler();
        SDKBridge.invokeMethod(json, handler);
        return handler;
    }

    /** Calls the bridge and waits for the one answer its handler gets. */
    public static String call(String json) {
        return awaitLua(invoke(json));
    }

    /** The messages logged under tag, in order. */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The strings Lua handler h got, in order. */
    public static List<String> lua(int h) {
        List<String> got = new ArrayList<>();
        // The trailing space keeps handler 10 from matching the lines of handler 101.
        String prefix = "call " + h + " ";
        for (String message : logs(Cocos2dxLuaJavaBridge.TAG)) {
            if (message.startsWith(prefix)) {
                got.add(message.substring(prefix.length()));
            }
        }
        return got;
    }

    /** Whether the Lua event listener got the event. */
    public static boolean gotEvent(int listener, int event) throws Exception {
        for (String got : lua(listener)) {
            if (new JSONObject(got).getInt("event") == event) {
                return true;
            }
        }
        return false;
    }

    /** Waits for a string that handler h got, and returns the latest. */
    public static String awaitLua(int h) {
        // This waits for at least one string; a handler that was answered twice returns its
        // second.
        await(() -> !lua(h).isEmpty());
        List<String> got = lua(h);
        return got.get(got.size() - 1);
    }

    /** Runs the main looper until the condition holds: background work posts back to it. */
    public static void await(BooleanSupplier condition) {
        // The limit is ten seconds of wall time, not looper time, because background threads do
        // the work.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs only what is already posted; the sleep gives background threads time to
            // post more.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button (AlertDialog.BUTTON_*) of the dialog on screen. */
    public static void press(int button) {
        AlertDialog dialog = latestDialog();
        dialog.getButton(button).performClick();
        // Ten ms of looper time lets the work the click posted run.
        idleFor(10);
    }

    /** Logs in through the test login dialog as a player does; returns what the login handler got. */
    public static String login(String name) {
        int handler = invoke("{\"method\":1}");
        ((EditText) shadowOf(latestDialog()).getView()).setText(name);
        press(AlertDialog.BUTTON_POSITIVE);
        return awaitLua(handler);
    }

    /** The text of the check report, as its dialog shows it. */
    public String report() {
        com.velrolio.apiadapter.undefined.CheckTool.getInstance(activity).showDialog(null);
        String text = shadowOf(latestDialog()).getMessage().toString();
        // Dismissed so that the next latestDialog does not return this report.
        latestDialog().dismiss();
        return text;
    }

    /** The test toolbar's float button while it is on the window, else null. */
    public static Button floatButton() {
        ShadowWindowManagerImpl windows = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            // The first window whose first child is a Button counts as the toolbar.
            if (view instanceof ViewGroup && ((ViewGroup) view).getChildAt(0) instanceof Button) {
                return (Button) ((ViewGroup) view).getChildAt(0);
            }
        }
        return null;
    }

    /**
     * Only exact matches count; a path with a query string does not.
     */
    private static int count(List<String> list, String item) {
        int n = 0;
        for (String s : list) {
            if (s.equals(item)) {
                n++;
            }
        }
        return n;
    }
}
