/*
 * Drives MainActivity through Phone against a local WallpapersServer. The tests check that only
 * missing wallpapers are downloaded, that the stored ones show when the list fails, and that a tap
 * leads to the full screen and then to the zoom screen, carrying the same ImageItem.
 */
package com.ixvarix.cutewallpapers;

import android.app.Application;
import android.widget.GridView;
import android.widget.ImageView;

import com.ixvarix.christmaswallpapers.R;
import com.ixvarix.cutewallpapers.util.AppPreferences;
import com.ixvarix.cutewallpapers.util.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import example.wallpapers.WallpapersServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static byte[] read(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    @Test
    public void listedWallpapersAreDownloadedOnceAndShown() throws Exception {
        WallpapersServer.serve(new File("stubs/server"));
        // gold.png is stored beforehand with the text "stored", so the test can prove that the
        // download skips it.
        Files.write(app.getFileStreamPath("gold.png").toPath(), "stored".getBytes());
        GridView grid = Phone.mainScreen().setup().get().findViewById(R.id.grid);
        // Polls because the downloads run on another thread; 3 items means two downloaded files
        // plus the stored one.
        Phone.waitFor(() -> grid.getCount() == 3);
        assertArrayEquals(read(new File("stubs/server/christmas/blue.png")), read(app.getFileStreamPath("blue.png")));
        assertArrayEquals(read(new File("stubs/server/christmas/purple.png")), read(app.getFileStreamPath("purple.png")));
        assertEquals("stored", new String(read(app.getFileStreamPath("gold.png"))));
        // The count is the list's length, 3, not the 2 files actually fetched.
        assertEquals(3, new AppPreferences(app).getWallpaperCount());
    }

    @Test
    public void withoutTheListTheStoredWallpapersShow() throws Exception {
        // Serves the parent folder, so the request for the list fails and only the stored blue.png
        // can show.
        WallpapersServer.serve(new File("stubs"));
        Files.copy(new File("stubs/server/christmas/blue.png").toPath(), app.getFileStreamPath("blue.png").toPath());
        GridView grid = Phone.mainScreen().setup().get().findViewById(R.id.grid);
        Phone.waitFor(() -> grid.getCount() == 1);
        // Stays at its default of 0 because the failure skips setWallpaperCount.
        assertEquals(0, new AppPreferences(app).getWallpaperCount());
    }

    @Test
    public void aTapShowsTheWallpaperFullScreenAndATapThereZoomsIt() throws Exception {
        WallpapersServer.serve(new File("stubs/server"));
        GridView grid = Phone.mainScreen().setup().get().findViewById(R.id.grid);
        // Waits until cell 1, gold.png in name order, has its image, so that the tap below lands
        // on a loaded cell.
        Phone.waitFor(() -> grid.getChildCount() == 3 && ((ImageView) grid.getChildAt(1)).getDrawable() != null);
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        ImageView image = Phone.next(FullScreenViewActivity.class).setup().get().findViewById(R.id.imgDisplay);
        Phone.waitFor(() -> image.getDrawable() != null);
        image.performClick();
        ZoomActivity zoom = Phone.next(ZoomActivity.class).setup().get();
        // gold.png reaches the zoom screen by way of the full-screen screen's intent.
        assertEquals("gold.png", ((ImageItem) zoom.getIntent().getSerializableExtra("selectedImage")).getFileName());
    }
}
