package garteto.common

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView

/** A list's empty state: its message, centred. */
object EmptyStateFactory {
    /**
     * [messageRes] must be a string resource id, since the text is set from it.
     */
    @JvmStatic
    fun create(context: Context?, messageRes: Int): View =
        TextView(context).apply { setText(messageRes); gravity = Gravity.CENTER }

    /** The error state ([nothingFound] false: no connection, with a retry that [onRetry] hears). */
    @JvmStatic
    fun createErrorView(context: Context?, width: Int, height: Int, nothingFound: Boolean, onRetry: View.OnClickListener?): garteto.emptystate.EmptyStateView =
        createView(requireNotNull(context), width, height, nothingFound, onRetry)

    /** The no-connection state, [width] by [height], with a retry that [onRetry] hears. */
    @JvmStatic
    fun createErrorView(context: Context?, height: Int, width: Int, onRetry: View.OnClickListener?): garteto.emptystate.EmptyStateView =
        createErrorView(context, width, height, false, onRetry)

    /** The "nothing here" state of the empty state [emptyStateId] (kept as its tag); its main button tells [onAction]. */
    @JvmStatic
    fun createEmptyView(context: Context?, height: Int, width: Int, emptyStateId: String?, onAction: View.OnClickListener?): garteto.emptystate.EmptyStateView =
        createErrorView(context, width, height, true, onAction).apply { tag = emptyStateId }

    /** The no-connection state, sized for a tablet or a phone and its orientation, with a retry that [onRetry] hears. */
    @JvmStatic
    fun createNoNetworkView(context: Context?, isTablet: Boolean, isLandscape: Boolean, nothingFound: Boolean, onRetry: View.OnClickListener?): garteto.emptystate.EmptyStateView {
        // A null context fails here with IllegalArgumentException, before any view is made.
        val metrics = requireNotNull(context).resources.displayMetrics
        // Only a tablet in landscape gets half the width, e.g. 2560 px gives 1280; a phone, or an
        // upright tablet, gets all of it.
        val width = if (isTablet && isLandscape) metrics.widthPixels / 2 else metrics.widthPixels
        // The height is always half the screen's, e.g. 1600 px tall gives 800.
        return createView(context, width, metrics.heightPixels / 2, nothingFound, onRetry)
    }

    /**
     * A screen-sized empty state ([width] by [height]): "nothing here" when [nothingFound], else no connection,
     * with a retry button that [onRetry] hears.
     */
    @JvmStatic
    fun createView(context: Context, width: Int, height: Int, nothingFound: Boolean, onRetry: View.OnClickListener?): garteto.emptystate.EmptyStateView =
        garteto.emptystate.EmptyStateView(context).apply {
            mainButtonClickListener = onRetry
            // Kept so that the button inside the LinearLayout below can reach this empty state
            // view, since `this` there is the layout.
            val view = this
            // These are minimums only, so the view can grow past [width] by [height] if its parent
            // allows.
            minimumWidth = width
            minimumHeight = height
            addView(android.widget.LinearLayout(context).apply {
                orientation = android.widget.LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                addView(create(context, if (nothingFound) com.renlenex.studio.R.string.dashboard_nothing_found else com.renlenex.studio.R.string.gen_error_connection))
                // Only the no-connection state gets a retry button. "Nothing found" shows its
                // message alone.
                if (!nothingFound) addView(android.widget.Button(context).apply { setText(com.renlenex.studio.R.string.dashboard_retry); setOnClickListener(com.facebook.internal.Q(view, 9)) })
            })
        }
}
