package com.renlenex.nux.impl.presenter.posttopicsart

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.renlenex.studio.apiv3.util.AnalyticUtils
import garteto.events.AnalyticsEvent
import com.wrapper.SubscriptionFullScreenNavigatorImpl
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** The source that the posting-done screen reports. */
class PostingDoneViewModel : ViewModel() {
    var sourceParam: String? = null
        private set

    fun setSourceParam(source: String) {
        sourceParam = source
    }
}

/** Tracks the posting-done screen's button. */
class PostingDoneAnalytics {
    fun track(context: Context, action: String?, source: String, contentId: String) {
        // A null action is sent as a null value in the map.
        AnalyticUtils.getInstance().track(
            AnalyticsEvent("posting_done_action", mapOf("action" to action, "source" to source, "content_id" to contentId))
        )
    }
}

/** A fragment argument read under the property's name. */
class FragmentArg : ReadOnlyProperty<Fragment, Any?> {
    /**
     * Keyed by the property's name, so the arguments are read as "source" and "contentId".
     */
    @Suppress("DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): Any? = thisRef.arguments?.get(property.name)
}

/** The screen after a post: its button goes on with the posting flow, or opens the subscription offer. */
class PostingDoneFragment : Fragment() {
    /**
     * A new instance for each fragment instance, made on first use.
     */
    val viewModelLazy = lazy { PostingDoneViewModel() }
    val analyticsLazy = lazy { PostingDoneAnalytics() }
    val navigatorLazy = lazy { SubscriptionFullScreenNavigatorImpl() }
    val sourceArg = FragmentArg()
    val contentIdArg = FragmentArg()
    /**
     * Null when there are no arguments or no such key.
     */
    val source by sourceArg
    val contentId by contentIdArg

    /** Whether the screen was opened by the posting flow (argument "posting_flow"). */
    fun isPostingFlow(): Boolean = arguments?.getBoolean("posting_flow") ?: false

    companion object {
        /**
         * The delegated properties, in the order they are declared.
         */
        val delegatedProperties: Array<KProperty<*>> =
            arrayOf(PostingDoneFragment::viewModelLazy, PostingDoneFragment::analyticsLazy, PostingDoneFragment::source, PostingDoneFragment::contentId)
    }
}
