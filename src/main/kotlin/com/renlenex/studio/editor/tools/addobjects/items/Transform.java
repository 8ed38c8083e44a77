/*
 * Holds an item's placement as plain mutable fields, read and written through getters and setters
 * with no checks; ShapeItem flips an item by negating a scale here.
 */
package com.renlenex.studio.editor.tools.addobjects.items;

/** An item's place on the canvas: centre, rotation in degrees and scale (negative when flipped). */
public class Transform {
    private float x;
    private float y;
    private float rotation;
    /**
     * Both scales start at 1, so a new transform leaves the item at its own size, and a flip turns
     * 1 into -1.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;

    public float getX() { return x; }
    public void setX(float x) { this.x = x; }
    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public float getRotation() { return rotation; }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public float getScaleX() { return scaleX; }
    public void setScaleX(float scaleX) { this.scaleX = scaleX; }
    public float getScaleY() { return scaleY; }
    public void setScaleY(float scaleY) { this.scaleY = scaleY; }
}
