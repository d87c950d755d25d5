/*
 * Plain JUnit tests of FileDownloader using file: URIs in a temporary folder. With the flag false
 * nothing is written; a failed download throws and leaves the folder empty.
 */
package com.ixvarix.cutewallpapers.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

public class FileDownloaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void withoutTheFlagNothingIsDownloaded() throws Exception {
        File source = folder.newFile("source.png");
        File target = new File(folder.getRoot(), "target.png");
        // The source exists, but the false flag alone stops the target from being created.
        FileDownloader.downloadFile(source.toURI().toString(), target, folder.getRoot(), false);
        assertFalse(target.exists());
    }

    @Test
    public void aFailedDownloadThrowsAndLeavesNoTempFile() {
        File target = new File(folder.getRoot(), "target.png");
        try {
            // The source file is missing, so the download must throw a RuntimeException.
            FileDownloader.downloadFile(new File(folder.getRoot(), "missing.png").toURI().toString(), target, folder.getRoot(), true);
            fail();
        } catch (RuntimeException expected) {
            // An empty folder shows that neither a temporary file nor a partial target was left
            // behind.
            assertEquals(0, folder.getRoot().list().length);
        }
    }
}
