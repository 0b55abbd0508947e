package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A text shown over the viewer until one of the viewer's leave keys is pressed.
 */
public class MenuScreen {
    private GameScreen owner;
    private SplashScreen splash;
    private OutlinedText text;

    public MenuScreen(GameScreen owner, SplashScreen splash) {
        this.owner = owner;
        this.splash = splash;
    }

    public void showMenu(int id) {
        text = new OutlinedText(TextWrapper.wrap(Strings.strings[id], Fonts.fontMedium, SplashScreen.SCREEN_WIDTH), Fonts.fontMedium, 0xffffff);
        splash.overlay = this;
    }

    public void tick(long elapsed) {
        // Flags 1, 2 and 4 give the screen back to the viewer.
        if (owner.justPressed(1) || owner.justPressed(2) || owner.justPressed(4)) {
            splash.overlay = null;
        }
    }

    public void paint(Graphics g) {
        text.paint(g, SplashScreen.SCREEN_WIDTH >> 1, (SplashScreen.SCREEN_HEIGHT - text.height) >> 1, Graphics.TOP | Graphics.HCENTER);
    }
}
