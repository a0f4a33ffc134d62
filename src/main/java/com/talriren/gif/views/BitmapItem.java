/*
 * Shows an asset bitmap as an item that can be moved, scaled and rotated, with a selection frame
 * and two corner handles. setImage must run first: it loads the image, centres it in the
 * container, and builds the matrix and every rectangle the other methods change. move shifts the
 * matrix and all rectangles together, and scaleAndRotate turns a drag of the rotate handle into a
 * scale and an angle. draw paints the bitmap through the matrix and, when selected, the frame and
 * the handles.
 */
package com.talriren.gif.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.talriren.gif.camera.R;
import com.talriren.gif.share.AppUtils;

public class BitmapItem extends BaseItem
{
	private final Context context;
	private RectF bounds;
	private Matrix matrix;
	private String imagePath;
	private Bitmap bitmap;
	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF selectionRect;
	private boolean selected = false;
	private RectF rotateHandleRect;
	private RectF initialRotateRect;
	private RectF deleteHandleRect;
	private RectF initialDeleteRect;
	private static Bitmap deleteHandleBitmap;
	private static Bitmap rotateHandleBitmap;
	private Rect handleSourceRect;
	private final Paint borderPaint;
	/**
	 * Bounds width right after setImage; scaleAndRotate measures shrinking against it.
	 */
	private float initialWidth;
	/**
	 * Cumulative angle in degrees; the frame and the handles are placed by this total rather than
	 * by the last step.
	 */
	private float rotation = 0.0f;
	private Paint redPaint = new Paint();

	public BitmapItem(Context context)
	{
		super();
		borderPaint = new Paint();
		this.context = context;
		borderPaint.setColor(ContextCompat.getColor(context, R.color.share_edit_text_border));
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.selected_frame_width));

		redPaint.setColor(Color.RED);
		// Only the first instance decodes the handle images; later instances reuse the static
		// copies.
		if (deleteHandleBitmap == null)
			deleteHandleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_handle_delete);
		if (rotateHandleBitmap == null)
			rotateHandleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_handle_rotate);
	}

	/**
	 * Grows the frame by 25 pixels on every side so it sits outside the image; it runs after
	 * bounds is copied into selectionRect.
	 */
	private void padSelectionRect()
	{
		selectionRect.left -= 25.0f;
		selectionRect.right += 25.0f;
		selectionRect.top -= 25.0f;
		selectionRect.bottom += 25.0f;
	}

	public void setImage(String path, View container)
	{
		imagePath = path;
		this.bitmap = AppUtils.loadAssetBitmap(context, path);
		// Width is capped at half the container and height keeps the aspect ratio. An 800x600
		// bitmap in a 1000x800 container gets width 500, height 375, x 250 and y 213, so bounds
		// are (250, 213, 750, 588).
		int width = Math.min(this.bitmap.getWidth(), container.getWidth() >> 1);
		int height = this.bitmap.getHeight() * width / this.bitmap.getWidth();

		int x = (container.getWidth() >> 1) - (width >> 1);
		int y = (container.getHeight() >> 1) - (height >> 1);

		bounds = new RectF(x, y, width + x, height + y);
		matrix = new Matrix();
		// Translating first and then scaling about the top-left corner maps the bitmap's (0,0) to
		// (250,213) and its (800,600) to (750,588) in the example above.
		matrix.postTranslate(bounds.left, bounds.top);
		matrix.postScale(width / (float) this.bitmap.getWidth(), height / (float) this.bitmap.getHeight(), bounds.left, bounds.top);
		initialWidth = bounds.width();

		selected = true;
		selectionRect = new RectF(bounds);
		padSelectionRect();
		handleSourceRect = new Rect(0, 0, deleteHandleBitmap.getWidth(), deleteHandleBitmap.getHeight());
		// Each handle is a 50-pixel square centred on a frame corner, with delete at top-left and
		// rotate at bottom-right. initialRotateRect is the spot scaleAndRotate measures the drag
		// from.
		deleteHandleRect = new RectF(selectionRect.left - 25.0f, selectionRect.top - 25.0f, selectionRect.left + 25.0f, selectionRect.top + 25.0f);
		rotateHandleRect = new RectF(selectionRect.right - 25.0f, selectionRect.bottom - 25.0f, selectionRect.right + 25.0f, selectionRect.bottom + 25.0f);
		initialRotateRect = new RectF(rotateHandleRect);
		initialDeleteRect = new RectF(deleteHandleRect);
	}

	@Override
	public RectF getDeleteHandleBounds()
	{
		return deleteHandleRect;
	}

	@Override
	public RectF getRotateHandleBounds()
	{
		return rotateHandleRect;
	}

	@Override
	public RectF getBounds()
	{
		return bounds;
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	public Matrix getMatrix()
	{
		return matrix;
	}

	public String getImagePath()
	{
		return imagePath;
	}

	@Override
	public void move(float dx, float dy)
	{
		// Every rectangle moves with the matrix, so the frame, the handles and the drag reference
		// stay on the drawn bitmap.
		matrix.postTranslate(dx, dy);
		bounds.offset(dx, dy);
		selectionRect.offset(dx, dy);
		deleteHandleRect.offset(dx, dy);
		rotateHandleRect.offset(dx, dy);
		initialRotateRect.offset(dx, dy);
		initialDeleteRect.offset(dx, dy);
	}

	@Override
	public void scaleAndRotate(float cx, float cy, float deltaX, float deltaY)
	{
		// Vector a runs from the bitmap centre to the rotate handle, and b is the same vector plus
		// the delta. With a = (100, 0) and delta (0, 100), b = (100, 100): the scale is 141.4 /
		// 100 ≈ 1.414 and the cosine is 0.707, giving 45 degrees. The cross product 100·100 −
		// 100·0 > 0 makes it +45.
		float centerX = bounds.centerX();
		float centerY = bounds.centerY();

		float ax = initialRotateRect.centerX() - centerX;
		float ay = initialRotateRect.centerY() - centerY;
		float bx = deltaX + initialRotateRect.centerX() - centerX;
		float by = deltaY + initialRotateRect.centerY() - centerY;

		float aDist = (float) Math.sqrt(ax * ax + ay * ay);
		float bDist = (float) Math.sqrt(bx * bx + by * by);
		float scale = bDist / aDist;
		// A step that would leave the width under 15% of initialWidth is dropped whole, so neither
		// scale nor rotation changes.
		if ((this.bounds.width() * scale) / initialWidth < 0.15f)
			return;
		// Scaling about the bounds centre keeps the centre fixed, which matches scaleRect.
		matrix.postScale(scale, scale, bounds.centerX(), bounds.centerY());
		scaleRect(bounds, scale);
		selectionRect.set(bounds);
		padSelectionRect();
		// The handles go back to the unrotated frame corners first and are then turned by the
		// cumulative rotation below, so each call places them from scratch.
		rotateHandleRect.offsetTo(selectionRect.right - 25.0f, selectionRect.bottom - 25.0f);
		deleteHandleRect.offsetTo(selectionRect.left - 25.0f, selectionRect.top - 25.0f);
		initialRotateRect.offsetTo(selectionRect.right - 25.0f, selectionRect.bottom - 25.0f);
		initialDeleteRect.offsetTo(selectionRect.left - 25.0f, selectionRect.top - 25.0f);

		// Rotate.
		float cosTheta = (ax * bx + ay * by) / (aDist * bDist);

		// Float rounding can push the cosine slightly past ±1, where acos gives NaN. Such a step is
		// clamped to ±1, so the handles still turn by the cumulative angle below.
		if (cosTheta > 1 || cosTheta < -1)
			cosTheta = Math.signum(cosTheta);
		float angleInDegrees = ((ax * by - bx * ay > 0) ? 1 : -1) * (float) Math.toDegrees(Math.acos(cosTheta));

		rotation += angleInDegrees;
		matrix.postRotate(angleInDegrees, bounds.centerX(), bounds.centerY());
		rotateHandleRectAround(initialRotateRect, bounds.centerX(), bounds.centerY(), rotation);
		rotateHandleRectAround(initialDeleteRect, bounds.centerX(), bounds.centerY(), rotation);
		rotateHandleRectAround(deleteHandleRect, bounds.centerX(), bounds.centerY(), rotation);
		rotateHandleRectAround(rotateHandleRect, bounds.centerX(), bounds.centerY(), rotation);
	}

	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(bitmap, matrix, bitmapPaint);
		if (selected)
		{
			canvas.save();
			// The frame is drawn turned by the cumulative angle about its own centre, while the
			// handle bitmaps are drawn upright at their already rotated positions.
			canvas.rotate(rotation, selectionRect.centerX(), selectionRect.centerY());
			canvas.drawRoundRect(selectionRect, 1, 1, borderPaint);
			canvas.restore();
			canvas.drawBitmap(deleteHandleBitmap, handleSourceRect, deleteHandleRect, null);
			canvas.drawBitmap(rotateHandleBitmap, handleSourceRect, rotateHandleRect, null);
		}
	}

	/**
	 * Keeps the centre and multiplies width and height by the factor: a 200-wide rect scaled by
	 * 1.5 moves each side out by 50.
	 */
	private static void scaleRect(RectF rect, float by)
	{
		float widthChange = rect.width();
		float heightChange = rect.height();
		widthChange = (widthChange * by - widthChange) / 2;
		heightChange = (heightChange * by - heightChange) / 2;
		rect.left -= widthChange;
		rect.top -= heightChange;
		rect.right += widthChange;
		rect.bottom += heightChange;
	}

	/**
	 * Moves the rect so its centre turns theta degrees about (x, y), keeping its size and
	 * axis-aligned sides. A centre at (x + 10, y) turned by 90 lands at (x, y + 10).
	 */
	private static void rotateHandleRectAround(RectF rect, float x, float y, float theta)
	{
		float centerX = rect.centerX();
		float centerY = rect.centerY();
		float sin = (float) Math.sin(Math.toRadians(theta));
		float cos = (float) Math.cos(Math.toRadians(theta));
		float rotatedX = cos * (centerX - x) - sin * (centerY - y) + x;
		float rotatedY = sin * (centerX - x) + cos * (centerY - y) + y;
		rect.offset(rotatedX - centerX, rotatedY - centerY);
	}

	@Override
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
}
