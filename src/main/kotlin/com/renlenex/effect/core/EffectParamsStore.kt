package com.renlenex.effect.core

/** The parameters set for each effect (by effect id) of inputs of type [T]. */
class EffectParamsStore<T> {
    private val params = mutableMapOf<String, MutableMap<String, Any>>()

    fun setParam(effectId: String, key: String, value: Any) {
        // A later value for the same key replaces the earlier one.
        params.getOrPut(effectId) { mutableMapOf() }[key] = value
    }

    /**
     * An unknown id gives an empty map.
     */
    fun params(effectId: String): Map<String, Any> = params[effectId].orEmpty()
}
