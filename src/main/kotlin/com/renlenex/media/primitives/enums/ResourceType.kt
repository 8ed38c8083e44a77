package com.renlenex.media.primitives.enums

/** The kinds of media resource. */
enum class ResourceType { PHOTO, FONT, SVG, VIDEO, AUDIO }
