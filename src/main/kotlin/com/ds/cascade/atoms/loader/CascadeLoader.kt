package com.ds.cascade.atoms.loader

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.tokens.spacing.SpacingSystem

/** The design system's loading spinner, in one of the [LoaderSize]s. */
class CascadeLoader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {
    /**
     * Only stored here; setting it does not resize the spinner by itself.
     */
    var loaderSize: LoaderSize = LoaderSize.MEDIUM
}

/** A loader size and the size of the icon that it spins. */
enum class LoaderSize(val iconSize: SpacingSystem) { SMALL(SpacingSystem.S16), MEDIUM(SpacingSystem.S44), LARGE(SpacingSystem.S72) }
