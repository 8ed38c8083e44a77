/*
 * Shows a storage info screen by binding its layout, filling a RecyclerView through a delegation
 * adapter and rendering view model state with a content state binder. Page arguments from the
 * fragment's Bundle are passed as parameters when the view model is created. State is collected on
 * the view lifecycle scope. Pending args held by the activity-scoped shared view model are taken
 * once and sent to the view model as an initial event.
 */
package com.renlenex.userProjects.internal.storageInfo

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renlenex.userProjects.api.storageUsageInfo.StorageInfoPageArguments
import com.renlenex.userProjects.internal.files.emptyView.EmptyViewController
import com.renlenex.userProjects.internal.storageInfo.uiBinder.ContentStateBinder
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import garteto.colors.ColorPalette
import garteto.databinding.StorageInfoBinding
import garteto.delegationadapter.DelegationAdapter
import org.koin.core.component.KoinComponent
import garteto.sharedargs.SharedArgsViewModel
import garteto.storageinfoactions.StorageInfoAction
import garteto.storageinfodelegates.ClickDelegate
import garteto.storageinfodelegates.ManageStorageDelegate
import garteto.storageinfodelegates.UpgradeDelegate
import garteto.storageinfoitems.StorageInfoItem
import garteto.storageinfoitems.StorageInfoItemDiff
import garteto.typography.TypographyModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class StorageInfoFragment : Fragment(2131560162), KoinComponent {

    private val activityViewModelLazy = activityViewModel<SharedArgsViewModel>()

    /**
     * Read anew on each access; it is null when there are no arguments or the key is missing, and
     * on older SDKs also when the stored value is another Parcelable type, because of the safe
     * cast.
     */
    val pageArguments: StorageInfoPageArguments?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("STORAGE_INFO_PAGE_ARGUMENTS", StorageInfoPageArguments::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Parcelable>("STORAGE_INFO_PAGE_ARGUMENTS") as? StorageInfoPageArguments
        }

    /**
     * The parameters lambda runs only when the lazy first resolves, which here is the state access
     * in onViewCreated.
     */
    private val viewModelLazy = viewModel<StorageInfoViewModel> { parametersOf(pageArguments) }
    val viewModel: StorageInfoViewModel
        get() = viewModelLazy.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = StorageInfoBinding.bind(view)
        val delegationAdapter = DelegationAdapter<StorageInfoItem>(
            UpgradeDelegate(),
            ManageStorageDelegate(),
            ClickDelegate(FragmentActionListener(this)),
            diffCallback = StorageInfoItemDiff()
        )
        binding.title.setTypographyApiModel(TypographyModel(Typography.T7, FontWights.BOLD))
        binding.title.setTextColor(ColorPalette.text.primary.color())
        // The empty view's action button asks the view model to retry.
        binding.emptyView.setActionClickListener { viewModel.dispatch(StorageInfoAction.Retry) }
        binding.backArrow.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = delegationAdapter
        binding.recyclerView.setHasFixedSize(true)
        val contentStateBinder = ContentStateBinder(
            binding,
            get<EmptyViewController>(),
            delegationAdapter
        )
        // observing the flow
        viewModel.state.onEach {
            // Each emitted state is rebound in full; collection runs in the view lifecycle scope,
            // so it stops when the view is destroyed and never touches a stale binding.
            contentStateBinder.bind(it, viewLifecycleOwner)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // handling pending args
        val pendingArgs = activityViewModelLazy.value.pendingArgs
        if (pendingArgs != null) {
            // Cleared before dispatching, so a recreated view or another fragment on the same
            // activity will not send the same args again.
            activityViewModelLazy.value.pendingArgs = null
            viewModel.dispatch(
                StorageInfoAction.InitialStateEvent(
                    pendingArgs.key,
                    pendingArgs.value
                )
            )
        }
    }

}
