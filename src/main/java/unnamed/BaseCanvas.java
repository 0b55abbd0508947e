/*
 * Canvas base that puts every subclass into full-screen mode when constructed.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public abstract class BaseCanvas extends Canvas {
    public BaseCanvas() {
        setFullScreenMode(true);
    }
}
