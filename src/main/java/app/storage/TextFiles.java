/*
 * Holds the process-wide cached identity string and reads a whole file into a String with the
 * platform default charset, closing the file even when the read fails.
 */
package app.storage;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class TextFiles {
    public static String identityCache;

    public static String readFile(File file) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        try {
            byte[] bArr = new byte[(int) randomAccessFile.length()];
            randomAccessFile.readFully(bArr);
            return new String(bArr);
        } finally {
            randomAccessFile.close();
        }
    }
}
