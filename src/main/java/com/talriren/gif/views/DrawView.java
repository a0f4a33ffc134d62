/*
 * A freehand drawing view that turns touch gestures into strokes, paints them into an off-screen
 * bitmap sized to the view, and groups them into DrawingFrame objects. startDrawing enables touch
 * input and takes a new frame id. Each touch gesture adds one FingerPath to currentStrokes, and
 * saveFrame stores that list, with a thumbnail, in drawingFrames under the id. updateRange and
 * removeFrame edit the stored frames. setFrameNumber wipes the bitmap and replays every stored
 * frame that covers the given number, then the unsaved strokes. bitmap and bitmapCanvas exist only
 * after onSizeChanged.
 */
package com.talriren.gif.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.talriren.gif.BitmapUtils;
import com.talriren.gif.share.AppUtils;
import com.talriren.gif.share.FingerPath;
import com.talriren.gif.model.DrawingFrame;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawView extends View {

    private int brushColor = Color.WHITE;
    private Bitmap bitmap;
    private int eraserSize = 10;
    private int brushSize = 10;
    private Path currentPath = new Path();
    private Canvas bitmapCanvas;
    /**
     * Keyed by the id taken in startDrawing. getDrawData hands out this same map, not a copy.
     */
    private Map<Integer, DrawingFrame> drawingFrames = new HashMap<>();
    private boolean eraseMode = false;
    private boolean drawing = false;
    /**
     * Strokes since the last startDrawing, saveFrame or clearStrokes. Each FingerPath holds the
     * Path object that later touch moves keep extending.
     */
    private List<FingerPath> currentStrokes = new ArrayList<>();
    /**
     * brushPaint draws live strokes, framePaint replays stored ones, and bitmapPaint blits the
     * bitmap.
     */
    private Paint brushPaint,framePaint,bitmapPaint;
    /**
     * The last accepted touch point, which extendStroke uses as the next curve's control point.
     */
    private float lastX, lastY;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {

        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        // Use a software layer for this view
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // The paint for drawing on the bitmap
        brushPaint = new Paint();
        brushPaint.setColor(brushColor);
        brushPaint.setAntiAlias(true);
        brushPaint.setStrokeWidth(brushSize);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);

        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        // Copied after brushPaint is configured, so replays start with the same width, style and
        // round caps. drawPaths can then change its mode and color without touching the live
        // brush.
        framePaint = new Paint(brushPaint);
    }

    /*drawing private method*/

    private void finishStroke() {
        // extendStroke only curves to midpoints, so this closes the path at the last touched
        // point, then commits the whole stroke to the bitmap. The new Path keeps later strokes out
        // of the FingerPath already stored.
        currentPath.lineTo(lastX, lastY);
        bitmapCanvas.drawPath(currentPath,brushPaint);
        currentPath = new Path();
        invalidate();
    }

    private int getBrushSize() {
        return eraseMode?eraserSize:brushSize;
    }


    //public method
    public void saveFrame() {
        // With no strokes this does nothing, and drawing stays true. The frame keeps the list
        // object itself, so a new list is assigned here rather than clearing the old one. A second
        // save without startDrawing reuses the id, and put replaces the earlier frame.
        if(currentStrokes.size()>0) {
            DrawingFrame frame = new DrawingFrame();
            frame.setPaths(currentStrokes);
            frame.setId(frameId);
            frame.setThumbnail(createThumbnail(currentStrokes));
            drawingFrames.put(frameId,frame);
            drawing = false;
            currentStrokes = new ArrayList<>();
            currentPath = new Path();
            invalidate();
        }
    }

    public void clearStrokes() {
        // Only the stroke records are dropped. Pixels already committed to the bitmap stay until
        // redrawFrame repaints it.
        currentStrokes = new ArrayList<>();
        currentPath = new Path();
        invalidate();
    }

    public void stopDrawing() {
        drawing = false;
    }

    private int frameId;
    public void startDrawing() {
        drawing = true;
        frameId = AppUtils.nextId();
        currentStrokes = new ArrayList<>();
        invalidate();
    }

    public Map<Integer, DrawingFrame> getDrawData() {
        return drawingFrames;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap holds the committed strokes, and the path still being drawn goes on top of
        // it.
        canvas.drawBitmap(bitmap, 0, 0 , bitmapPaint);
        if(drawing)
            canvas.drawPath(currentPath,brushPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh){
        super.onSizeChanged(w, h, oldw, oldh);
        //initialize a new Bitmap object
        bitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        //initialize a new Canvas with source bitmap
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Timber.d("motion event : %s",event.getAction());
        // Returning false on ACTION_DOWN tells Android the gesture is not consumed, so its later
        // events are not delivered here.
        if(!drawing) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x,y);
                break;
            case MotionEvent.ACTION_MOVE:
                extendStroke(x,y);
                break;
            case MotionEvent.ACTION_UP:
                // finishStroke commits the stroke to the bitmap before it swaps in a new path.
                // onDraw shows the live path only while drawing.
                finishStroke();
                break;
            default:
                // Pointer events carry index bits in getAction, so multi-touch and cancel actions
                // fall through to this case.
                return false;
        }
        invalidate();
        return true;
    }

    public void setBrushColor(int brushColor) {
        this.brushColor = brushColor;
    }

    public void setBrushSize(int brushSize) {
        this.brushSize = brushSize;
    }

    public void setEraseMode(boolean eraseMode) {
        this.eraseMode = eraseMode;
        if(this.eraseMode) {
            // CLEAR wipes pixels to transparent. Both the bitmap commit and the live preview in
            // onDraw use this paint.
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        else
            brushPaint.setXfermode(null);
    }

    public void setEraserSize(int eraserSize) {
        this.eraserSize = eraserSize;
    }

    public void setFrameNumber(int frameNumber) {
        redrawFrame(frameNumber);
    }

    /**
     * Replays every stored frame whose coversFrame(frameNumber) is true, then the unsaved strokes
     * on top. HashMap order decides which overlapping frames are drawn first.
     */
    private void redrawFrame(int frameNumber) {

        //no canvas, return
        if(bitmapCanvas==null) return;

        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        //loop all frames
        for(DrawingFrame frame : drawingFrames.values()) {

            if(frame.coversFrame(frameNumber )) {
                drawPaths(frame.getPaths(), bitmapCanvas, framePaint);
            }
        }

        //draw on current frame
        drawPaths(currentStrokes,bitmapCanvas,framePaint);
        invalidate();
    }

    private Bitmap createThumbnail(List<FingerPath> paths) {

        Bitmap thumbBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas  canvas = new Canvas(thumbBitmap);

        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // A copy is passed because drawPaths changes the paint's mode, color and width for each
        // stroke.
        drawPaths(paths,canvas,new Paint(brushPaint));
        return BitmapUtils.scaleBitmapToFitWithContext(getContext(), thumbBitmap, 100,100, ImageView.ScaleType.CENTER_INSIDE, false);

    }

    private void startStroke(float x, float y) {
        // Each stroke needs its own Path, because the FingerPath below keeps a reference to it.
        currentPath = new Path();
        currentPath.reset();
        brushPaint.setStrokeWidth(getBrushSize());
        brushPaint.setColor(brushColor);
        // The size, color and erase flag are stored with the stroke, so a replay reproduces it
        // even after the settings change.
        FingerPath fp = new FingerPath(brushColor,getBrushSize(), currentPath, eraseMode);
        currentStrokes.add(fp);
        currentPath.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    public void updateRange(final Integer id, final Integer start, final Integer end) {
        Timber.d("update range request id:%s start:%s end:%s",id,start,end);
        // An unknown id is ignored.
        if( drawingFrames.containsKey(id)) {
            drawingFrames.get(id).setStart(start);
            drawingFrames.get(id).setEnd(end);
        }
    }
    public void removeFrame(int id) {
        if( drawingFrames.containsKey(id)) {
            drawingFrames.remove(id);
        }
    }


    private void drawPaths(List<FingerPath> paths, Canvas canvas, Paint paint) {
        for(FingerPath finger : paths) {
            // Erase strokes keep whatever color the paint already has, since CLEAR ignores color.
            if(finger.isErase()) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
            else {
                paint.setXfermode(null);
                paint.setColor(finger.getColor());
            }
            paint.setStrokeWidth(finger.getStrokeWidth());
            canvas.drawPath(finger.getPath(),paint);
        }
    }

    private void extendStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Moves under 4 px on both axes are dropped, which keeps tiny jitter out of the curve.
        if (dx >= 4 || dy >= 4) {
            // The previous point becomes the control point and the midpoint becomes the end. From
            // (0,0), a touch at (10,6) curves to (5,3) and lastX, lastY become (10,6). A touch at
            // (2,3) is ignored.
            currentPath.quadTo(lastX, lastY, (x + lastX)/2, (y + lastY)/2);
            lastX = x;
            lastY = y;
        }
    }
}
