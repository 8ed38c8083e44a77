package garteto.albums

import android.view.View

/** The chooser's albums row, with the container of an album's sub-albums. */
class AlbumsHolder(val subAlbumsContainer: View)
