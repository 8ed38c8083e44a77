package com.renlenex.imagereport.api;

import java.util.Locale;

/** What a report is about: each entry's value is its name in lower case. Java, for {@code getValue()}. */
public enum ReportingType {
    HASHTAG;

    /**
     * Locale.ROOT keeps the lower-casing independent of the device locale, so HASHTAG always gives
     * "hashtag".
     */
    private final String value = name().toLowerCase(Locale.ROOT);

    public String getValue() {
        return value;
    }
}
