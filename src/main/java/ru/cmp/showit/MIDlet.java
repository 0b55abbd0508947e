package ru.cmp.showit;

import javax.microedition.lcdui.Display;

import unnamed.GameLoop;
import unnamed.GameScreen;
import unnamed.Log;

/**
 * Start class: sets up the log, then runs the game screen on its own game loop.
 */
public class MIDlet extends javax.microedition.midlet.MIDlet {
    private GameScreen screen;

    protected void startApp() {
        // startApp is called again after a pause, so the screen and its loop are made only once.
        if (screen == null) {
            Log.init(this, false, 3000);
            screen = new GameScreen(this);
            new GameLoop(screen).start();
        }
        Display.getDisplay(this).setCurrent(screen);
    }

    protected void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }
}
