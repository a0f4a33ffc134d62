/*
 * Static helpers that change a RectF in place: one scales it about its own centre, and one moves
 * it so its centre orbits a pivot point.
 */
package com.talriren.gif.share;

import android.graphics.RectF;

public class RectFUtils {

    // Scales the rectangle around its center
    public static void scaleRect(RectF rect, float scale) {

        // Half of the size change goes on each side. For example, width 100 at scale 1.5 moves
        // left by 25 and right by 25, and a scale below 1 shrinks the rectangle.
        float xOffset = rect.width() * scale - rect.width();
        xOffset = xOffset / 2;
        float yOffset = rect.height() * scale - rect.height();
        yOffset = yOffset / 2;

        rect.left -= xOffset;
        rect.top -= yOffset;
        rect.right += xOffset;
        rect.bottom += yOffset;

    }

    // Moves the rectangle so its center is rotated around the pivot point
    public static void rotateRect(RectF rect, float pivotX, float pivotY, float rotation) {

        float x = rect.centerX();
        float y = rect.centerY();

        double radians = Math.toRadians(rotation);
        float cosA = (float) Math.cos(radians);
        float sinA = (float) Math.sin(radians);

        float X = x - pivotX;
        float Y = y - pivotY;

        // Standard 2D rotation of the centre relative to the pivot. For example, centre (10, 0)
        // about pivot (0, 0) at 90 degrees moves to (0, 10).
        float finalX = cosA * X - sinA * Y + pivotX;
        float finalY = sinA * X + cosA * Y + pivotY;

        // Subtracting the old centre turns the new position into an offset, so the rectangle is
        // only moved, never resized or tilted; in the example the offset is (-10, 10).
        finalX -= x;
        finalY -= y;

        rect.offset(finalX, finalY);

    }
}
