/*
 * Shows one advanced warm-up page. It reads a WarmUpAdvancedPageEntity and the total page count
 * from its arguments, then reports to the subscription view model whether only one warm-up page
 * exists. After that it fills the media view, title and subtitle from the entity. The view model
 * comes from Koin's sharedViewModel, so it is the host activity's instance and the single-page
 * flag reaches other screens that share it.
 */
package com.renlenex.subscription.warmup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renlenex.presenter.R
import com.renlenex.studio.apiv3.model.MediaViewData
import com.renlenex.subscription.WarmUpAdvancedPageEntity
import com.renlenex.subscription.viewmodel.SubscriptionCommonViewModel
import garteto.color.toColor
import garteto.databinding.WarmUpAdvancedContentFragmentLayoutBinding
import garteto.di.AppContextProvider
import garteto.di.AppKoinComponent
import garteto.di.KoinHelper
import garteto.viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WarmUpAdvancedContentFragment :
    Fragment(),
    AppKoinComponent {

    private val viewBinding: WarmUpAdvancedContentFragmentLayoutBinding by viewBinding(
        WarmUpAdvancedContentFragmentLayoutBinding::bind
    )

    private val viewModel: SubscriptionCommonViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot set to false, because the fragment framework adds the
        // returned view to the container itself.
        return layoutInflater.inflate(
            R.layout.warm_up_advanced_content_fragment_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val contentPageEntity: WarmUpAdvancedPageEntity? = arguments?.getParcelable(
            "warm_up_advanced_page_entity_key"
        )
        // Defaults to 1 both when the key is absent and when there are no arguments at all. For
        // example, no arguments gives 1 and a single-page flag of true, while a stored 3 gives
        // false.
        val warmUpPagesSize = arguments?.getInt(
            "warm_up_pages_size", 1
        ) ?: 1
        // Runs before the entity null check, so the flag is set even when the page entity is
        // missing.
        viewModel.setSingleWarmUpPage(warmUpPagesSize == 1)
        // Without an entity the method stops here, and the media view, title and subtitle are left
        // as inflated.
        contentPageEntity ?: return
        with(viewBinding.mediaView) {
            // Passes the view's lifecycle owner, which ends at onDestroyView, rather than the
            // fragment's own.
            bindLifecycle(viewLifecycleOwner)
            setMediaViewData(
                MediaViewData(
                    contentPageEntity.banner.contentType.toString(),
                    contentPageEntity.banner.url
                )
            )
            visibility = View.VISIBLE
            load()
        }
        with(viewBinding.title) {
            visibility = View.VISIBLE
            text = contentPageEntity.titlesParagraph.title.text
            setTextColor(contentPageEntity.titlesParagraph.title.color.toColor())
        }
        with(viewBinding.subtitle) {
            visibility = View.VISIBLE
            text = contentPageEntity.titlesParagraph.subtitle.text
            setTextColor(contentPageEntity.titlesParagraph.subtitle.color.toColor())
        }
    }

    override fun getKoin() = KoinHelper.getKoin(this)

    fun provideContext(): Context = AppContextProvider.getContext()

    companion object
}
