package garteto.gestures;

public interface OffsetConverter {
    /**
     * Works on offsets packed into a single long value.
     */
    long negateOffset(long j);

    long scaleOffset(int i, long j);
}
