package com.renlenex.subscription.transformable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** An offer screen's fragment: its layout, set up once its view is there. */
abstract class SubscriptionButtonBaseFragment : Fragment() {
    abstract fun getLayoutRes(): Int

    abstract fun setupViews(view: View, savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view, savedInstanceState)
    }
}
