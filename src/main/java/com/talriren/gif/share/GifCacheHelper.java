/*
 * Returns a new, uniquely named .gif File inside a giphy_downloaded folder in the app cache
 * directory. The folder is created if it is missing, but the file itself is not created. mkdir
 * returns false when the folder already exists, so the log line appears only when the folder is
 * first made.
 */
package com.talriren.gif.share;

import android.content.Context;

import java.io.File;
import java.util.UUID;

public class GifCacheHelper {

    public static File createGifCacheFile(Context context) {
        File baseDir = new File(context.getCacheDir(), "giphy_downloaded");
        if (baseDir.mkdir()) {
            timber.log.Timber.d("Created downloaded folder");
        }
        return new File(baseDir, UUID.randomUUID().toString() + ".gif");
    }
}
