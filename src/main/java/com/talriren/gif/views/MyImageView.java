/*
 * An image view that sets up its own matrix so a bitmap fits the view with its aspect ratio kept
 * and is centred along the shorter axis.
 */
package com.talriren.gif.views;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MyImageView(Context context) {
        super(context);
    }

    public void adjustToSize(int bitmapWidth, int bitmapHeight){
        // Any other scale type ignores the matrix set below.
        this.setScaleType(ImageView.ScaleType.MATRIX);   //required
        Matrix matrix = new Matrix();

        float viewWidth = getWidth();
        float viewHeight = getHeight();

        float zoomy = bitmapHeight;
        float zoomx = bitmapWidth;

        float newSizeX,newSizeY;
        // The fraction of the view's height that the image needs when it fills the width.
        newSizeY = viewWidth*zoomy/zoomx;
        newSizeY/=viewHeight;
        newSizeX = 1;
        // If the image is too tall to fit, it fills the height and shrinks its width. For a
        // 1000x500 view and a 400x300 bitmap, newSizeY is 1.5, so it becomes 1 and newSizeX
        // becomes about 0.667.
        if(newSizeY>1){
            newSizeY = 1;
            newSizeX = viewHeight*zoomx/zoomy;
            newSizeX /=viewWidth;
        }

        // Stretches a 512x512 source to the view's size before the aspect fit is applied.
        matrix.postScale(viewWidth/512,viewHeight/512);
        matrix.postScale(newSizeX,newSizeY);

        // Centres the result. In the example above, tranX is about 166.7 and tranY is 0.
        final float tranX = (viewWidth - (viewWidth * newSizeX))/2;
        final float tranY = (viewHeight - (viewHeight * newSizeY))/2;
        matrix.postTranslate(tranX, tranY);

        this.setImageMatrix(matrix);

    }

}
