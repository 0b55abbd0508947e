package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet on MicroEmulator with no window, as the phone does, sends it keys and reads
 * back what it paints.
 */
public abstract class Phone {
    // Colours of the placeholder images.
    static final int BLACK = 0x000000, WHITE = 0xffffff, CYAN = 0x00ffff, MAGENTA = 0xff00ff;
    static final int IMAGE0 = 0x808080, IMAGE1 = 0x408040, IMAGE2 = 0x404080;
    static final int RED = 0xff0000, ORANGE = 0xff8000, PLAY = 0x00ff00, AUTO = 0x0000ff;
    // Key codes of the default phone.
    static final int KEY_0 = 48, KEY_2 = 50, KEY_4 = 52, KEY_5 = 53, KEY_6 = 54, KEY_8 = 56;

    static MIDlet midlet;
    static DisplayAccess display;

    static void start(String... options) throws InterruptedException {
        String[] args = new String[options.length + 1];
        System.arraycopy(options, 0, args, 0, options.length);
        args[options.length] = "ru.cmp.showit.MIDlet";
        Headless.main(args);
        midlet = MIDletBridge.getCurrentMIDlet();
        display = MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    // Holds the key for a few frames, as a finger does, then lets it go.
    static void press(int keyCode) throws InterruptedException {
        display.keyPressed(keyCode);
        Thread.sleep(200);
        display.keyReleased(keyCode);
        Thread.sleep(200);
    }

    static Image screen() {
        Image image = Image.createImage(132, 176);
        display.paint(image.getGraphics());
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    static int pixel(int x, int y) {
        return pixel(screen(), x, y);
    }

    // Waits up to 5 s for the screen to show the colour at (x, y) and returns how long that took.
    static long waitFor(int x, int y, int color) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (pixel(x, y) != color && System.currentTimeMillis() - start < 5000) {
            Thread.sleep(20);
        }
        assertEquals(Integer.toHexString(color), Integer.toHexString(pixel(x, y)));
        return System.currentTimeMillis() - start;
    }

    // Waits up to 5 s for the display to show a screen of the given kind and returns it.
    static Displayable current(String className) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (!display.getCurrent().getClass().getName().equals(className) && System.currentTimeMillis() - start < 5000) {
            Thread.sleep(20);
        }
        assertEquals(className, display.getCurrent().getClass().getName());
        return display.getCurrent();
    }

    // Colour of the button at index i of the bar, beside its icon.
    static int button(int i) {
        return pixel(44 * i + 6, 158);
    }

    // Calls a static method of the MIDlet's own copy of a class, as the phone loaded it.
    static Object call(String className, String name, Class<?> type, Object arg) throws Throwable {
        Method method = midlet.getClass().getClassLoader().loadClass(className).getMethod(name, type);
        try {
            return method.invoke(null, arg);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
