package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class TextWrapper {
    private TextWrapper() {
    }

    // Splits the given string into an array of strings where every line
    // fits into the given width
    public static String[] wrap(String text, Font font, int maxWidth) {
        // Every input line adds at least one entry, so empty text gives one empty string. Null
        // text throws in splitLines.
        String[] wrapped = null;

        Vector textVector = new Vector();

        // step is only a starting guess, and it carries over between fragments and lines.
        int step = measureCharCount(font, maxWidth);

        // Split the string to substrings each containing one line.
        String[] lines = splitLines(text);
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            int start = 0;
            int end = line.length();
            boolean finished;
            if (end > 0) {
                finished = false;
            } else {
                textVector.addElement("");
                finished = true;
            }

            while (!finished) {
                if (start < end) {
                    if (start + step > end) {
                        // Clamped at the end of the line; the smaller step is kept for later
                        // fragments.
                        step = end - start;
                    }

                    // Approximate length of the first 'step' chars
                    // of the string
                    String fragment = line.substring(start, start + step);

                    // Try to increase the length of the string
                    while (font.stringWidth(fragment) < maxWidth - 1
                            && start + step < end) {
                        step++;
                        fragment = line.substring(start, start + step);
                    }

                    // Try to decrease the length of the string
                    while (font.stringWidth(fragment) >= maxWidth) {
                        step--;
                        fragment = line.substring(start, start + step);
                    }

                    // Break at a space where possible
                    if (start + step < end) {
                        if (line.charAt(start + step) == ' ') {
                            start = start + step + 1;  // Skip the space in the next line
                        } else {
                            // Try to break on the last space
                            int spaceIndex = fragment.lastIndexOf(' ');
                            // Below 1 means no space, or only a leading space, which would give an
                            // empty line.
                            if (spaceIndex < 1) {
                                // Allow a one-word line longer than maxWidth
                                spaceIndex = line.indexOf(' ', start + step);
                                if (spaceIndex == -1) {
                                    // There are no spaces up to the end of the line
                                    fragment = line.substring(start, end);
                                    finished = true;
                                } else {
                                    fragment = line.substring(start, spaceIndex);
                                    start = spaceIndex + 1;
                                }
                            } else {
                                // spaceIndex is relative to the fragment, hence start +
                                // spaceIndex.
                                fragment = line.substring(start, start + spaceIndex);
                                start = start + spaceIndex + 1;
                            }
                        }
                    } else {
                        finished = true;
                    }
                    textVector.addElement(fragment);
                } else {
                    finished = true;
                }
            }
        }

        int size = textVector.size();
        if (size > 0) {
            wrapped = new String[size];
            for (int i = 0; i < size; i++) {
                wrapped[i] = (String) textVector.elementAt(i);
            }
        }

        return wrapped;
    }

    private static int measureCharCount(Font font, int maxWidth) {
        // Count how many 'a' characters fit into the given width
        int charCount = 2;
        String line = "aa";
        while (font.stringWidth(line) < maxWidth) {
            charCount++;
            line += 'a';
        }
        charCount--;
        return charCount;
    }

    // This method splits strings by the LF character
    private static String[] splitLines(String str) {
        Vector substrings = new Vector();
        int position = 0;
        int end = str.indexOf('\n');
        while (end >= 0) {
            String substring = str.substring(position, end);
            if (substring == null) {
                substring = "";
            }
            substrings.addElement(substring);
            position = end + 1;
            end = str.indexOf('\n', position);
        }

        // Text after the last LF is the last line: "a\n" gives "a" and "".
        substrings.addElement(str.substring(position, str.length()));

        int size = substrings.size();
        String[] strings = new String[size];

        for (int i = 0; i < size; i++) {
            strings[i] = (String) substrings.elementAt(i);
        }
        return strings;
    }
}
