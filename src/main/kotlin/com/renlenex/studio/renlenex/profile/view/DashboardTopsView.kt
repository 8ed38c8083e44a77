/*
 * Builds a vertical column of a fixed-height image strip over a create button; setImages fills the
 * strip and picks which of the two shows, while the listener setters attach taps to them.
 */
package com.renlenex.studio.renlenex.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.renlenex.image.ImageItem
import com.renlenex.studio.R

/**
 * A strip of a user's top items: a tap on the strip opens the whole list; with nothing yet, a create button
 * takes its place.
 */
class DashboardTopsView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val images = LinearLayout(context)
    val createButton = Button(context).apply { setText(R.string.dashboard_create) }

    init {
        orientation = VERTICAL
        addView(images, LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.dashboard_top_image_size)))
        addView(createButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Told of a tap on the strip. */
    var onClickListener: OnClickListener? = null
        @JvmName("setStripClickListener") private set

    fun setContainerClickListener(listener: OnClickListener?) {
        onClickListener = listener
        images.setOnClickListener(com.facebook.internal.Q(this, 3))
    }

    fun setCreateClickListener(listener: OnClickListener?) = createButton.setOnClickListener(listener)

    fun setImages(items: List<ImageItem>) {
        images.removeAllViews()
        // At most three items show, each a Fresco view of zero width and weight 1, so they share
        // the strip equally: five items show the first three, each a third wide.
        items.take(MAX_IMAGES).forEach { item ->
            images.addView(SimpleDraweeView(context).apply { setImageURI(item.url) }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        // An empty list hides the strip and shows the create button; until the first call both are
        // visible.
        images.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        createButton.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
    }

    private companion object {
        const val MAX_IMAGES = 3
    }
}
