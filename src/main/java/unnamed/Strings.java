/*
 * Loads exactly seven strings into the shared static array from a resource with two UTF blocks:
 * all texts joined, then one char per text giving its length.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Strings {
    public static String[] strings = new String[7];

    public static void load(String resource) throws IOException {

        InputStream input = strings.getClass().getResourceAsStream(resource);

        if (input == null) {
            throw new IOException(resource + ": File not found");
        }

        DataInputStream stream = new DataInputStream(input);
        String stringBlock;
        String lengths;
        try {
            stringBlock = stream.readUTF();
            lengths = stream.readUTF();
        } finally {
            stream.close();
        }

        int count = lengths.length();

        // A count other than seven fails before any entry of strings is replaced.
        if (count != 7) {
            throw new IOException("Wrong string count: " + count);
        }

        // each char of the second block holds the length of one string
        int position = 0;
        for (int i = 0; i < 7; i++) {
            // Example: length chars 3 then 5 cut stringBlock into [0,3) and [3,8).
            int size = lengths.charAt(i) & 0xffff;
            strings[i] = stringBlock.substring(position, position + size);
            position += size;
        }
    }
}
