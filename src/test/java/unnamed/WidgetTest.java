/*
 * Tests the text widgets with the phone's medium font: word wrapping, outlined drawing and the
 * overlap check. Because of the system class loader, each widget is built directly in the test and
 * drawn into a plain off-screen image.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class WidgetTest extends Phone {
    private static Font font;

    // Fonts come from the phone, which here shares the test's classes.
    @BeforeClass
    public static void startPhone() throws InterruptedException {
        start("--appclassloader", "system");
        font = Fonts.fontMedium;
    }

    @Test
    public void wrapBreaksAtSpacesToFitTheWidth() {
        // The width fits "one two three", so seven words need more than two lines; every later
        // line must be narrower than the width, and rejoining with single spaces must give back
        // the text.
        String text = "one two three four five six seven";
        int width = font.stringWidth("one two three");
        String[] lines = TextWrapper.wrap(text, font, width);
        assertTrue(lines.length > 2);
        StringBuffer joined = new StringBuffer(lines[0]);
        for (int i = 1; i < lines.length; i++) {
            assertTrue(font.stringWidth(lines[i]) < width);
            joined.append(' ').append(lines[i]);
        }
        assertEquals(text, joined.toString());
    }

    @Test
    public void wrapKeepsAnOverLongWordWholeAndSplitsAtLineFeeds() {
        // A word wider than "a b c" is not cut but takes a line of its own.
        assertArrayEquals(new String[] {"a", "extraordinarily", "b", "extraordinarily"},
                TextWrapper.wrap("a extraordinarily b extraordinarily", font, font.stringWidth("a b c")));
        // Each line feed ends a line, so two in a row give an empty line and a final one gives an
        // empty last line.
        assertArrayEquals(new String[] {"one", "", "two", ""}, TextWrapper.wrap("one\n\ntwo\n", font, 132));
    }

    @Test
    public void outlinedTextMeasuresItsLinesAndDrawsThemOutlinedInBlack() {
        // Width is the widest line, "WWW", and height is one font height for each of the two
        // lines.
        OutlinedText text = new OutlinedText(new String[] {"I", "WWW"}, font, RED);
        assertEquals(font.stringWidth("WWW"), text.width);
        assertEquals(2 * font.getHeight(), text.height);
        Image image = Image.createImage(132, 176);
        text.paint(image.getGraphics(), 10, 10, Graphics.TOP | Graphics.LEFT);
        // A new mutable image is white, so no red pixel may have a white neighbour; the scan skips
        // the border so that all four neighbours exist.
        int red = 0;
        for (int y = 1; y < 175; y++) {
            for (int x = 1; x < 131; x++) {
                if (pixel(image, x, y) == RED) {
                    red++;
                    assertNotEquals(WHITE, pixel(image, x - 1, y));
                    assertNotEquals(WHITE, pixel(image, x + 1, y));
                    assertNotEquals(WHITE, pixel(image, x, y - 1));
                    assertNotEquals(WHITE, pixel(image, x, y + 1));
                }
            }
        }
        assertTrue(red > 0);
    }

    @Test
    public void overlapsTellsWhetherTheSpanMeetsTheRange() {
        // The false cases sit at the edges: a first argument equal to the third, and a second
        // argument one past the widget's height.
        Widget widget = new OutlinedText(new String[] {"a"}, font, 0);
        int height = widget.height;
        assertTrue(widget.overlaps(0, 5, 10));
        assertTrue(widget.overlaps(5, 0, 10));
        assertFalse(widget.overlaps(10, 0, 10));
        assertFalse(widget.overlaps(0, height + 1, 10));
    }
}
