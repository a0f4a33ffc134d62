/*
 * Draws a line of text centred on a point, with an optional outline, a scale and a rotation, plus
 * a selection frame and delete and rotate handles. setText must run before drawing: it centres the
 * text in the view and prepares the paints and the handle bitmaps. Each draw recomputes the text
 * bounds, the padded frame and the handle positions. scaleAndRotate and the handle getters read
 * these values from the most recent draw. move and scaleAndRotate change only the centre, scale
 * and rotation that the next draw uses.
 */
package com.talriren.gif.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.talriren.gif.camera.R;
import com.talriren.gif.model.AttributeHolder;
import com.talriren.gif.model2.AttributeKey;
import com.talriren.gif.share.RectFUtils;

public class TextItem extends BaseItem {
    private String text;

    /**
     * textPaint fills the glyphs; strokePaint draws an outline beneath them when strokeWidth is
     * above zero.
     */
    private final TextPaint textPaint;
    private final TextPaint strokePaint;
    private final Paint backgroundPaint;
    private final Paint borderPaint;
    /**
     * Taken from a fresh TextPaint, so a FONT value of default, null or empty can restore it.
     */
    private final Typeface defaultTypeface;
    /**
     * Text extent from the last draw, with the baseline on the centre; getBounds returns a copy of
     * it.
     */
    private final Rect textBounds = new Rect();
    /**
     * textBounds padded by 32 pixels and passed through RectFUtils.scaleRect; the frame, the
     * handles and the canvas transforms all centre on it.
     */
    private final RectF bounds = new RectF();
    private final Rect deleteSrcRect = new Rect();
    private final Rect rotateSrcRect = new Rect();
    private Bitmap deleteBitmap;
    private Bitmap rotateBitmap;
    private RectF deleteRect;
    private RectF rotateRect;

    private float centerX;
    private float centerY;
    private int textColor;
    private String fontName;
    private int strokeWidth = 0;

    public float rotation;
    public float scale;
    private final Context context;
    private final View view;
    private boolean selected;

    /**
     * Leaves text null and the handle bitmaps unset; draw returns early until setText supplies
     * non-empty text.
     */
    public TextItem(View view) {
        centerX = 0;
        centerY = 0;
        rotation = 0.0f;
        scale = 1.0f;
        selected = true;
        deleteRect = new RectF();
        rotateRect = new RectF();
        textPaint = new TextPaint();
        strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint();
        borderPaint = new Paint();
        defaultTypeface = textPaint.getTypeface();
        this.context = view.getContext();
        this.view = view;
    }


    private void drawSelection(final Canvas canvas) {
        this.drawText(canvas, getCenterX(), getCenterY(), this.scale, this.rotation);
        // Handles go on the frame corners from the bounds that drawText just computed and are then
        // turned about the frame centre. This runs even when unselected, so the handle getters
        // stay current. A 60-pixel handle gives half = 30, which puts its centre on the corner.
        final int half = (int) deleteRect.width() >> 1;
        deleteRect.offsetTo(this.bounds.left - half, this.bounds.top - half);
        rotateRect.offsetTo(this.bounds.right - half, this.bounds.bottom - half);
        RectFUtils.rotateRect(deleteRect, bounds.centerX(), bounds.centerY(), rotation);
        RectFUtils.rotateRect(rotateRect, bounds.centerX(), bounds.centerY(), rotation);
        if (!selected) {
            return;
        }
        canvas.save();
        canvas.rotate(rotation, bounds.centerX(), bounds.centerY());
        canvas.drawRoundRect(bounds, 1, 1, borderPaint);
        canvas.restore();
        canvas.drawBitmap(deleteBitmap, deleteSrcRect, deleteRect, null);
        canvas.drawBitmap(rotateBitmap, rotateSrcRect, rotateRect, null);
    }

    public void setText(String text) {
        this.text = text;
        this.textColor = Color.WHITE;
        this.fontName = null;
        this.backgroundPaint.setColor(Color.parseColor("#66ff0000"));
        // Integer division puts the centre on a whole pixel: a 1081-wide view gives 540.
        this.centerX = view.getWidth() / 2;
        this.centerY = view.getHeight() / 2;
        this.deleteBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_handle_delete);
        this.rotateBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_handle_rotate);
        this.deleteSrcRect.set(0, 0, this.deleteBitmap.getWidth(), this.deleteBitmap.getHeight());
        this.rotateSrcRect.set(0, 0, this.rotateBitmap.getWidth(), this.rotateBitmap.getHeight());
        // Both handles are 60-pixel squares; their position is set on each draw.
        this.deleteRect = new RectF(0, 0, 60, 60);
        this.rotateRect = new RectF(0, 0, 60, 60);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(80);
        this.textPaint.setAntiAlias(true);
        this.strokePaint.setColor(Color.WHITE);
        this.strokePaint.setTextAlign(Paint.Align.CENTER);
        this.strokePaint.setTextSize(80.0f);
        this.borderPaint.setColor(ContextCompat.getColor(this.context, R.color.share_edit_text_border));
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStrokeWidth(this.context.getResources().getDimension(R.dimen.selected_frame_width));
    }

    @Override
    public RectF getDeleteHandleBounds() {
        return this.deleteRect;
    }

    @Override
    public RectF getRotateHandleBounds() {
        return this.rotateRect;
    }

    @Override
    public RectF getBounds() {
        final RectF rectF = new RectF();
        rectF.top = this.textBounds.top;
        rectF.right = this.textBounds.right;
        rectF.bottom = this.textBounds.bottom;
        rectF.left = this.textBounds.left;
        return rectF;
    }

    @Override
    public void draw(Canvas canvas) {
        if (TextUtils.isEmpty(text)) return;
        drawSelection(canvas);
    }

    public void drawText(Canvas canvas, int centerX, int centerY, float scale, float rotation) {
        if (TextUtils.isEmpty(this.text)) {
            return;
        }
        // Both paints share size and typeface; the second measurement is the one kept.
        this.textPaint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
        this.strokePaint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
        // getTextBounds returns a box around the origin with the baseline at y = 0. This offset
        // centres the box on centerX and puts the baseline on centerY, so a 200-wide box starting
        // at 0 with centerX 540 spans 440 to 640.
        this.textBounds.offset(centerX - (this.textBounds.width() >> 1), centerY);
        this.bounds.set(this.textBounds.left - 32, this.textBounds.top - 32, this.textBounds.right + 32, this.textBounds.bottom + 32);
        RectFUtils.scaleRect(this.bounds, scale * 0.9f);
        canvas.save();
        // Scaling and rotating about the frame centre turns the text in place; restore undoes both
        // for later drawing.
        canvas.scale(scale, scale, this.bounds.centerX(), this.bounds.centerY());
        canvas.rotate(rotation, this.bounds.centerX(), this.bounds.centerY());
        // The outline is drawn first so the fill paints over it.
        if (this.strokeWidth > 0) {
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setStrokeWidth(this.strokeWidth);
            canvas.drawText(this.text, centerX, centerY, this.strokePaint);
        }
        canvas.drawText(this.text, centerX, centerY, this.textPaint);
        canvas.restore();

    }

    @Override
    public void scaleAndRotate(final float x, final float y, final float dx, final float dy) {
        // Uses bounds and rotateRect from the last draw. The vector from the frame centre to the
        // rotate handle is compared with the same vector plus the drag: the ratio of their lengths
        // scales the text, and the signed angle between them is added to rotation.
        final float centerX = this.bounds.centerX();
        final float centerY = this.bounds.centerY();
        final float handleX = this.rotateRect.centerX();
        final float handleY = this.rotateRect.centerY();
        final float ax = handleX - centerX;
        final float ay = handleY - centerY;
        final float bx = dx + handleX - centerX;
        final float by = dy + handleY - centerY;
        final float aDist = (float) Math.sqrt(ax * ax + ay * ay);
        final float bDist = (float) Math.sqrt(bx * bx + by * by);
        final float factor = bDist / aDist;
        this.scale *= factor;
        // A scale that would make the frame under 70 pixels wide is undone, and that step leaves
        // rotation alone. A 100-wide frame at scale 0.6 gives 60, so it is reverted.
        if (this.bounds.width() * this.scale < 70.0f) {
            this.scale /= factor;
        } else {
            final double cosTheta = (ax * bx + ay * by) / (aDist * bDist);
            // An out-of-range cosine skips only the rotation; the scale already applied stays.
            if (cosTheta > 1.0 || cosTheta < -1.0) {
                return;
            }
            // The sign of the cross product picks the direction: a = (100, 0) and b = (100, 100)
            // give +45 degrees.
            this.rotation += ((ax * by - bx * ay > 0.0f) ? 1 : -1) * (float) Math.toDegrees(Math.acos(cosTheta));
        }
    }


    @Override
    public void move(float byX, float byY) {
        // The centre fields are floats, so moves of under a pixel add up.
        centerX += byX;
        centerY += byY;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public String getFontName() {
        return this.fontName;
    }

    /**
     * Rounded to whole pixels for drawText, so 540.6 draws at 541.
     */
    public int getCenterX() {
        return Math.round(this.centerX);
    }

    public int getCenterY() {
        return Math.round(this.centerY);
    }

    public String getText() {
        return this.text;
    }

    @Override
    public void updateAttributes(AttributeHolder attributes) {
        super.updateAttributes(attributes);
        // Colour changes the fill only; the outline paint stays white.
        if (attributes.containsAttribute(AttributeKey.COLOR)) {
            this.textColor = attributes.getAttributeAsInt(AttributeKey.COLOR);
            this.textPaint.setColor(this.textColor);
        }
        if (attributes.containsAttribute(AttributeKey.FONT)) {
            this.fontName = attributes.getAttribute(AttributeKey.FONT);
            Typeface tf = defaultTypeface;
            // Null, empty or default in any case selects the typeface captured at construction.
            // Any other name is loaded from assets as a path, and both paints switch together.
            if (this.fontName != null && !this.fontName.isEmpty() && !this.fontName.equalsIgnoreCase("default")) {
                tf = Typeface.createFromAsset(context.getAssets(), fontName);
            }
            this.textPaint.setTypeface(tf);
            this.strokePaint.setTypeface(tf);
        }
    }

}
