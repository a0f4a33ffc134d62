/*
 * Static helpers shared across the app: time formatting, reading text and bitmaps from assets,
 * saving JPEGs, pulling a frame number out of a text line, hiding the keyboard, checking GIF
 * paths, handing out sequential ids and building info bubbles. I/O and parse failures are logged
 * to Crashlytics and end in a fallback result, such as an empty or partial string, null, false or
 * 0, instead of an exception.
 */
package com.talriren.gif.share;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.showcase.BubbleShowCaseBuilder;

import com.talriren.gif.camera.R;
import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AppUtils {

    /**
     * Shared by every caller in the process; it starts at 0 each time the class is loaded.
     */
    private static int counter = 0;

    /**
     * Each unit takes away the larger units already counted. For example, 3723456 ms gives 1 hour,
     * 62 - 60 = 2 minutes, 3723 - 3720 = 3 seconds and 456 / 10 = 45 hundredths, so the result is
     * "01:02:03.45". Hours are not wrapped, so 100 hours or more prints three digits.
     */
    public static String formatMillis(long millis) {
        String formatted = String.format(Locale.US, "%02d:%02d:%02d.%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)),
                (millis % 1000) / 10
        );
        timber.log.Timber.d("millis:" + millis + " formatted:" + formatted);
        return formatted;
    }

    /**
     * Decodes the asset as UTF-8 and joins its lines with no separator, so line breaks are lost;
     * if reading fails partway, the text read so far is returned.
     */
    public static String readAssetText(Context context, String filename) {
        BufferedReader reader = null;
        StringBuilder buf = new StringBuilder();
        try {
            reader = new BufferedReader(new InputStreamReader(context.getAssets().open(filename), "UTF-8"));
            String str;
            while ((str = reader.readLine()) != null) {
                buf.append(str);
            }
        } catch (IOException e) {
            Crashlytics.log("Failed to read file");
            Crashlytics.logException(e);
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Crashlytics.log("Failed to close reader");
                    Crashlytics.logException(e);
                    e.printStackTrace();
                }
            }
        }
        return buf.toString();
    }

    /**
     * Deletes any existing file first and writes the bitmap as a JPEG at quality 90; the result is
     * false only when an IOException is thrown.
     */
    public static boolean saveBitmap(Bitmap bmp, String path) {
        File f = new File(path);
        if (f.exists()) {
            f.delete();
        }
        boolean rv = true;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            rv = false;
            // On failure the stream may still be open; closeQuietly closes it, ignoring a null
            // stream and any close error.
            org.apache.commons.io.IOUtils.closeQuietly(out);
            Crashlytics.log("Failed to read file");
            Crashlytics.log("bitmap is " + (bmp == null ? " null" : " not null"));
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return rv;
    }

    /**
     * Returns null when the asset cannot be opened, and also when BitmapFactory cannot decode its
     * bytes.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        Bitmap rv = null;
        Resources res = context.getResources();
        AssetManager assetManager = res.getAssets();
        try {
            InputStream ims = assetManager.open(assetPath);
            rv = BitmapFactory.decodeStream(ims);
            ims.close();
        } catch (IOException e) {
            Crashlytics.log("Failed to decode stream");
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        return rv;
    }


    /**
     * Takes the five characters right after "frame=" and trims them. For example, "frame=  123
     * fps=4" yields "  123", which parses to 123. A line too short for that, or text that is not a
     * number, is caught and gives 0. If the marker is missing, indexOf returns -1, so the parse
     * starts at position 5 of the line.
     */
    public static int parseFrameNumber(String line) {
        int rv = 0;
        try {
            int index = line.indexOf("frame=") + 6;
            rv = Integer.parseInt(line.substring(index, index + 5).trim());
        } catch (Exception e) {
            Crashlytics.log(line);
            Crashlytics.logException(e);
        }
        return rv;
    }


    /**
     * The view supplies the window token for the window whose keyboard is hidden; flag 0 requests
     * no extra hide conditions.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Lowercasing with the US locale makes ".GIF" match under every device locale, including ones
     * with special case rules such as Turkish.
     */
    public static boolean isGifFile(String path) {
        String lowerPath = path.toLowerCase(Locale.US);
        return lowerPath.endsWith(".gif");
    }

    /**
     * Turns a zero-based index into a one-based display string, so 0 becomes "1".
     */
    public static String toOneBasedString(int zeroBased) {
        return Integer.toString(zeroBased + 1);
    }

    /**
     * Pre-increment means the first id returned is 1, then 2, and so on.
     */
    public static int nextId() {
        return ++counter;
    }

    /**
     * Only configures the builder with the title, message, target view, colour and info icon;
     * nothing is shown here.
     */
    public static BubbleShowCaseBuilder buildInfoDialog(Activity activity, String title, String message, View target) {
        BubbleShowCaseBuilder rv = new BubbleShowCaseBuilder(activity);
        rv.title(title);
        rv.backgroundColor(ContextCompat.getColor(activity, R.color.primaryDarkColor));
        rv.description(message);
        rv.image(ContextCompat.getDrawable(activity, R.drawable.ic_info));
        rv.targetView(target);
        return rv;
    }
}
