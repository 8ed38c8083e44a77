package com.renlenex.studio.brushlib.brush;

/** What a brush draws with: colour, opacity and stroke thickness, and whether the user changed the defaults. */
public class BrushParams {
    /**
     * Opaque black in ARGB until setColor is called; the constructor does not take a colour.
     */
    private int color = 0xFF000000;
    private int alpha = 255;
    private float thickness;
    /**
     * False after construction; only setDefParamsChanged changes it.
     */
    private boolean defParamsChanged;

    public BrushParams(float thickness, int alpha) {
        this.thickness = thickness;
        this.alpha = alpha;
    }

    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getAlpha() { return alpha; }
    public void setAlpha(int alpha) { this.alpha = alpha; }
    public float getThickness() { return thickness; }
    public void setThickness(float thickness) { this.thickness = thickness; }
    public boolean isDefParamsChanged() { return defParamsChanged; }
    public void setDefParamsChanged(boolean changed) { this.defParamsChanged = changed; }
}
