/*
 * Starts the MIDlet once on the headless phone and checks what happens from start: the logos and
 * then the viewer, a restart after pause, error alerts, the loop halting while the canvas is
 * covered, and loading the language file. All tests share that one run, so each finds the screen
 * as the previous test left it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.classloader.MIDletClassLoader;

// The logos show once, from the start, so the tests run in the order of their names.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest extends Phone {

    @BeforeClass
    public static void startPhone() throws InterruptedException {
        start();
    }

    @Test
    public void a_logosShowCentredOnBlackThenTheViewer() throws InterruptedException {
        // The first logo is white at the centre, while points to its left and above stay black.
        waitFor(66, 88, WHITE);
        assertEquals(BLACK, pixel(10, 88));
        assertEquals(BLACK, pixel(66, 50));
        waitFor(66, 88, CYAN);
        // waitFor starts right after cyan is seen, so a wait above 1800 ms means the cyan logo
        // stayed on screen at least that long.
        assertTrue(waitFor(66, 88, MAGENTA) > 1800);
        waitFor(66, 88, IMAGE0);
        // Once the first image shows, the bar's middle button, index 1, is highlighted.
        assertEquals(ORANGE, button(1));
    }

    @Test
    public void b_startAgainAfterPauseMakesNoSecondScreenOrLoop() throws Exception {
        Displayable screen = display.getCurrent();
        assertEquals("unnamed.GameScreen", screen.getClass().getName());
        assertTrue(display.isFullScreenMode());
        // Pausing and starting again through the emulator repeats the platform's calls, and the
        // same screen object must stay current.
        MIDletBridge.getMIDletAccess().pauseApp();
        MIDletBridge.getMIDletAccess().startApp();
        assertSame(screen, display.getCurrent());
        // Threads are matched by class name because the phone loads its own copy of GameLoop,
        // which is a different class from the test's copy.
        int loops = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().equals("unnamed.GameLoop")) {
                loops++;
            }
        }
        assertEquals(1, loops);
    }

    @Test
    public void c_errorShowsAsAlertOverTheScreenForItsTimeout() throws Throwable {
        Displayable screen = display.getCurrent();
        // Log here is the phone's copy, set up by startApp with a 3000 ms timeout.
        call("unnamed.Log", "showError", String.class, "disk full");
        Alert alert = (Alert) current("javax.microedition.lcdui.Alert");
        assertEquals("Error!", alert.getTitle());
        assertEquals("disk full", alert.getString());
        assertEquals(3000, alert.getTimeout());
        // After 2.5 s, current() waits up to 5 s more, so the alert must give way to the game
        // screen once its 3 s timeout ends.
        Thread.sleep(2500);
        assertSame(screen, current("unnamed.GameScreen"));
    }

    @Test
    public void d_loopStopsWhileAnotherScreenCoversTheCanvas() throws Exception {
        // Key 5 on the highlighted middle button starts auto mode, and its blue mark shows in the
        // bottom right corner.
        press(KEY_5);
        waitFor(124, 168, AUTO);
        Canvas canvas = (Canvas) display.getCurrent();
        Alert call = new Alert("Call");
        call.setTimeout(Alert.FOREVER);
        Display.getDisplay(midlet).setCurrent(call);
        current("javax.microedition.lcdui.Alert");
        // While the alert covers the canvas, the canvas is painted off screen twice, 2 s apart; an
        // equal pixel shows that auto mode changed no image.
        Thread.sleep(200);
        int hidden = canvasPixel(canvas);
        Thread.sleep(2000);
        assertEquals(hidden, canvasPixel(canvas));
        Display.getDisplay(midlet).setCurrent(canvas);
        current("unnamed.GameScreen");
        // Once the canvas is current again, auto mode must change the image within 2 s.
        Thread.sleep(2000);
        assertNotEquals(hidden, pixel(66, 20));
    }

    /**
     * Paints the covered canvas into an image the size of the screen and reads the image area at
     * (66, 20); getMethod finds only a public paint.
     */
    private static int canvasPixel(Canvas canvas) throws Exception {
        Image image = Image.createImage(132, 176);
        canvas.getClass().getMethod("paint", Graphics.class).invoke(canvas, image.getGraphics());
        return pixel(image, 66, 20);
    }

    @Test
    public void e_languageFileGivesSevenTextsAndRejectsOthers() throws Throwable {
        // Every text that the start-up loaded from the language file must be non-empty.
        MIDletClassLoader loader = (MIDletClassLoader) midlet.getClass().getClassLoader();
        String[] strings = (String[]) loader.loadClass("unnamed.Strings").getField("strings").get(null);
        for (String text : strings) {
            assertTrue(text.length() > 0);
        }
        try {
            // A missing resource fails with an IOException that names the path.
            call("unnamed.Strings", "load", String.class, "/missing.lng");
            fail();
        } catch (IOException e) {
            assertEquals("/missing.lng: File not found", e.getMessage());
        }
        // The phone finds resources only beside the MIDlet's classes, so it is shown the test data.
        loader.addURL(StartTest.class.getProtectionDomain().getCodeSource().getLocation());
        try {
            // six.lng in the test data is rejected with the count of texts it holds.
            call("unnamed.Strings", "load", String.class, "/six.lng");
            fail();
        } catch (IOException e) {
            assertEquals("Wrong string count: 6", e.getMessage());
        }
    }
}
