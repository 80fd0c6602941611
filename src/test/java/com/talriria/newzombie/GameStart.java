package com.talriria.newzombie;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches the game under Robolectric as a player does, then does what the
 * game's Lua does first, and prints what is on screen and what the Lua handlers got.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        Game game = Game.launch();
        System.out.println("On screen: " + game.activity.getClass().getName());

        // The listener is registered before the login so it can get the login event.
        int listener = Game.invoke("{\"method\":10000}");
        // Method 1 opens the login dialog, which is read back below.
        int login = Game.invoke("{\"method\":1}");
        AlertDialog dialog = Game.latestDialog();
        System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
                + " | " + dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText() + " | "
                + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");

        ((EditText) shadowOf(dialog).getView()).setText("player1");
        System.out.println("Typed player1, pressed " + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        Game.press(AlertDialog.BUTTON_POSITIVE);
        System.out.println("Lua login handler got: " + Game.awaitLua(login));
        // The listener is read after the login answer, once the login event has arrived.
        System.out.println("Lua event listener got: " + Game.awaitLua(listener));
        System.out.println("Float toolbar on screen: " + (Game.floatButton() != null));
        game.close();
    }
}
