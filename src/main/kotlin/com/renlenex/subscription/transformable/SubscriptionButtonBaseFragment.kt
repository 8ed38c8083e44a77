package com.renlenex.subscription.transformable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renlenex.subscription.SubscriptionViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** An offer screen's fragment: its layout, set up once its view is there. */
abstract class SubscriptionButtonBaseFragment : Fragment() {
    /** The offer's layout; the offers name it by either of these two. */
    open fun getLayoutId(): Int = 0

    open fun getLayoutRes(): Int = getLayoutId()

    /** The offer's analytics, shared by the host's offers. */
    val subscriptionViewModel: SubscriptionViewModel by activityViewModel()

    fun subscriptionAnalyticsViewModel() = subscriptionViewModel

    open fun setupViews(view: View, savedInstanceState: Bundle?) = bindViews(view, savedInstanceState)

    open fun bindViews(view: View, savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(view, savedInstanceState)
    }
}
