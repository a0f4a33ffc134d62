/*
 * Paths are built on each call from the app's cache directory or from AppSettings. The folder
 * helpers all go through listFilesIn, so sorting and the missing-folder case are handled in one
 * place. resolveFilePath turns a picked Uri into a path according to its scheme.
 */
package com.talriren.gif;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Arrays;

/**
 * Where frames, the palette image and saved GIFs live, and small helpers over those folders.
 */
public class MediaPathUtils {

    /**
     * The folder the editor saves GIFs to, which the device tab lists.
     */
    public static String getGifCamDir(Context context) {
        return AppSettings.getOutputDirectory(context);
    }

    /**
     * Temporary folder for numbered frame images, created when missing. No trailing separator:
     * callers append "/a%03d.jpg".
     */
    public static String getFramesDir(Context context) {
        File dir = new File(context.getCacheDir(), "frames");
        if (!dir.exists()) {
            // Parent folders are created too, and the path is returned either way.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Image that ffmpeg's palettegen writes and paletteuse reads.
     */
    public static String getPaletteImagePath(Context context) {
        // Only a path; the file itself is not created here.
        return new File(context.getCacheDir(), "palette.png").getAbsolutePath();
    }

    /**
     * Files of dir sorted by name, so numbered frames come in order; empty when dir is missing.
     */
    public static File[] listFilesIn(String dir) {
        // listFiles gives null for a missing folder or for a path that is not a folder, hence the
        // empty array.
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return new File[0];
        }
        // Plain string order. a001.jpg sorts before a010.jpg because the numbers are zero-padded;
        // unpadded, a2 would sort after a10.
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        return files;
    }

    public static void deleteFilesInDir(String dir) {
        for (File file : listFilesIn(dir)) {
            // Subfolders are left in place, and a failed delete is not reported.
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    public static int countFiles(String dir) {
        // Counts subfolders as well as files.
        return listFilesIn(dir).length;
    }

    /**
     * File-system path of a picked media Uri: a file Uri gives its path, a content Uri the
     * MediaStore data column (null when the provider has none).
     */
    public static String resolveFilePath(Context context, Uri uri) {
        // The comparison ignores case, so an upper-case FILE scheme is also read as a path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor, and a null cursor is allowed here and skipped
        // below.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // getColumnIndex returns -1 when the column is absent, which falls through to
                // null.
                if (column >= 0) {
                    return cursor.getString(column);
                }
            }
        }
        return null;
    }
}
