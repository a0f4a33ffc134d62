/*
 * Static accessors over the default SharedPreferences, each reading its key fresh on every call
 * and falling back to a built-in default when the key is unset. The class keeps no state of its
 * own. getOutputDirectory builds on getFolder and creates the directory on disk as a side effect.
 * getGifQuality can write back through setGifQuality when the stored value is out of range.
 */
package com.talriren.gif;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;

public class AppSettings {

    public static int getFrameDelay(Context context) {
        // Integer division of 1000 by the stored capture_ms: the default 250 gives 4, and 300
        // gives 3 because the remainder is dropped. A stored 0 throws ArithmeticException.
        return (1000 / PreferenceManager.getDefaultSharedPreferences(context).getInt("capture_ms", 250));
    }

    public static int getCaptureMs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("capture_ms", 250);
    }

    public static boolean isFlipSelfie(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("flip_selfie", false);
    }

    public static String getFolder(Context context) {
        // The default is the absolute path of the public Pictures directory; a stored value is
        // returned as it is.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("folder", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
    }

    public static String getOutputDirectory(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final File gifCamDir = new File(getFolder(context)+File.separator+"GifCam");
            if (!gifCamDir.exists() || !gifCamDir.isDirectory()) {
                gifCamDir.mkdirs();
            }
            if (!gifCamDir.exists() || !gifCamDir.isDirectory()) {
                // Fall back to the secondary external storage when the folder can't be created
                File[] folders = context.getExternalFilesDirs(null);
                // Index 1 is used only when the device reports more than one external files
                // directory. Otherwise, and on releases before KitKat, control falls through to
                // the GifCam path below, even if that path could not be created.
                if (folders.length > 1 && folders[1] != null && folders[1].getAbsolutePath() != null) {

                    final String path = folders[1].getAbsolutePath() + "/Pictures";
                    File picturesDir = new File(path);
                    picturesDir.mkdirs();
                    return path + File.separator;
                }
            }
        }
        // Every path this method returns ends with a separator, so callers can append a file name
        // directly.
        final String outputPath = getFolder(context)+File.separator+"GifCam"+File.separator;
        final File outputDir = new File(outputPath);

        if (!outputDir.exists() || !outputDir.isDirectory()) {
            outputDir.mkdirs();
        }
        return outputPath;
    }

    public static int getGifQuality(Context context) {
        int quality = PreferenceManager.getDefaultSharedPreferences(context).getInt("gif_quality", 2);
        // Only values above 3 are reset, to 2, and the reset is saved; negative values are
        // returned unchanged.
        if (quality > 3) {
            setGifQuality(context, 2);
            quality = 2;
        }
        return quality;
    }

    public static int getMaxFrames(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("max_frames", 30);
    }

    public static boolean isStartCapture(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("start_capture", false);
    }

    public static boolean isTapStart(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("tap_start", false);
    }

    public static boolean isUseFocus(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("use_focus", false);
    }

    public static boolean isOnionSkin(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("oignon", true);
    }

    public static void setGifQuality(Context context, int quality) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("gif_quality", quality);
        editor.apply();
    }
}
