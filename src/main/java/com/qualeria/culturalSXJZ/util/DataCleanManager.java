/*
 * Measures and clears cached files. getFileSize sums file lengths recursively, getCacheSize turns
 * that sum into a KB or MB label, and cleanExternalCache empties the app's external cache
 * directory but keeps the directory itself.
 */
package com.qualeria.culturalSXJZ.util;

import android.content.Context;

import java.io.File;

/**
 * 缓存大小与清理
 */
public class DataCleanManager {

    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null on an I/O error or for an unreadable directory, which is then
        // counted as 0 bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** 目录大小，格式化为 KB / MB */
    public static String getCacheSize(File dir) throws Exception {
        double size = getFileSize(dir);
        // Below 1 MiB the label is in KB: 512000 bytes gives "500.00KB" and 2097152 bytes gives
        // "2.00MB".
        if (size < 1024 * 1024) {
            return String.format("%.2fKB", size / 1024);
        }
        return String.format("%.2fMB", size / 1024 / 1024);
    }

    public static void cleanExternalCache(Context context) {
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Depth-first: a directory's contents are removed before the directory itself, since
            // File.delete fails on a non-empty directory.
            deleteChildren(child);
            child.delete();
        }
    }
}
