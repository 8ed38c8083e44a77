/*
 * Shows a floating bottom sheet of options for one shared project item. The Arguments are read
 * from the fragment's bundle when the view model is first created, and Koin passes them to the
 * view model as a constructor parameter. In onViewCreated the inflated layout is bound, and the
 * binding and view model are handed to ui, so the view model exists once the view does.
 */
package com.renlenex.userProjects.internal.shareLink.options.sharedItemOptions

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renlenex.userProjects.api.shareLink.data.SharedProjectParams
import com.renlenex.userProjects.internal.shareLink.options.sharedItemOptions.ui.ui
import kotlinx.parcelize.Parcelize
import garteto.bottomsheet.BaseBottomSheetFragment
import garteto.databinding.BottomSheetOptionsBinding
import garteto.di.AppContextProvider
import garteto.di.ContextAwareKoinComponent
import garteto.di.KoinHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.parameter.parametersOf

class SharedItemOptionsBottomSheetDialog : BaseBottomSheetFragment(), ContextAwareKoinComponent {

    private val viewModel: SharedItemOptionsViewModel by viewModel {
        // This runs on first access of viewModel. The fragment must carry an Arguments stored
        // under the key "arguments"; requireArguments throws if there is no bundle at all.
        parametersOf(requireArguments().getParcelable<Arguments>("arguments"))
    }

    override fun getKoin(): Koin = KoinHelper.getKoin(this)

    override fun getTheme() = R.style.ModalFloatingBottomSheetFragmentTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = BottomSheetOptionsBinding.bind(view)
        ui(viewBinding, viewModel)
    }

    override fun provideContext(): Context {
        // Koin here resolves against the application context, not the fragment's own context.
        return AppContextProvider.getContext()
    }

    /**
     * Parcelize lets these values live in the fragment's argument bundle, so they survive the
     * fragment being recreated.
     */
    @Parcelize
    data class Arguments(
        val sharedProjectParams: SharedProjectParams,
        val allowedViewCommentsOption: Boolean
    ) : Parcelable
}
