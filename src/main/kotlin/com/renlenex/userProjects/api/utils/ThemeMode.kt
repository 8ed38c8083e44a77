package com.renlenex.userProjects.api.utils

/** The colours a screen is drawn in. */
enum class ThemeMode { LIGHT, DARK }
