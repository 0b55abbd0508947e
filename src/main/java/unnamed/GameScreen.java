/*
 * Canvas that turns key events into flags for a SplashScreen, which it updates and paints for
 * GameLoop. Key handlers write keys; each update derives pressed and released edges from keys and
 * prevKeys, then paint opens logicGate so the loop thread can go on.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import ru.cmp.showit.MIDlet;

public class GameScreen extends BaseCanvas {
    private MIDlet midlet;

    private SplashScreen splash;

    private Gate logicGate;
    private Gate renderGate;

    private int keys;
    private int prevKeys;
    private int inputLock;
    private int pressed;
    private int released;
    private int pendingRelease;

    public GameScreen(MIDlet midlet) {
        this.midlet = midlet;
        splash = new SplashScreen(this);
        logicGate = GameLoop.getLogicGate();
        renderGate = GameLoop.getRenderGate();
    }

    public void keyPressed(int keyCode) {
        // Input is ignored while inputLock is positive; update lowers it by one per frame.
        if (inputLock > 0) {
            return;
        }
        // Plain assignment: a new press replaces every held flag, and an unknown code sets keys to
        // 0.
        keys = Fonts.keyCodeToFlag(keyCode);
    }

    public void keyRepeated(int keyCode) {
        if (inputLock > 0) {
            return;
        }
        keys = Fonts.keyCodeToFlag(keyCode);
    }

    public void keyReleased(int keyCode) {
        // The bit is cleared only after an update has copied it into prevKeys, so a press released
        // between updates is still reported once; the next update clears it then.
        int flag = Fonts.keyCodeToFlag(keyCode);
        if ((prevKeys & flag) != 0) {
            keys &= ~flag;
        } else {
            pendingRelease |= flag;
        }
    }

    public void paint(Graphics g) {
        splash.paint(g);
        logicGate.signal();
    }

    public void update(long elapsed) {

        if (inputLock > 0) inputLock--;
        // Example: prevKeys 8 and keys 12 give pressed 4 and released 0.
        pressed = ~prevKeys & keys;
        released = prevKeys & ~keys;
        prevKeys = keys;
        // Releases deferred by keyReleased apply only now, after prevKeys has recorded the press.
        keys &= ~pendingRelease;
        pendingRelease = 0;
        splash.update(elapsed);
    }


    // Pauses the game loop while the screen is hidden
    public void hideNotify() {
        renderGate.reset();
        splash.onHide();
    }

    public void showNotify() {
        splash.onShow();
        renderGate.signal();
    }

    public boolean justPressed(int key) {
        return (pressed & key) != 0;
    }

    public boolean isHeld(int key) {
        return (keys & key) != 0;
    }

    public void afterPaint() {

    }

    public void quit() {
        midlet.destroyApp(false);
    }

}
