/*
 * Runs the whole visible app as a phase machine that GameScreen updates each frame and paints
 * afterwards. The load phase reads strings and menu images, three logo phases show one image for
 * 2000 ms each, and the viewer phase shows numbered images under a three-button bar. Input arrives
 * as pressed-edge flags from the owner: in menu mode they move the highlight or start the chosen
 * action, in run mode they step images or return to the bar. While overlay is set, it gets the
 * ticks and paints on top instead.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashScreen {
    /**
     * Layout is computed from this fixed 132 by 176 size, not from the canvas size.
     */
    static final int SCREEN_WIDTH = 132;
    static final int SCREEN_HEIGHT = 176;

    private GameScreen owner;
    private Image logoImage;
    /**
     * Milliseconds spent in the current logo phase; reset to 0 whenever the next logo loads.
     */
    private long elapsed;

    // menu bar background
    private Image barImage;
    // button backgrounds
    private Image redButton;
    private Image orangeButton;
    // button backgrounds and icons, one per menu entry
    private Image[] buttons = new Image[3];
    private Image[] actionIcons = new Image[3];


    /**
     * Highlighted button, 0 to 2, starting on the middle one; startRun reads 2 as quit and 1 as
     * auto-play.
     */
    private int selected;
    private int phase;

    /**
     * Current viewer image; null tells the next update to load /image<frameIndex>.png.
     */
    private Image frameImage;
    private int frameIndex;
    /**
     * Count of /imageN.png resources, found once on the first viewer update and 0 before.
     */
    private int frameCount;
    private boolean autoRun;
    private long lastTick;
    /**
     * True while images are viewed with the bar hidden, false while choosing from the bar.
     */
    private boolean running;

    // screen that takes over input and painting when set
    public MenuScreen overlay;
    // phase values
    private final int loadPhase = 0;
    private final int firstLogoPhase = 1;
    private final int secondLogoPhase = 2;
    private final int thirdLogoPhase = 3;
    private final int viewerPhase = 4;

    public SplashScreen(GameScreen owner) {
        selected = 1;
        frameIndex = 0;
        frameCount = 0;
        autoRun = false;
        running = false;
        this.owner = owner;
        this.phase = loadPhase;
    }

    public void update(long elapsed) {
        switch (phase) {
            case loadPhase: {
                try {
                    // A load failure is swallowed, so the intro still runs and Strings.strings
                    // keeps whatever it held.
                    Strings.load("/ru.lng");
                } catch (Exception e) {
                }

                // Failures here are swallowed too, which can leave some menu images null.
                try {
                    barImage = Image.createImage("/red_bar.png");
                    redButton = Image.createImage("/red_button.png");
                    orangeButton = Image.createImage("/orange_button.png");

                    actionIcons[0] = Image.createImage("/play.png");
                    actionIcons[1] = Image.createImage("/f_foward.png");
                    actionIcons[2] = Image.createImage("/quit.png");

                    // Every slot shares one image object, and highlighting just swaps the selected
                    // slot to orangeButton.
                    buttons[0] = redButton;
                    buttons[1] = redButton;
                    buttons[2] = redButton;
                    buttons[selected] = orangeButton;
                } catch (Exception e) {
                }

                try {
                    // If any logo fails to load, the intro is cut short and the viewer phase
                    // begins on the next update.
                    logoImage = Image.createImage("/logo1.png");
                } catch (Exception e) {
                    Log.showError("Error loading logo 1!");
                    phase = viewerPhase;
                    return;
                }
                phase = firstLogoPhase;
                break;
            }

            case firstLogoPhase: {
                // Example: at 40 ms per frame, about 50 updates pass before the 2000 ms switch.
                this.elapsed += elapsed;

                if (this.elapsed >= 2000) {
                    // The old logo is released before the next one is decoded, so both need not be
                    // held at once.
                    logoImage = null;
                    try {
                        logoImage = Image.createImage("/logo2.png");
                    } catch (Exception e) {
                        Log.showError("Error loading logo 2!");
                        phase = viewerPhase;
                        return;
                    }
                    this.elapsed = 0;
                    phase = secondLogoPhase;
                }
                break;
            }

            case secondLogoPhase: {
                this.elapsed += elapsed;
                if (this.elapsed >= 2000) {
                    logoImage = null;
                    try {
                        logoImage = Image.createImage("/logo3.png");
                    } catch (Exception e) {
                        Log.showError("Error loading logo 3!");
                        phase = viewerPhase;
                        return;
                    }
                    this.elapsed = 0;
                    phase = thirdLogoPhase;
                }
                break;
            }

            case thirdLogoPhase: {
                this.elapsed += elapsed;
                if (this.elapsed >= 2000) {
                    logoImage = null;
                    phase = viewerPhase;
                }
                break;
            }
            case viewerPhase: {
                // Probes /image0.png, /image1.png and so on until a load fails, dropping each
                // probe image at once; e.g. files 0 to 4 give frameCount 5. If none exist,
                // frameCount stays 0 and the probe repeats next update.
                if (frameCount == 0) {
                    // count the available /imageN.png resources
                    boolean looking = true;
                    while (looking) {
                        try {
                            frameImage = Image.createImage("/image" + frameCount + ".png");
                            frameImage = null;
                            frameCount++;
                        } catch (Exception e) {
                            looking = false;
                        }
                    }
                }
                // Loads lazily after nextFrame cleared it; a failed load leaves it null and is
                // retried next update.
                if (frameImage == null) {
                    try {
                        frameImage = Image.createImage("/image" + frameIndex + ".png");
                    } catch (Exception e) {
                    }
                }

                // An open overlay takes over input, so the viewer keys below are skipped.
                if (overlay != null) {
                    overlay.tick(elapsed);
                    break;
                }


                if (autoRun) {
                    // Example: enabled at time t, the first advance comes on the first update
                    // after t + 1500 ms.
                    if (System.currentTimeMillis() - lastTick > 1500) {
                        lastTick = System.currentTimeMillis();
                        nextFrame();
                    }
                }
                if (running) {
                    // Flags 1, 2 and 4 return to the bar; while autoRun is on, no other key is
                    // read.
                    if (owner.justPressed(1)) {
                        stopRun();
                        break;
                    }

                    if (owner.justPressed(2)) {
                        stopRun();
                        break;
                    }

                    if (owner.justPressed(4)) {
                        stopRun();
                        break;
                    }
                    // in manual mode any other key shows the next image
                    if (!autoRun) {
                        if (owner.justPressed(256)) {
                            nextFrame();
                        }
                        if (owner.justPressed(512)) {
                            nextFrame();
                        }
                        if (owner.justPressed(1024)) {
                            nextFrame();
                        }
                        if (owner.justPressed(2048)) {
                            nextFrame();
                        }
                        if (owner.justPressed(4096)) {
                            nextFrame();
                        }
                        if (owner.justPressed(8192)) {
                            nextFrame();
                        }
                        if (owner.justPressed(16384)) {
                            nextFrame();
                        }
                        if (owner.justPressed(32768)) {
                            nextFrame();
                        }
                        if (owner.justPressed(65536)) {
                            nextFrame();
                        }
                        if (owner.justPressed(128)) {
                            nextFrame();
                        }
                        if (owner.justPressed(64)) {
                            nextFrame();
                        }
                        if (owner.justPressed(32)) {
                            nextFrame();
                        }
                        if (owner.justPressed(8)) {
                            nextFrame();
                        }
                        if (owner.justPressed(16)) {
                            nextFrame();
                        }
                    }
                } else {
                    // In menu mode flags 1, 2 and 4 run the highlighted button, 64 or 8192 move
                    // right and 32 or 2048 move left.
                    if (owner.justPressed(1)) {
                        startRun();
                    }
                    if (owner.justPressed(2)) {
                        startRun();
                    }
                    if (owner.justPressed(4)) {
                        startRun();
                    }
                    if (owner.justPressed(64)) {
                        selectNext();
                    }
                    if (owner.justPressed(8192)) {
                        selectNext();
                    }
                    if (owner.justPressed(32)) {
                        selectPrevious();
                    }
                    if (owner.justPressed(2048)) {
                        selectPrevious();
                    }
                }
                break;
            }
        }
    }

    public void paint(Graphics g) {
        switch (phase) {
            case loadPhase: {
                g.setColor(0);
                g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
                break;
            }

            case firstLogoPhase:
            case secondLogoPhase:
            case thirdLogoPhase: {
                g.setColor(0);
                g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
                if (this.logoImage != null) {
                    // Centered at x 66 with its top at (176 - h) / 2; e.g. h 100 gives top 38.
                    g.drawImage(this.logoImage, SCREEN_WIDTH >> 1, (SCREEN_HEIGHT - this.logoImage.getHeight()) >> 1, Graphics.TOP | Graphics.HCENTER);
                }
                break;
            }
            case viewerPhase: {
                // Unlike the other phases, the viewer does not fill the background before drawing.
                if (frameImage != null) {
                    g.drawImage(frameImage, SCREEN_WIDTH >> 1, (SCREEN_HEIGHT - frameImage.getHeight()) >> 1, Graphics.TOP | Graphics.HCENTER);
                }

                // The overlay is drawn over the image and replaces the bar and icons.
                if (overlay != null) {
                    overlay.paint(g);
                    break;
                }

                if (!running) {
                    g.drawImage(barImage, SCREEN_WIDTH >> 1, SCREEN_HEIGHT, Graphics.BOTTOM | Graphics.HCENTER);
                    // Buttons sit 44 px apart, centered at x 22, 66 and 110, and vertically on the
                    // middle of the bar.
                    int offset = 44;

                    for (int i = 0; i < buttons.length; i++) {
                        int x = offset * i + offset / 2;
                        int y = SCREEN_HEIGHT - barImage.getHeight() / 2;

                        g.drawImage(buttons[i], x, y, Graphics.VCENTER | Graphics.HCENTER);
                        g.drawImage(actionIcons[i], x, y, Graphics.VCENTER | Graphics.HCENTER);
                    }
                } else {
                    if (autoRun) {
                        // Run mode shows only one corner icon: actionIcons[1] while autoRun is on,
                        // actionIcons[0] otherwise.
                        g.drawImage(actionIcons[1], SCREEN_WIDTH, SCREEN_HEIGHT, Graphics.BOTTOM | Graphics.RIGHT);
                    } else {
                        g.drawImage(actionIcons[0], SCREEN_WIDTH, SCREEN_HEIGHT, Graphics.BOTTOM | Graphics.RIGHT);
                    }
                }
                break;
            }
        }

    }

    public void quit() {
        owner.quit();
    }

    public void setAutoRun(boolean autoRunEnabled) {
        // Resetting lastTick gives a full 1500 ms before the first automatic advance.
        lastTick = System.currentTimeMillis();
        autoRun = autoRunEnabled;
    }

    public void nextFrame() {
        // Wraps past the last image, e.g. frameCount 5 sends index 4 to 0; clearing frameImage
        // makes the next update load the new index.
        frameIndex++;
        frameImage = null;
        frameIndex = frameIndex % frameCount;
    }

    public void selectNext() {
        buttons[selected] = redButton;
        // Restores red on the old slot before moving; 2 wraps to 0.
        selected = (selected + 1) % buttons.length;
        buttons[selected] = orangeButton;
    }

    public void selectPrevious() {
        buttons[selected] = redButton;
        // Adding buttons.length keeps the operand non-negative: 0 goes to (3 + 0 - 1) % 3 = 2.
        selected = (buttons.length + selected - 1) % buttons.length;
        buttons[selected] = orangeButton;
    }

    public void startRun() {
        // Slot 2 calls owner.quit, which calls destroyApp(false) on the MIDlet; slot 1 turns on
        // auto-play and slot 0 means manual stepping. running is set in every case.
        if (selected == 2) quit();
        if (selected == 1) setAutoRun(true);
        running = true;
    }

    public void stopRun() {
        // Also turns autoRun off, so back at the bar nothing advances by itself.
        running = false;
        setAutoRun(false);
    }

    public void onHide() {
    }

    public void onShow() {
    }


}
