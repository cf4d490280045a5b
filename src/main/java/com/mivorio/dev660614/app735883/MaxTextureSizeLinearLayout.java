package com.mivorio.dev660614.app735883;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * On the first draw it records the canvas's maximum bitmap size for SampledBitmapDecoder, then
 * stops drawing.
 */
public class MaxTextureSizeLinearLayout extends LinearLayout {
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout skips onDraw by default, so drawing is enabled until the size has been
        // read.
        this.setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

            // the maximum bitmap size is only read from a hardware accelerated canvas
            if(canvas.isHardwareAccelerated()) {
                SampledBitmapDecoder.maxWidth = canvas.getMaximumBitmapWidth();
                SampledBitmapDecoder.maxHeight = canvas.getMaximumBitmapHeight();
            }
        }
        // stop drawing on this layout since we really don't need to.
        this.setWillNotDraw(true);
    }
}
