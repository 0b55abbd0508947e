package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
    public int x = 0;
    public int y = 0;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }


    public abstract void paint(Graphics g, int x, int y, int anchor);

    // Checks whether a span of this widget's height starting at the first
    // argument intersects the range starting at z with length x
    public boolean overlaps(int widgetZOrder, int z, int x) {
        if (widgetZOrder >= z + x) {
            return false;
        }
        if (widgetZOrder + y <= z) {
            return false;
        }
        return true;
    }
}
