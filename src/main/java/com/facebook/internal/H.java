/*
 * Holds one static, thread-safe map from string keys to JSON objects, shared across the process.
 */
package com.facebook.internal;

import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class H {
    @NotNull
    public static final ConcurrentHashMap<String, JSONObject> a = new ConcurrentHashMap<>();
}
