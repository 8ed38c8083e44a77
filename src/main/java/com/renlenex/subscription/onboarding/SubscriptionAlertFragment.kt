/*
 * Shows the subscription alert screen inside the onboarding activity's container. onCreateView
 * inflates the layout, binds the view fields, reads the onboarding params from the fragment
 * arguments, passes their touch point to the onboarding view model and then registers a
 * SubscriptionAlertStateObserver on that model's alertState. The observer receives this fragment,
 * and the public view fields are how it can reach the bound views. The view model is taken from
 * the host activity, so alert state is shared with it rather than owned by the fragment.
 */
package com.renlenex.subscription.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.renlenex.payment.impl.subscription.onboarding.SubscriptionOnBoardingViewModel
import com.renlenex.studio.reusableviews.mediaView.MediaView
import com.renlenex.subscription.gold.ParagraphView
import com.renlenex.subscription.viewcomponent.SubscriptionButtonView
import java.util.concurrent.atomic.AtomicBoolean
import garteto.di.AppContextProvider
import garteto.di.AppKoinComponent
import garteto.di.KoinHelper
import garteto.subscription.SubscriptionSharedViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SubscriptionAlertFragment : Fragment(), AppKoinComponent {

    lateinit var subscriptionOnBoardingParams: SubscriptionOnBoardingParams
    /**
     * Resolved through Koin from the host activity's scope, so it is the same instance the
     * activity observes to finish itself.
     */
    val viewModel: SubscriptionOnBoardingViewModel by sharedViewModel()

    val appViewModel: SubscriptionSharedViewModel by sharedViewModel()

    lateinit var subscriptionButtonView: SubscriptionButtonView
    lateinit var paragraphView: ParagraphView
    lateinit var mediaViewLottie: LottieAnimationView
    lateinit var lottieAnimationView: LottieAnimationView
    lateinit var mediaView: MediaView
    lateinit var parentLayout: ConstraintLayout
    var wasShown: Boolean = false
    var recyclerView: RecyclerView? = null
    val isHandled = AtomicBoolean()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_subscription_alert, container, false)
        // Without arguments the bare layout is returned: every lateinit field stays unassigned and
        // no observer is registered.
        val arguments = arguments ?: run {
            return root
        }

        subscriptionButtonView = root.findViewById(R.id.button_view)
        paragraphView = root.findViewById(R.id.paragraph_view)
        mediaViewLottie = root.findViewById(R.id.animation_view)
        mediaView = root.findViewById(R.id.animation_view_mv)
        parentLayout = root.findViewById(R.id.cl_content_layout)
        lottieAnimationView = root.findViewById(R.id.animation_secondary_view)
        recyclerView = root.findViewById(R.id.rv_features)
        // The arguments must hold a SubscriptionOnBoardingParams under this key; the hard cast
        // throws if the value is missing or of another type.
        subscriptionOnBoardingParams = arguments.getSerializable("onboarding.params") as SubscriptionOnBoardingParams
        // The touch point reaches the view model before alertState is observed.
        viewModel.initTouchPoint(subscriptionOnBoardingParams.touchPoint)

        // The fragment itself, not its view lifecycle, is the lifecycle owner, so observation
        // lasts until the fragment is destroyed.
        viewModel.alertState.observe(this, SubscriptionAlertStateObserver(this))

        return root
    }

    /**
     * Koin lookups made by this component go through KoinHelper.
     */
    override fun getKoin() = KoinHelper.getKoin(this)

    fun provideContext() = AppContextProvider.getContext()

}
