package com.obnevo.worldpuzzle;

import static com.obnevo.worldpuzzle.GameLaunchTest.frames;
import static com.obnevo.worldpuzzle.GameLaunchTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.MessageServer;

/** At launch the game asks its message server (worldpuzzle.server) for a message; here the stand-in answers on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ServerMessageTest {
    /**
     * Launches the game against a stand-in server that answers {@code message}; the dialog that shows
     * the message's text, or null. (Threads of earlier tests may show dialogs of their own.)
     */
    private static AlertDialog launchWith(String message) throws Exception {
        HttpServer server = MessageServer.start(0, message);
        String saved = System.setProperty("worldpuzzle.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            int before = ShadowDialog.getShownDialogs().size();
            launch();
            // The game shows the message 5 s (wall clock) after its request.
            for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end; ) {
                List<Dialog> shown = ShadowDialog.getShownDialogs();
                for (Dialog dialog : shown.subList(before, shown.size())) {
                    if (dialog instanceof AlertDialog
                            && message.split("~")[0].equals(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()))) {
                        return (AlertDialog) dialog;
                    }
                }
                Thread.sleep(100);
                frames(100);
            }
            return null;
        } finally {
            System.setProperty("worldpuzzle.server", saved);
            server.stop(0);
        }
    }

    @Test
    public void aShowOnceMessageShowsItsDialogOnceAndOkOpensItsLink() throws Exception {
        AlertDialog dialog = launchWith("New levels are out!~https://example.org/news~1~7");
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        frames(100);
        Intent link = shadowOf(Game.instance).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/news", link.getDataString());

        assertNull(launchWith("New levels are out!~https://example.org/news~1~7"));
    }

    @Test
    public void aBodyWithoutTheFieldsIsDropped() throws Exception {
        assertNull(launchWith("New levels are out!"));
    }
}
