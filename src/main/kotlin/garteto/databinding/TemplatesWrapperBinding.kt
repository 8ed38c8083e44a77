package garteto.databinding

import android.view.View

/** The templates tool's views. */
class TemplatesWrapperBinding(val actionButton: View?) {
    /** The button that opens the subscription screen. */
    lateinit var subscriptionButton: View
}
