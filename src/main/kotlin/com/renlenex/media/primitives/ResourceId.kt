package com.renlenex.media.primitives

import kotlinx.serialization.Serializable

/** The id of a media resource; written as its plain string. */
@Serializable
@JvmInline
value class ResourceId(val value: String)
