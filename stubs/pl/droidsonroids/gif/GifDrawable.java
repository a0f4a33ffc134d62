// Stand-in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif): its native decoder can't load on the JVM, so frames are decoded with Glide's pure-Java StandardGifDecoder.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Decodes every frame up front; drawn in an ImageView it shows the frames in turn, each for its delay.
 */
public class GifDrawable extends Drawable implements Runnable {

    private final Bitmap[] frames;
    private final int[] delays;
    private final int duration;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int current;

    public GifDrawable(String filePath) throws IOException {
        this(new File(filePath));
    }

    public GifDrawable(File file) throws IOException {
        StandardGifDecoder decoder = new StandardGifDecoder(new SimpleBitmapProvider());
        // A file that ends early or holds no GIF can make the decoder throw; it is reported as the library does.
        try {
            int status = decoder.read(Files.readAllBytes(file.toPath()));
            if (status != GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) {
                throw new IOException("Cannot decode GIF " + file + " (status " + status + ")");
            }
            int count = decoder.getFrameCount();
            // All frames stay decoded in memory, where the library keeps one frame buffer and
            // decodes as it plays.
            frames = new Bitmap[count];
            delays = new int[count];
            int total = 0;
            for (int i = 0; i < count; i++) {
                decoder.advance();
                delays[i] = decoder.getDelay(i);
                frames[i] = decoder.getNextFrame();
                total += delays[i];
            }
            duration = total;
            decoder.clear();
        } catch (RuntimeException e) {
            throw new IOException("Cannot decode GIF " + file, e);
        }
    }

    public int getNumberOfFrames() {
        return frames.length;
    }

    /** Total of the frame delays, in milliseconds. */
    public int getDuration() {
        return duration;
    }

    /** Makes the given frame the current one and returns a copy of it. */
    public Bitmap seekToFrameAndGet(int frameIndex) {
        current = frameIndex;
        invalidateSelf();
        return frames[frameIndex].copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(frames[current], null, getBounds(), paint);
        if (frames.length > 1) {
            unscheduleSelf(this);
            scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(delays[current], 20));
        }
    }

    /** Moves on to the next frame. */
    @Override
    public void run() {
        // Wraps round for ever, ignoring the GIF's loop count, which the library honours.
        current = (current + 1) % frames.length;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return frames[0].getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frames[0].getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent here; the library reports opaque for an opaque GIF drawn at full
        // alpha.
        return PixelFormat.TRANSLUCENT;
    }

    private static class SimpleBitmapProvider implements GifDecoder.BitmapProvider {

        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
