package com.ixvarix.cutewallpapers.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Util class for downloading files
 *
 */

public class FileDownloader {
    private static void copy(InputStream in, OutputStream out) throws IOException {
        // An 8 KB buffer; each read copies up to 8192 bytes and writes exactly the count returned.
        byte[] buffer = new byte[8192];
        copyWithBuffer(in, out, buffer, buffer.length);
    }

    private static void copyWithBuffer(InputStream in, OutputStream out, byte[] buffer, int length)
            throws IOException {
        int bytesRead;
        while ((bytesRead = in.read(buffer, 0, length)) != -1) {
            out.write(buffer, 0, bytesRead);
        }
    }
    // Method for downloading a file
    public static void downloadFile(String url, File savePlace, File dir, boolean savetobackup) {
        // When the flag is false, nothing is downloaded.
        if (savetobackup) {
            InputStream is = null;
            OutputStream os = null;
            File tempFile = null;
            try {
                // Writing goes to a temp file in dir so a partial download never appears under the
                // final name.
                tempFile = File.createTempFile("download", ".tmp", dir);
                is = new URL(url).openStream();
                os = new BufferedOutputStream(new FileOutputStream(tempFile));
                copy(is, os);
                // Flushed before the rename, so a failed write counts as a failed download.
                os.flush();
                if (!tempFile.renameTo(savePlace))
                    throw new IOException("Could not rename " + tempFile + " to " + savePlace);
                // the temp file is only cleaned up on failure
                tempFile = null;
            } catch (IOException e) {
                // IO failures come back as unchecked exceptions, after the finally block has
                // cleaned up.
                throw new RuntimeException(e);
            } finally {
                if (tempFile != null) {
                    try {
                        // The temp file is deleted only if the download or the rename failed.
                        tempFile.delete();
                    } catch (Exception ignored) {}
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception ignored) {}
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (Exception ignored) {}
                }
            }
        }
    }
}
