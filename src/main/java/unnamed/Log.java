/*
 * Static reporting settings come from init; before init gives a MIDlet, a non-debug error is
 * thrown as a RuntimeException rather than shown.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Logs messages to the console in debug mode, otherwise shows errors in an alert and drops the
 * rest.
 */
public final class Log {

    /**
     * Fields keep their defaults until init: debug off, midlet null, timeout 0 passed to
     * Alert.setTimeout.
     */
    private static boolean debug = false;

    private static MIDlet midlet = null;

    private static int timeout = 0;

    private Log() {
    }

    public static void init(MIDlet midlet, boolean isDebug, int timeout) {
        Log.midlet = midlet;
        debug = isDebug;
        Log.timeout = timeout;
    }

    public static void showError(String message) {
        if (debug) {
            System.out.println(message);
        } else {
            if (midlet != null) {
                showAlertError(message);
            } else {
                throw new RuntimeException(message);
            }
        }
    }

    public static void showInfo(String message) {
        if (debug) {
            System.out.println(message);
        }
    }

    private static void showAlertError(String errMsg) {
        Alert alert = new Alert("Error!", errMsg, null, null);
        alert.setTimeout(timeout);
        // With no next Displayable given, MIDP returns to the previous screen once the alert is
        // dismissed.
        Display.getDisplay(midlet).setCurrent(alert);
    }
}
