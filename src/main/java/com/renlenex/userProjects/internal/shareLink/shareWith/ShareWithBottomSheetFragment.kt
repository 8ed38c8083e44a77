/*
 * Shows a share-with bottom sheet whose view is driven by a ShareWithStore resolved from Koin.
 * When the view is created, the binding is rendered once from the store's current state, then
 * input, invited-users and actions controllers are wired to the same store and binding. After
 * that, each store emission goes to the invited-users controller for as long as the view lifecycle
 * lasts. Cancelling the sheet sends a Cancelled intent to the store.
 */
package com.renlenex.userProjects.internal.shareLink.shareWith

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.renlenex.userProjects.R
import com.renlenex.userProjects.api.projectEditorActions.ProjectEditorActionsSharedViewModel
import com.renlenex.userProjects.internal.shareLink.shareWith.store.ShareWithIntent
import com.renlenex.userProjects.internal.shareLink.shareWith.store.ShareWithStore
import com.renlenex.userProjects.internal.shareLink.shareWith.ui.InvitedUsersViewController
import com.renlenex.userProjects.internal.shareLink.shareWith.ui.ShareWithActionsController
import com.renlenex.userProjects.internal.shareLink.shareWith.ui.ShareWithInputController

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import garteto.bottomsheet.BaseBottomSheetFragment
import garteto.databinding.ShareWithBinding
import garteto.di.AppContextProvider
import garteto.di.AppKoinComponent
import garteto.di.KoinHelper
import garteto.render.ShareWithRenderer
import garteto.sharing.SharingDependency

import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.Koin
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

internal class ShareWithBottomSheetFragment : BaseBottomSheetFragment(), AppKoinComponent {
    /**
     * Created on first access without synchronisation. The renderer's parameter block also reads
     * it, so the renderer and every controller share one store instance.
     */
    val store: ShareWithStore by lazy(LazyThreadSafetyMode.NONE) {
        get<ShareWithStore>()
    }

    private val sharing by inject<SharingDependency>()
    private val renderer by inject<ShareWithRenderer> {
        parametersOf(this.store)
    }

    // Kept as a Lazy: the actions controller resolves the view model itself
    private val sharedViewModel: Lazy<ProjectEditorActionsSharedViewModel> =
        activityViewModel<ProjectEditorActionsSharedViewModel>()

    /**
     * Every get and inject in this fragment resolves against the Koin returned here.
     */
    override fun getKoin(): Koin = KoinHelper.koinFor(this)

    override fun getTheme() = R.style.RenlenexTheme_RoundedCornersBottomSheetDialog

    override fun onCancel(dialog: DialogInterface) {
        // The intent reaches the store before the base class handles the cancel.
        store.accept(ShareWithIntent.Cancelled)
        super.onCancel(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.share_with_bottom_sheet_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewBinding = ShareWithBinding.bind(view)
        // This first render uses the state value at this moment, before the collection below
        // starts.
        renderer.render(viewBinding, store.state.value.renderData)

        // The attached input controller is also handed to the actions controller as
        // invitationState.
        val invitationState = ShareWithInputController(store, viewBinding).apply {
            attach(this@ShareWithBottomSheetFragment)
        }
        val viewController = InvitedUsersViewController(store, viewBinding, viewLifecycleOwner)

        ShareWithActionsController(store, sharing).setup(
            this,
            viewBinding,
            invitationState,
            sharedViewModel
        )

        // Collected in the view lifecycle scope, so it stops when the view is destroyed and starts
        // again with each new view.
        store.onEach(viewController::accept).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun provideContext(): Context = AppContextProvider.context()
}
