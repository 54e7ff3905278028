/*
 * Robolectric tests that launch MainActivity from its launcher intent and check the grids through
 * the view tree. Each test seeds the status and saved folders with small files, starts the
 * activity, clicks the tab buttons or row buttons, then asserts item counts, visibility and file
 * contents. FilesData keeps static state, so before each test the mode is reset to recent and both
 * folders are rescanned.
 */
package com.lanbenix.statusdownload;

import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbenix.statusdownload.data.FilesData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * These are the same paths FilesData scans, so files written here show up in the grids.
     */
    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    private final File saved = new File(Environment.getExternalStorageDirectory(), "StatusDownload");
    private ActivityController<MainActivity> controller;

    @Before
    public void resetFilesData() {
        FilesData.setRecentOrSaved("recent");
        FilesData.scrapeWhatsAppFiles();
        FilesData.scrapeSavedFiles();
    }

    @Test
    public void recentImagesAreListedWithThumbnails() throws Exception {
        // Two images, two videos and ".nomedia", which matches neither extension, so each grid
        // should hold two rows.
        write(statuses, "a.jpg", "b.png", "v1.mp4", "v2.mp4", ".nomedia");
        start();
        assertEquals(2, count(R.id.imageContainer));
        for (int i = 0; i < 2; i++) {
            ImageView thumbnail = item(R.id.imageContainer, i).findViewById(R.id.thumbnail);
            // Glide decodes off the main thread, so this loop sleeps and drains the main looper up
            // to 100 times (about 5 seconds) until a bitmap arrives.
            for (int tries = 0; tries < 100 && !(thumbnail.getDrawable() instanceof BitmapDrawable); tries++) {
                Thread.sleep(50);
                idle();
            }
            assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void recentVideosAreListed() throws Exception {
        write(statuses, "a.jpg", "b.png", "v1.mp4", "v2.mp4", ".nomedia");
        start();
        assertEquals(2, count(R.id.videoContainer));
    }

    @Test
    public void missingStatusFolderShowsEmptyViews() {
        // No folder is written, so listFiles returns null and both lists stay empty.
        start();
        assertEmpty(R.id.imageContainer);
        assertEmpty(R.id.videoContainer);
    }

    @Test
    public void savingCopiesStatusesBesideOlderSavedFiles() throws Exception {
        write(statuses, "a.jpg", "v.mp4");
        write(saved, "old.png", "old.mp4");
        start();
        // The saved tab is visited once before returning to recent; then the first image and the
        // first video are saved.
        click(R.id.savedButton);
        click(R.id.recentButton);
        press(R.id.imageContainer);
        press(R.id.videoContainer);
        for (String name : new String[] {"a.jpg", "v.mp4"}) {
            assertArrayEquals(Files.readAllBytes(new File(statuses, name).toPath()), Files.readAllBytes(new File(saved, name).toPath()));
        }
        click(R.id.savedButton);
        // Each saved grid holds two rows: the older file plus the copied status.
        assertEquals(2, count(R.id.imageContainer));
        assertEquals(2, count(R.id.videoContainer));
    }

    @Test
    public void savedFilesAreListed() throws Exception {
        start();
        click(R.id.savedButton);
        // The files appear only after the saved tab is already showing, so the counts pass only if
        // the pause and resume cycle refreshes the lists.
        write(saved, "a.jpg", "b.png", "v.mp4");
        controller.pause().resume();
        assertEquals(2, count(R.id.imageContainer));
        assertEquals(1, count(R.id.videoContainer));
    }

    @Test
    public void deletingRemovesFileAndLastItemShowsEmptyView() throws Exception {
        write(saved, "a.jpg", "b.png", "v.mp4");
        start();
        click(R.id.savedButton);
        press(R.id.imageContainer);
        assertEquals(1, count(R.id.imageContainer));
        // Three saved files minus the deleted one leaves two on disk.
        assertEquals(2, saved.list().length);
        press(R.id.videoContainer);
        // The video grid had one row, so deleting it empties the list and should bring up the
        // empty view.
        assertEmpty(R.id.videoContainer);
    }

    private static void write(File folder, String... names) throws IOException {
        folder.mkdirs();
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // Every file gets the same 8x8 JPEG bytes whatever its extension, so byte
                // comparisons after saving still hold.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    private void start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lanbenix.statusdownload");
        // Confirms that the manifest's launcher entry resolves to MainActivity.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        // setup drives the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        idle();
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    private void click(int button) {
        controller.get().findViewById(button).performClick();
        idle();
    }

    private RecyclerView grid(int container) {
        // Both containers use the same RecyclerView id, so the lookup is scoped to one container.
        return controller.get().findViewById(container).findViewById(R.id.videoImageRecyclerView);
    }

    private int count(int container) {
        // Counting also asserts that the grid is visible, so a hidden grid fails here.
        assertEquals(View.VISIBLE, grid(container).getVisibility());
        return grid(container).getAdapter().getItemCount();
    }

    private View item(int container, int position) {
        // Returns the row's view, and fails if that row has not been laid out, since the view
        // holder is then null.
        return grid(container).findViewHolderForAdapterPosition(position).itemView;
    }

    private void press(int container) {
        // Always presses the first row's button.
        item(container, 0).findViewById(R.id.itemButton).performClick();
        idle();
    }

    private void assertEmpty(int container) {
        // The empty state means the grid is gone and the emptyData view is visible.
        assertEquals(View.GONE, grid(container).getVisibility());
        assertEquals(View.VISIBLE, controller.get().findViewById(container).findViewById(R.id.emptyData).getVisibility());
    }
}
