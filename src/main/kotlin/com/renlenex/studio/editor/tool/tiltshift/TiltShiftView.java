package com.renlenex.studio.editor.tool.tiltshift;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** The tilt-shift tool's editor view: the blurred overlay, the focus mask that cuts it, and their paints. */
public class TiltShiftView extends View {
    public Bitmap overlayBitmap;
    public Bitmap maskBitmap;
    public boolean maskEnabled;
    /**
     * FILTER_BITMAP_FLAG smooths the bitmaps when they are drawn scaled.
     */
    public final Paint overlayPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint imagePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint defaultPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public TiltShiftView(Context context) {
        super(context);
    }

    /** Draws the overlay scaled to a width x height result. */
    public void drawOverlay(Canvas canvas, int width, int height) {
        // save and restore keep the scale from reaching later drawing on the same canvas.
        canvas.save();
        // For example, a 500 px wide overlay drawn into a 1000 px result is scaled by 2. Throws if
        // overlayBitmap is null.
        canvas.scale((float) width / overlayBitmap.getWidth(), (float) height / overlayBitmap.getHeight());
        canvas.drawBitmap(overlayBitmap, 0f, 0f, overlayPaint);
        canvas.restore();
    }
}
