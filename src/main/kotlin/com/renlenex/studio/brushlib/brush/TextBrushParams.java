package com.renlenex.studio.brushlib.brush;

/** The text brush's params: its text size is the thickness. */
public class TextBrushParams extends BrushParams {
    /**
     * Same fields as BrushParams; only the type differs, so an instanceof check can tell it apart.
     */
    public TextBrushParams(float thickness, int alpha) {
        super(thickness, alpha);
    }
}
