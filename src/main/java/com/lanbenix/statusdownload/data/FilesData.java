/*
 * Holds process-wide static state: the current mode and four file lists, filled by scanning the
 * status folder and the saved folder under external storage. Each scan clears its two lists and
 * refills them in place, sorting by extension. The getters return the live lists, so adapters
 * holding them see new contents once notified.
 */
package com.lanbenix.statusdownload.data;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class FilesData {

    /**
     * Other code compares this value to "recent"; anything else counts as saved mode.
     */
    private static String recentOrSaved = "recent";
    private static final ArrayList<File> whatsAppFilesImages = new ArrayList<>();
    private static final ArrayList<File> whatsAppFilesVideos = new ArrayList<>();
    private static final ArrayList<File> savedFilesImages = new ArrayList<>();
    private static final ArrayList<File> savedFilesVideos = new ArrayList<>();

    public static String getRecentOrSaved() {
        return recentOrSaved;
    }

    public static void setRecentOrSaved(String recentOrSaved) {
        FilesData.recentOrSaved = recentOrSaved;
    }

    public static ArrayList<File> getWhatsAppFilesImages() {
        return whatsAppFilesImages;
    }

    public static ArrayList<File> getWhatsAppFilesVideos() {
        return whatsAppFilesVideos;
    }

    public static ArrayList<File> getSavedFilesImages() {
        return savedFilesImages;
    }

    public static ArrayList<File> getSavedFilesVideos() {
        return savedFilesVideos;
    }

    public static File getSavedFolder() {
        // A new File is built on each call, under the external storage root.
        return new File(Environment.getExternalStorageDirectory(), "StatusDownload");
    }

    public static void scrapeWhatsAppFiles() {
        scrape(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses"), whatsAppFilesImages, whatsAppFilesVideos);
    }

    public static void scrapeSavedFiles() {
        scrape(getSavedFolder(), savedFilesImages, savedFilesVideos);
    }

    private static void scrape(File folder, ArrayList<File> images, ArrayList<File> videos) {
        // Clearing comes first, so a missing or unreadable folder leaves both lists empty.
        images.clear();
        videos.clear();
        // listFiles returns null when the folder is absent, is not a directory, or cannot be read.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lowercasing lets "A.JPG" count as an image; names such as ".nomedia" or "x.gif" go
            // into neither list.
            String name = file.getName().toLowerCase();
            if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                images.add(file);
            } else if (name.endsWith(".mp4")) {
                videos.add(file);
            }
        }
    }
}
