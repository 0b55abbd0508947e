/*
 * Holds shared fonts and maps raw key codes to the bit flags that GameScreen stores and
 * SplashScreen tests.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public abstract class Fonts {
    /**
     * All five size-named fonts are the same plain medium system font; only fontBold differs, by
     * style.
     */
    public static final Font fontSmall = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static final Font fontMedium = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static final Font fontLarge = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static final Font fontTiny = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static final Font fontHuge = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static final Font fontBold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    // Maps a raw key code (digit keys and device-specific codes) to a bit mask
    public static int keyCodeToFlag(int keyCode) {
        // Each of the flags 4 to 64 comes from two key codes; codes not listed give 0, which
        // GameScreen.keyPressed stores as no keys held.
        switch (keyCode) {
            case -62:
            case 54:
                return 64;
            case -61:
            case 52:
                return 32;
            case -60:
            case 56:
                return 16;
            case -59:
            case 50:
                return 8;
            case -26:
            case 53:
                return 4;
            case -11:
                // Some results join several bits, e.g. 1048577 is 1048576 | 1, so SplashScreen
                // reads that key as flag 1.
                return 1048577;
            case -4:
                return 4718594;
            case -1:
                return 524289;
            case 48:
                return 128;
            case 65533:
                return 6291458;
            case 65534:
                return 524288;
            case 65535:
                return 4194304;

            default:
                return 0;
        }
    }
}
