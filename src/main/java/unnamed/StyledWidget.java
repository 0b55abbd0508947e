package unnamed;

import javax.microedition.lcdui.Font;

public abstract class StyledWidget extends Widget {
    public Font font;
    public int color;

    public StyledWidget(Font font, int color) {
        this.font = font;
        this.color = color;
        // The height is one font line by default; font must not be null.
        this.height = this.font.getHeight();
    }

    public void setColor(int color) {
        this.color = color;
    }
}
