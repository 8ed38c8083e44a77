package garteto.gestures;

public interface Easing {
    /**
     * Maps an input value to an output value; no range is enforced here.
     */
    float transform(float f);
}
