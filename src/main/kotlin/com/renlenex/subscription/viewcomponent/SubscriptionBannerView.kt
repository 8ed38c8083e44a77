package com.renlenex.subscription.viewcomponent

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.renlenex.studio.reusableviews.mediaView.MediaView

/** An offer's banner: its media. */
class SubscriptionBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val media = MediaView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
}
