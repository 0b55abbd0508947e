/*
 * Checks the error log before and after setup: before init, showError throws a RuntimeException
 * carrying the message, and after init with debug on and no MIDlet, it prints the message to
 * standard output.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LogTest {

    @Test
    public void errorThrowsBeforeInitAndPrintsInDebugMode() {
        try {
            Log.showError("too early");
            fail();
        } catch (RuntimeException e) {
            assertEquals("too early", e.getMessage());
        }
        // Standard output goes to a buffer and is restored in the finally block, so a failing call
        // cannot leave later tests writing into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Log.init(null, true, 0);
            Log.showError("printed");
        } finally {
            System.setOut(out);
        }
        assertEquals("printed", printed.toString().trim());
    }
}
