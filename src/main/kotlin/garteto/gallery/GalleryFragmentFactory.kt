package garteto.gallery

import androidx.fragment.app.Fragment

/** Makes the item browser's fragment. */
fun interface GalleryFragmentFactory {
    /**
     * A fun interface, so a Kotlin lambda can serve as the factory.
     */
    fun create(): Fragment
}
