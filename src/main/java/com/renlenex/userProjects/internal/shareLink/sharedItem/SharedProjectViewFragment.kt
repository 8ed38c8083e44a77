/*
 * Shows one shared project as a thumbnail under a toolbar, with colours chosen by the dark-mode
 * flag from the launch arguments. Arguments are read from the fragment bundle and handed to
 * SharedItemViewModel through Koin, which sends the analytics event when the ViewModel is created.
 * The options button opens a SharedItemActions dialog in the child fragment manager. When that
 * dialog reports OPEN, the same SharedProjectParams are passed to ContentSharingService to open
 * the item.
 */
package com.renlenex.userProjects.internal.shareLink.sharedItem

import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.facebook.drawee.drawable.AutoRotateDrawable
import com.facebook.drawee.drawable.ScalingUtils
import com.renlenex.imageloader.loadImage
import com.renlenex.userProjects.R
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.launcher.shareLink.ShareWithArguments
import com.renlenex.userProjects.api.shareLink.data.SharedProjectParams

import kotlinx.parcelize.Parcelize

import garteto.databinding.LayoutSingleItemInfoBinding
import garteto.di.AppKoinComponent
import garteto.mapper.getType
import garteto.sharing.ContentSharingService
import garteto.theme.Colors.ColorPalette

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class SharedProjectViewFragment : Fragment(R.layout.fragment_single_item_info), AppKoinComponent {

    private val injectedService: ContentSharingService by inject()
    /**
     * The bundle must hold the Arguments under their class name as key, since that is the key used
     * here; requireArguments throws if the fragment has no bundle at all.
     */
    private val viewModel: SharedItemViewModel by viewModel {
        parametersOf(requireArguments().getParcelable<Arguments>(Arguments::class.java.name))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = LayoutSingleItemInfoBinding.bind(view)
        // This first access to the lazy viewModel delegate is what creates the ViewModel and so
        // triggers its analytics tracking.
        val args = viewModel.arguments
        binding.root.setBackgroundColor(ColorPalette.BackgroundPrimary(args.isUiDarkMode))
        binding.toolbar.setBackgroundColor(ColorPalette.BackgroundSecondary(args.isUiDarkMode))
        binding.backArrowImageView.setColorFilter(ColorPalette.ContentPrimary(args.isUiDarkMode))
        binding.optionsImageView.setColorFilter(ColorPalette.ContentPrimary(args.isUiDarkMode))
        binding.contentImage.hierarchy.actualImageScaleType = ScalingUtils.ScaleType.FIT_CENTER
        // default project icon, set on drawee hierarchy layer 3 (the progress-bar image)
        binding.contentImage.hierarchy.setProgressBarImage(
            AutoRotateDrawable(
                ContextCompat.getDrawable(binding.root.context, R.drawable.icon_project_default)!!,
                500
            )
        )
        binding.contentImage.loadImage(args.item.thumbUrl)

        binding.backArrowImageView.setOnClickListener {
            val fm = parentFragmentManager
            // If the parent manager has a back stack entry, popping it returns to the previous
            // fragment; otherwise this is treated as the root screen and the whole activity is
            // closed.
            if (fm.backStackEntryCount > 0) {
                fm.popBackStack()
            } else {
                requireActivity().finish()
            }
        }
        val arguments = viewModel.arguments
        // The params are built once per view creation and captured by both the options click and
        // the result listener, so the dialog and the later open call use identical VIEW access and
        // analytics values.
        val params = SharedProjectParams(
            SharedProjectParams.Access.VIEW,
            arguments.item,
            arguments.item.id,
            arguments.item.shouldInsertProjectToStorage,
            arguments.item.relatedOriginalProjectId,
            arguments.parentFolderId,
            arguments.isUiDarkMode,
            false,
            ShareWithArguments.AnalyticsParams(
                arguments.analyticParams.origin,
                arguments.analyticParams.source,
                arguments.analyticParams.sid,
                "click",
                arguments.item.getType()
            )
        )
        binding.optionsImageView.setOnClickListener {
            val arguments = SharedItemActions.LaunchArguments(params)
            SharedItemActions.newInstance(arguments).show(
                this.childFragmentManager, SharedItemActions::class.java.name
            )
        }
        // The listener is bound to the view lifecycle, so it is dropped when the view is destroyed
        // and registered again on each onViewCreated.
        childFragmentManager.setFragmentResultListener(
            "SharedItemActions.RESULT_KEY",
            viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey) {
                "SharedItemActions.RESULT_KEY" -> {
                    // Only OPEN leads to any action here; every other action type from the dialog
                    // is ignored.
                    if (SharedItemActions.result(result) == ActionType.OPEN) {
                        injectedService.openSharedItem(params)
                    }
                }
            }
        }
    }

    /**
     * Parcelable so the launcher can store it in the fragment bundle; its fields feed both the
     * ViewModel's analytics and the SharedProjectParams above.
     */
    @Parcelize
    data class Arguments(
        val item: FileItem.Project,
        val parentFolderId: String?,
        val isUiDarkMode: Boolean,
        val analyticParams: AnalyticParams,
        val touchPoint: String
    ) : Parcelable
}
