/*
 * Runs the image viewer once on the headless phone. Each test goes on from the screen state the
 * previous one left: the highlight moving on the bar, play and auto modes, a menu text from an SMS
 * result, and quit. Keys reach the phone through press, and each check reads painted pixels or
 * fields of the phone's own objects by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

// One run of the viewer: each test goes on from where the one before it left the screen.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ViewerTest extends Phone {

    /**
     * Waiting for the last logo and then the first image means every test begins in the viewer.
     */
    @BeforeClass
    public static void startPhone() throws InterruptedException {
        start();
        waitFor(66, 88, MAGENTA);
        waitFor(66, 20, IMAGE0);
    }

    @Test
    public void a_highlightMovesAlongTheBarAndWraps() throws InterruptedException {
        // button(i) reads x = 44 * i + 6, so the slots sit at x 6, 50 and 94: index 1 starts
        // orange, the others red, and the play and auto icons sit at x 22 and 66.
        assertEquals(RED, button(0));
        assertEquals(ORANGE, button(1));
        assertEquals(RED, button(2));
        assertEquals(PLAY, pixel(22, 158));
        assertEquals(AUTO, pixel(66, 158));
        // Keys 6 and 4 move the highlight right and left and wrap: key 6 from index 2 gives 0, and
        // key 4 from 0 gives 2.
        press(KEY_6);
        assertEquals(RED, button(1));
        assertEquals(ORANGE, button(2));
        press(KEY_6);
        assertEquals(ORANGE, button(0));
        press(KEY_4);
        assertEquals(ORANGE, button(2));
        press(KEY_4);
        press(KEY_4);
        assertEquals(ORANGE, button(0));
    }

    @Test
    public void b_playStepsImagesByKeyAndWraps() throws InterruptedException {
        // Key 5 on index 0 starts play, and slot 0 then reads the image colour, so the bar is not
        // drawn.
        press(KEY_5);
        assertEquals(PLAY, pixel(124, 168));
        assertEquals(IMAGE0, button(0));
        // Keys 2, 8 and 0 each step one image forward: first to second, second to third, then the
        // third wraps to the first.
        press(KEY_2);
        assertEquals(IMAGE1, pixel(66, 20));
        press(KEY_8);
        assertEquals(IMAGE2, pixel(66, 20));
        press(KEY_0);
        assertEquals(IMAGE0, pixel(66, 20));
        // Keys 4 then 6 together take the first image to the third.
        press(KEY_4);
        press(KEY_6);
        assertEquals(IMAGE2, pixel(66, 20));
        // Key 5 leaves play, bringing the bar back with index 0 highlighted and the third image
        // kept.
        press(KEY_5);
        assertEquals(ORANGE, button(0));
        assertEquals(IMAGE2, pixel(66, 20));
    }

    @Test
    public void c_autoAdvancesUntilLeft() throws InterruptedException {
        // The highlight moves to index 1, and key 5 starts auto mode.
        press(KEY_6);
        press(KEY_5);
        assertEquals(AUTO, pixel(124, 168));
        // Right after key 2 the third image is still shown, and the viewer then wraps to the first
        // image on its own within 5 s.
        press(KEY_2);
        assertEquals(IMAGE2, pixel(66, 20));
        waitFor(66, 20, IMAGE0);
        // Key 5 leaves auto mode with index 1 highlighted, and the image then stays the same for 2
        // s.
        press(KEY_5);
        assertEquals(ORANGE, button(1));
        int left = pixel(66, 20);
        Thread.sleep(2000);
        assertEquals(left, pixel(66, 20));
    }

    @Test
    public void d_smsResultShowsItsTextOverTheViewerUntilALeaveKey() throws Exception {
        // The MenuScreen and SmsResult are built from the phone's own classes and tied to the live
        // screen and its splash, so their overlay shows on the real display.
        Displayable screen = display.getCurrent();
        Object splash = field(screen, "splash");
        ClassLoader loader = midlet.getClass().getClassLoader();
        Class<?> menuClass = loader.loadClass("unnamed.MenuScreen");
        Object menu = menuClass.getConstructor(screen.getClass(), splash.getClass()).newInstance(screen, splash);
        Object result = loader.loadClass("unnamed.SmsResult").getConstructor(menuClass, int.class, int.class).newInstance(menu, 4, 5);

        // onFailed first shows an alert, which then gives way to the game screen with the menu set
        // as the splash overlay.
        result.getClass().getMethod("onFailed").invoke(result);
        current("javax.microedition.lcdui.Alert");
        current("unnamed.GameScreen");
        assertNotNull(field(splash, "overlay"));
        // With the overlay up, slot 0 shows the image colour, so the bar is not drawn.
        int image = pixel(6, 20);
        assertEquals(image, button(0));
        int failRows = textRows();
        // Key 2 is not a leave key, so the overlay stays and the image under it does not change.
        press(KEY_2);
        assertEquals(image, pixel(6, 20));
        // Key 5 is a leave key: the overlay is cleared and the bar returns with index 1
        // highlighted.
        press(KEY_5);
        assertNull(field(splash, "overlay"));
        assertEquals(ORANGE, button(1));

        // onSent brings up its text with no alert, and its text fills some rows but fewer than the
        // failure text did.
        result.getClass().getMethod("onSent").invoke(result);
        current("unnamed.GameScreen");
        int sentRows = textRows();
        assertTrue(sentRows > 0 && sentRows < failRows);
        // Key 5 closes this text, then key 6 puts the highlight on index 2, which the quit test
        // presses.
        press(KEY_5);
        press(KEY_6);
        assertEquals(ORANGE, button(2));
    }

    /**
     * getDeclaredField looks only at the object's own class, so the field must be declared there
     * and not in a superclass.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    // Counts the screen rows that hold some of the menu's white text.
    private static int textRows() {
        Image image = screen();
        int rows = 0;
        for (int y = 0; y < 176; y++) {
            for (int x = 0; x < 132; x++) {
                if (pixel(image, x, y) == WHITE) {
                    rows++;
                    // One white pixel is enough to count a row, so the scan of that row stops.
                    break;
                }
            }
        }
        return rows;
    }

    @Test
    public void e_quitEndsTheMidlet() throws InterruptedException {
        // Key 5 on index 2 quits, and the emulator drops the MIDlet's context before press
        // returns.
        assertNotNull(MIDletBridge.getMIDletContext(midlet));
        press(KEY_5);
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}
