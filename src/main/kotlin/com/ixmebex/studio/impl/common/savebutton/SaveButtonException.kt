package com.ixmebex.studio.impl.common.savebutton

/** Saving to the gallery found no image to save. */
class SaveButtonException : IllegalStateException("Nothing to save")
