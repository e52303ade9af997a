package com.britenex.share.utils;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;

public class DrawableFactory
{
    /**
     * Creates a rectangle drawable.
     * @param aColor             ARGB Color 0xAARRGGBB
     * @param aStrokeNotFilled   true to draw the "outline" (stroke) of the shape, false to fill the shape.
     */
    public static Drawable createRectDrawable(int aHeight, int aWidth, int aColor, boolean aStrokeNotFilled)
    {
        ShapeDrawable shape = new ShapeDrawable(new RectShape());
        Paint paint = shape.getPaint();

        paint.setColor(aColor);

        // Height comes first in the arguments. Both must be positive for an intrinsic size to be
        // set; otherwise the shape has no intrinsic size of its own.
        if(aHeight > 0 && aWidth > 0)
        {
            shape.setIntrinsicHeight(aHeight);
            shape.setIntrinsicWidth(aWidth);
        }

        if(aStrokeNotFilled)
        {
            shape.getPaint().setStyle(Paint.Style.STROKE);
            // The outline is drawn with a 1-pixel stroke in aColor.
            shape.getPaint().setStrokeWidth(1f);
        }
        else
        {
            shape.getPaint().setStyle(Paint.Style.FILL);
        }

        return shape;
    }
}
