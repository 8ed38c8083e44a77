/*
 * Tool status with two singleton subclasses, Idle and Active, each exposed through its own
 * INSTANCE field.
 */
package garteto.addobjects;

import org.jetbrains.annotations.NotNull;

public abstract class ToolState {

    public static final class Idle extends ToolState {
        @NotNull
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Active extends ToolState {
        @NotNull
        public static final Active INSTANCE = new Active();
    }
}
