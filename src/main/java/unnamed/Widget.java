package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
    public int width = 0;
    public int height = 0;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }


    public abstract void paint(Graphics g, int x, int y, int anchor);

    // Checks whether a span of this widget's height starting at start
    // intersects the range starting at rangeStart with length rangeLength
    public boolean overlaps(int start, int rangeStart, int rangeLength) {
        if (start >= rangeStart + rangeLength) {
            return false;
        }
        if (start + height <= rangeStart) {
            return false;
        }
        return true;
    }
}
