package com.renlenex.studio.editor.tools.addobjects.items.shape;

import android.graphics.Path;
import android.graphics.RectF;
import androidx.core.graphics.PathParser;
import com.renlenex.studio.editor.tools.addobjects.items.MaskedItem;
import com.renlenex.studio.editor.tools.addobjects.items.Transform;
import com.renlenex.studio.editor.tools.addobjects.shape.PathViewData;
import com.renlenex.studio.editor.tools.addobjects.shape.ShapeViewData;

/** A vector shape added over the picture: its paths and fills, placed by its transform. */
public class ShapeItem extends MaskedItem {
    /** Layer order and stroke of the shape. */
    public static class ShapeProperties {
        public int zIndex;
        public int strokeWidth;
    }

    /** The outline found around the shape: its width in pixels and colour. */
    public static class StrokeDetection {
        /**
         * Fixed once made. A different outline is a new object given to setStrokeDetection.
         */
        private final int strokeWidth;
        private final int color;

        public StrokeDetection(int strokeWidth, int color) {
            this.strokeWidth = strokeWidth;
            this.color = color;
        }

        public int getStrokeWidth() { return strokeWidth; }
        public int getColor() { return color; }
    }

    /** The shape's stroke and fill colours, as its colour controls edit them. */
    public static class ShapeColors {
        /**
         * Packed ARGB ints: an opaque black stroke and an opaque white fill by default.
         */
        public int stroke = 0xFF000000;
        public int fill = 0xFFFFFFFF;

        public int strokeColor() { return stroke; }
        public int fillColor() { return fill; }
    }

    /** The shape's settings that its panel edits. */
    public static class ShapeSettings {
        public final ShapeColors colors = new ShapeColors();
    }

    private final ShapeSettings shapeSettings = new ShapeSettings();
    /**
     * getTransform overrides Item's transform getter, so the shape is always placed by this
     * object.
     */
    private final Transform transform = new Transform();
    private final ShapeProperties shapeProperties = new ShapeProperties();
    private String layerId;
    private String source;
    private boolean simulatePhoto;
    private double canvasWidth;
    private double canvasHeight;
    private ShapeViewData shapeViewData;
    /**
     * Kept apart from Item.alpha, since setOpacity is overridden to write only this field.
     */
    private int opacity = 255;
    private float imageScale = 1f;
    private StrokeDetection strokeDetection;
    /**
     * Kept apart from Item.blendModeKey. Item.blendModeName does not read it.
     */
    private int blendMode = -1;
    /**
     * isLocked and setLocked override Item's isLocked property, so Item.isLocked reads and writes
     * this field.
     */
    private boolean locked;
    /**
     * Opposite sense to Item.isHidden, and kept apart from it.
     */
    private boolean visible = true;
    private final com.renlenex.studio.editor.tools.addobjects.items.PanelStyle stroke = new com.renlenex.studio.editor.tools.addobjects.items.PanelStyle();
    /**
     * Raised only by refreshStroke.
     */
    private int strokeRevision;

    /** The stroke from the stroke panels: whether it is on, its panel, and how often it was drawn again. */
    public void setStrokeEnabled(boolean enabled, Runnable onUpdated) { stroke.setEnabled(enabled, onUpdated); }
    public boolean isStrokeEnabled() { return stroke.getEnabled(); }
    public String getSelectedPanelId() { return stroke.getPanelId(); }
    public void setSelectedPanelId(String id) { stroke.setPanelId(id); }
    /**
     * Only counts. Nothing is drawn here.
     */
    public void refreshStroke() { strokeRevision++; }
    public int getStrokeRevision() { return strokeRevision; }

    public ShapeSettings shapeSettings() { return shapeSettings; }
    public Transform getTransform() { return transform; }
    public ShapeProperties getShapeProperties() { return shapeProperties; }
    public String getLayerId() { return layerId; }
    public void setLayerId(String layerId) { this.layerId = layerId; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public boolean getSimulatePhoto() { return simulatePhoto; }
    public void setSimulatePhoto(boolean simulatePhoto) { this.simulatePhoto = simulatePhoto; }
    public double getCanvasWidth() { return canvasWidth; }
    public void setCanvasWidth(double canvasWidth) { this.canvasWidth = canvasWidth; }
    public double getCanvasHeight() { return canvasHeight; }
    public void setCanvasHeight(double canvasHeight) { this.canvasHeight = canvasHeight; }
    public ShapeViewData getShapeViewData() { return shapeViewData; }
    public void setShapeViewData(ShapeViewData shapeViewData) { this.shapeViewData = shapeViewData; }
    /** Opacity 0–255. */
    public int getOpacity() { return opacity; }
    public void setOpacity(int opacity) { this.opacity = opacity; }
    /** The scale of the picture that the item's sizes are given in. */
    public float getImageScale() { return imageScale; }
    public StrokeDetection getStrokeDetection() { return strokeDetection; }
    public void setStrokeDetection(StrokeDetection strokeDetection) { this.strokeDetection = strokeDetection; }
    /** Index into Blend.blendModes; -1 is no blending. */
    public int getBlendMode() { return blendMode; }
    public void setBlendMode(int blendMode) { this.blendMode = blendMode; }
    public boolean isLocked() { return locked; }
    public void setLocked(boolean locked) { this.locked = locked; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }

    /** The shape's own width: that of the bounds of all its paths (1 when it has none). */
    public float getWidth() { return Math.max(1f, bounds().width()); }

    /**
     * At least 1, like the width. A shape with no paths, or with only empty path data, is 1 by 1.
     */
    public float getHeight() { return Math.max(1f, bounds().height()); }

    /**
     * Negates the current scale, so flipping twice gives back the first value.
     */
    public void flipHorizontally() { transform.setScaleX(-transform.getScaleX()); }

    public void flipVertically() { transform.setScaleY(-transform.getScaleY()); }

    /** Makes the masked picture again after the shape or its mask changed. */
    public void invalidateMask() { refreshMask(); }

    /**
     * Made again on every call by parsing each path's data.
     */
    private RectF bounds() {
        RectF all = new RectF();
        // No shape data gives an empty rect, so the width and height fall back to 1.
        if (shapeViewData == null) return all;
        RectF one = new RectF();
        for (PathViewData data : shapeViewData.getPaths()) {
            // Paths with empty data add nothing to the bounds.
            Path path = data.getPath().isEmpty() ? null : PathParser.createPathFromPathData(data.getPath());
            if (path == null) continue;
            path.computeBounds(one, true);
            // RectF.union ignores an empty rect, and it takes the other rect whole when this one
            // is still empty. So the starting 0,0 corner is not part of the bounds, and a path
            // with no width or no height adds nothing.
            all.union(one);
        }
        return all;
    }
}
