package com.ixmebex.studio.impl.reshape.bottomNavigationBar

/** The reshape brushes: push the image along, pull it in, puff it out, or bring the original back. */
enum class ReshapeTool { MOVE, SQUEEZE, INFLATE, RESTORE }
