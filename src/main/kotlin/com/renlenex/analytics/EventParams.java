package com.renlenex.analytics;

import java.util.Locale;

/**
 * Analytics event parameter names of the analytics library: each entry's value is its name in lower case.
 * Java, so that Kotlin callers can use both {@code value} and {@code getValue()}.
 */
public enum EventParams {
    USER_TOUCHPOINTS, TOUCH_POINT, TOAST_MESSAGE, SOURCE, ORIGIN, SOURCE_SID;

    /**
     * Locale.ROOT keeps names fixed under any device locale: SOURCE_SID always gives "source_sid".
     */
    private final String value = name().toLowerCase(Locale.ROOT);

    public String getValue() {
        return value;
    }
}
