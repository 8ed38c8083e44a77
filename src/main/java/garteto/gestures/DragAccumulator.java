/*
 * Tracks how far a pointer has dragged and reports the part of that drag lying beyond a touch-slop
 * threshold. Each call to dragBeyondSlop adds one event's movement to the shared accumulated
 * total, which nothing here resets, so the total keeps growing across events. A set orientation
 * tests the slop along one axis; a null orientation uses the straight-line distance.
 */
package garteto.gestures;

import androidx.compose.foundation.gestures.Orientation;

import garteto.common.AlertViewFactory;
import garteto.geometry.Offset;
import garteto.pointer.PointerEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DragAccumulator {
    /**
     * Null means the slop follows the drag's own direction instead of one fixed axis.
     */
    @Nullable
    public final Orientation orientation;
    /**
     * Packed offset with x's float bits in the high 32 bits and y's in the low 32; starts at zero.
     */
    public long accumulated;

    public DragAccumulator() {
        this(null);
    }

    public DragAccumulator(Orientation orientation) {
        this.orientation = orientation;
        accumulated = 0L;
    }

    // Adds the pointer's movement to the total; once the total passes the slop, returns it minus the slop, else null.
    @Nullable
    public final Offset dragBeyondSlop(@NotNull PointerEvent pointerEvent, float f) {
        long previousPosition = pointerEvent.previousPosition;
        long delta = Offset.minus(pointerEvent.position, previousPosition);
        long total = Offset.plus(this.accumulated, delta);
        this.accumulated = total;
        Orientation orientation = this.orientation;
        Offset offset;
        // The test uses >=, so a total exactly at f already returns an offset, possibly zero,
        // rather than null.
        if ((orientation == null ? Offset.getDistance(total)
                : Math.abs(orientation == Orientation.Horizontal ? Offset.getX(total) : Offset.getY(total))) >= f) {
            long beyondSlop;
            if (orientation == null) {
                long current = this.accumulated;
                float distance = Offset.getDistance(current);
                float x = Float.intBitsToFloat((int) (current >> 32)) / distance;
                float y = Float.intBitsToFloat((int) (current & 0xffffffffL)) / distance;
                long xBits = Float.floatToRawIntBits(x);
                // Scales the total's unit vector by f; e.g. total (9,12) and f 10 give distance
                // 15, unit (0.6,0.8), slop (6,8) and result (3,4).
                long slop = Offset.times(Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32, f);
                beyondSlop = Offset.minus(this.accumulated, slop);
            } else {
                long current = this.accumulated;
                Orientation horizontal = Orientation.Horizontal;
                float mainAxis = orientation == horizontal ? Offset.getX(current) : Offset.getY(current);
                long forSign = this.accumulated;
                // Only the main axis loses f, moving toward zero by its sign; e.g. horizontal
                // total (-15,4) with f 10 gives (-15+10, 4) = (-5,4).
                float mainAxisBeyondSlop = mainAxis - Math.signum(orientation == horizontal ? Offset.getX(forSign) : Offset.getY(forSign)) * f;
                long forCrossAxis = this.accumulated;
                float crossAxis;
                if (orientation == horizontal) {
                    crossAxis = Offset.getY(forCrossAxis);
                } else {
                    crossAxis = Offset.getX(forCrossAxis);
                }
                beyondSlop = orientation == horizontal ? AlertViewFactory.packOffset(mainAxisBeyondSlop, crossAxis) : AlertViewFactory.packOffset(crossAxis, mainAxisBeyondSlop);
            }
            offset = new Offset(beyondSlop);
        } else {
            offset = null;
        }
        return offset;
    }
}
