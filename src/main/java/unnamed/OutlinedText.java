/*
 * Multi-line text widget that draws each line over a black outline made of six one-pixel offset
 * copies, then in its own color.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class OutlinedText extends StyledWidget {
    public String[] lines;

    public OutlinedText(String[] lines, Font font, int color) {
        super(font, color);
        this.lines = lines;

        // width holds the widest line and height the total height. For example, 3 lines of a
        // 12 px font give height = 36.
        if (this.lines != null) {
            height = this.font.getHeight() * this.lines.length;
            for (int i = 0; i < this.lines.length; i++) {
                int lineWidth = this.font.stringWidth(this.lines[i]);
                if (lineWidth > width) {
                    width = lineWidth;
                }
            }
        }
    }

    public void paint(Graphics g, int x, int y, int anchor) {
        if (lines != null) {
            g.setFont(font);
            // iy steps by one font height, so with 12 px lines they start at y, y+12, y+24.
            for (int i = 0, iy = y, iLen = font.getHeight(); i < lines.length; i++, iy += iLen) {
                g.setColor(0);
                // Offsets cover the four side neighbours plus the diagonals (-1,-1) and (+1,+1).
                g.drawString(lines[i], x - 1, iy - 1, anchor);
                g.drawString(lines[i], x + 1, iy + 1, anchor);
                g.drawString(lines[i], x + 1, iy, anchor);
                g.drawString(lines[i], x - 1, iy, anchor);
                g.drawString(lines[i], x, iy + 1, anchor);
                g.drawString(lines[i], x, iy - 1, anchor);

                g.setColor(color);
                g.drawString(lines[i], x, iy, anchor);
            }
        }
    }
}
