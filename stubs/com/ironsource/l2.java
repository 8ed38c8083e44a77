// Stand-in for ironSource's banner load reload settings (the ironSource SDK is not served under these names): the
// reload mode and interval. Java, as a method and a nested class share the name "a".
package com.ironsource;

public class l2 {
    public enum a { MANUAL, MANUAL_WITH_LOAD_ON_SHOW }

    private final a mode;
    private final long interval;

    public l2(a mode, long interval) {
        this.mode = mode;
        this.interval = interval;
    }

    public a a() {
        return mode;
    }

    public long b() {
        return interval;
    }
}
