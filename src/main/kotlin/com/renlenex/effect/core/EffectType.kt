package com.renlenex.effect.core

/** The kinds of effect that the beautify tools apply. */
enum class EffectType { MAKEUP, SMOOTH, EFFECT }
