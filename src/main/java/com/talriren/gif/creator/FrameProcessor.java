/*
 * Collects camera frames into a list of JniHelper wrappers, keeps every frame at the size of the
 * first one, and hands frames back either as stored or run through a chosen photo filter.
 * addOrientedFrame rotates and optionally square-crops each capture before passing it to addFrame.
 * addFrame letterboxes any frame whose size differs from the first. applyEffect picks the filter
 * that processFrame later applies, retainFrames reorders or trims the list, and clearFrames frees
 * each wrapper. The frame cap from getMaxFrames depends on the device RAM, which is read once in
 * the constructor.
 */
package com.talriren.gif.creator;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.talriren.gif.model.CameraAttributes;
import com.talriren.gif.model.GifState;
import com.talriren.gif.ndk.JniHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zomato.photofilters.imageprocessors.Filter;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class FrameProcessor {

    /**
     * Shared by all instances and used only to print the source and destination rectangles in
     * debug logs.
     */
    private static Gson gson = new GsonBuilder().setPrettyPrinting().create();

    private List<JniHelper> frames = new ArrayList<>();
    /**
     * Width and height come from the first frame added while the list was empty, and each later
     * frame is fitted to them.
     */
    private int width;
    private int height;
    /**
     * Zero means no filter; any other value n makes processFrame use filters.get(n - 1).
     */
    private int effect;
    private List<Filter> filters;
    private long totalMemoryMb;

    public FrameProcessor(List<Filter> filters, Context context) {
        this.filters = filters;
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Converts bytes to mebibytes, e.g. 4294967296 bytes gives 4096, which getMaxFrames maps
        // to 300.
        totalMemoryMb =  mi.totalMem / 1048576L;
    }

    public void addFrame(Bitmap bitmap) {
        // An empty list resets the target size, so after clearFrames the next frame sets new
        // dimensions.
        if(frames.isEmpty()) {
            this.height = bitmap.getHeight();
            this.width = bitmap.getWidth();
            frames.add(new JniHelper(bitmap));
        } else {
            if(this.width != bitmap.getWidth() || this.height != bitmap.getHeight()) {
                //do some fittingg
                frames.add(new JniHelper(fitToTarget(bitmap)));
            } else {
                frames.add(new JniHelper(bitmap));
            }
        }
    }

    public Bitmap getFrame(int index) {
        return frames.get(index).getStoredBitmap();
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Tiers by RAM: under 1200 MB allows 100 frames, under 3000 MB allows 200, otherwise 300; e.g.
     * 2048 MB gives 200.
     */
    public int getMaxFrames() {
        int len = 300;
        if(totalMemoryMb < 1200) {
            len = 100;
        } else if (totalMemoryMb < 3000 ) {
            len = 200;
        } else {
            len = 300;
        }

        Timber.d("Max frames allowed is %s", len);

        return len;
    }

    public int getFrameCount() {
        return frames.size();
    }

    /**
     * Centre-crops to a square using the shorter side. For 480x640, side is 480 and y1 is
     * (640-480)/2 = 80; for an exact square the else branch runs with x1 = 0.
     */
    private Bitmap cropToSquare(Bitmap bitmap) {
        int y = bitmap.getHeight();
        int x = bitmap.getWidth();

        int y1 = 0, x1 = 0, side = 0;

        if(y > x) {
            side = bitmap.getWidth();
            y1 = (bitmap.getHeight() - bitmap.getWidth())/2;
        } else {
            side = bitmap.getHeight();
            x1 = (bitmap.getWidth() - bitmap.getHeight())/2;
        }

        return Bitmap.createBitmap(bitmap,x1,y1,side,side);
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Scales the bitmap to fit inside width x height while keeping its aspect ratio, centring it
     * on a new canvas and leaving the uncovered bands unpainted. The larger ratio decides the
     * fixed side: for a 640x480 frame into 480x640, hRatio 0.75 is below wRation 1.33, so the
     * width fills 480, newHeight is 480/1.33 = 360 and top is (640-360)/2 = 140.
     */
    private Bitmap fitToTarget(Bitmap bitmap) {
        final Bitmap background = Bitmap.createBitmap(this.width, this.height, bitmap.getConfig());
        Canvas canvas = new Canvas(background);

        RectF finalr = new RectF();
        Rect sourcer = new Rect(0,0, bitmap.getWidth(), bitmap.getHeight());

        final float hRatio = (float) bitmap.getHeight() / this.height;
        final float wRation = (float) bitmap.getWidth() / this.width;
        final float aspectRatio = (float) bitmap.getWidth()/bitmap.getHeight();

        Timber.d("hRatio::%f and wRation::%f", hRatio, wRation);

        if(hRatio > wRation) {
            Timber.d("in flow 1");
            finalr.top = 0;
            finalr.bottom = this.height;
            final float newWidth = this.height * aspectRatio;
            finalr.left = (this.width - newWidth)/2;
            finalr.right = finalr.left+ newWidth;
        } else {
            Timber.d("in flow 2");
            finalr.left = 0;
            finalr.right = this.width;
            final float newHeight = this.width / aspectRatio;
            finalr.top = (this.height - newHeight)/2;
            finalr.bottom = finalr.top + newHeight;
        }

        Timber.d("drawing bitmap source::%s final::%s", gson.toJson(sourcer), gson.toJson(finalr));

        canvas.drawBitmap(bitmap,sourcer, finalr, null);

        return background;
    }

    public void addOrientedFrame(Bitmap frame, CameraAttributes cameraAttributes) {

        Timber.d("camera attribs :%s ", cameraAttributes);

        Bitmap updtedBitmap;

        // Orientations 0 and 180 rotate by a quarter turn whose direction flips for the selfie
        // camera, 90 turns halfway, and any other value such as 270 keeps the frame unchanged.
        switch (cameraAttributes.getOrientation()) {
            case 0:
                updtedBitmap = cameraAttributes.isSelfie() ? rotate(frame, -90) :rotate(frame, 90);
                break;
            case 90:
                updtedBitmap = rotate(frame, 180);
                break;
            case 180:
                updtedBitmap = cameraAttributes.isSelfie() ? rotate(frame, 90) : rotate(frame, -90);
                break;
            default:
                Timber.d("do nothing as orientation is already good.");
                updtedBitmap = frame;
        }

        // Cropping happens before addFrame, so a square frame is still fitted to a non-square
        // first frame.
        addFrame(cameraAttributes.getIsSquare() == 1 ? cropToSquare(updtedBitmap) : updtedBitmap);

    }

    public Bitmap processFrame(int index) {
        // effect stays 0 until applyEffect is called, so frames come back unfiltered by default.
        if(effect != 0) {
            final Bitmap original = frames.get(index).getBitmap();

            final long start = System.currentTimeMillis();
            final Bitmap filtered = filters.get(effect - 1).processFilter(original);
            Timber.d("time to process :: %s", (System.currentTimeMillis() - start));

            return filtered;
        }
        return frames.get(index).getBitmap();
    }

    public void clearFrames() {
        // Frees each wrapper before dropping the references, leaving an empty list.
        for(JniHelper helper: frames) {
            helper.freeBitmap();
        }
        frames.clear();
    }

    public void applyEffect(GifState gifState) {
        this.effect = gifState.getEffect();
    }

    /**
     * Builds a new list in the order of frameIndex, so entries may be dropped, reordered or
     * repeated; an index outside the current list throws IndexOutOfBoundsException before frames
     * is replaced.
     */
    public void retainFrames(int[] frameIndex) {
        if(frameIndex.length == frames.size()) {
            List<JniHelper> newFrames = new ArrayList<>();
            for(int index: frameIndex) {
                newFrames.add(frames.get(index));
            }
            frames = newFrames;
        } else {
            Timber.d("input and output list are not equal. Removing extra items");
            List<JniHelper> newFrames = new ArrayList<>();
            for(int index: frameIndex) {
                newFrames.add(frames.get(index));
            }
            frames = newFrames;
        }
    }



    /**
     * Rotates with filtering on; createBitmap sizes the result to the rotated bounds, so a quarter
     * turn swaps width and height.
     */
    private Bitmap rotate(Bitmap bitmap, float rotationBy) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(rotationBy);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

}
