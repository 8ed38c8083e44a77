/*
 * Holds a bucket fill's settings on top of the shared brush params. Alpha goes through the base
 * constructor, while scale, hardness and tolerance live here with plain getters and setters that
 * check no ranges.
 */
package com.renlenex.studio.brushlib.bucketFill;

import com.renlenex.studio.brushlib.brush.BrushParams;

/** The bucket fill's params: pattern scale, edge hardness and the colour tolerance of the filled area. */
public class BucketFillParams extends BrushParams {
    private float scale;
    private float hardness;
    private int tolerance;

    public BucketFillParams(float scale, int alpha, float hardness, int tolerance) {
        // The base thickness is fixed at 0, so getThickness reports 0 for a fill.
        super(0f, alpha);
        this.scale = scale;
        this.hardness = hardness;
        this.tolerance = tolerance;
    }

    public float getScale() { return scale; }
    public void setScale(float scale) { this.scale = scale; }
    public float getHardness() { return hardness; }
    public void setHardness(float hardness) { this.hardness = hardness; }
    public int getTolerance() { return tolerance; }
    public void setTolerance(int tolerance) { this.tolerance = tolerance; }
}
