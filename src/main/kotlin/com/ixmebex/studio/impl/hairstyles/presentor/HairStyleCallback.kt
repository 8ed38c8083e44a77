package com.ixmebex.studio.impl.hairstyles.presentor

/** Told of the hair style tool's events by its effect panel. */
interface HairStyleCallback
