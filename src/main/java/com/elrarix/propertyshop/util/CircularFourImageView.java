/*
 * An image view that clips its drawing to a rectangle whose four corners are rounded by a 12-pixel
 * quadratic curve. onLayout caches the view's size, and onDraw builds the clip path from that
 * cached size before letting the image draw inside it.
 */
package com.elrarix.propertyshop.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class CircularFourImageView extends AppCompatImageView {

    float width, height;

    public CircularFourImageView(Context context) {
        super(context);
    }

    public CircularFourImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public CircularFourImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Clipping a Canvas with a Path is not supported under hardware acceleration before API
        // 18, so older devices draw this view in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {


        // Both sizes stay 0 until the first layout, and a view no larger than the radius in either
        // direction is drawn unclipped.
        if (width > 12 && height > 12) {
            // 四个角都裁成圆角
            Path clipPath = new Path();

            // For a 100x50 view, the top edge runs from (12,0) to (88,0) and then curves through
            // control point (100,0) to (100,12).
            clipPath.moveTo(12, 0);
            clipPath.lineTo(width - 12, 0);
            clipPath.quadTo(width, 0, width, 12);
            clipPath.lineTo(width, height - 12);
            clipPath.quadTo(width, height, width - 12, height);
            clipPath.lineTo(12, height);
            clipPath.quadTo(0, height, 0, height - 12);
            clipPath.lineTo(0, 12);
            clipPath.quadTo(0, 0, 12, 0);

            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
