/*
 * Previews one item of the user's files in a bottom sheet, as a vertical column of text rows: the
 * name, the kind and size, an owner row, then one tappable row per option. The item comes from the
 * Arguments parcel under ARGS_KEY. The options come from the activity-scoped shared view model,
 * and who shares the item comes from a per-fragment preview view model. Tapping an option reports
 * it to the shared view model and closes the sheet.
 */
package com.renlenex.userProjects.internal.contentItemPreview

import android.os.Bundle
import android.os.Parcelable
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renlenex.studio.R
import com.renlenex.userProjects.internal.shareLink.data.api.ShareLinkApiService
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf

/** The preview of an item of the user's files: its name, kind and size, then its options, one row each. */
class ContentItemPreviewBottomSheetFragment : BottomSheetDialogFragment() {
    private val viewModel: ContentItemPreviewSharedViewModel by activityViewModel()
    /**
     * Built on first use by a factory that gets the parsed Arguments as its Koin parameters; the
     * cast means the factory must yield a ContentItemPreviewViewModel.
     */
    private val previewViewModel by lazy {
        ViewModelFactory(this, null, { this }, null, { parametersOf(requireArguments().getParcelable<Arguments>(ARGS_KEY)!!) })()
            as ContentItemPreviewViewModel
    }

    @Parcelize
    data class Arguments(
        val mode: ContentMode,
        val type: Type,
        val name: String,
        val size: Long,
        val contentId: Long?,
        val createdDate: Long,
        val touchPoint: String,
        val parentFolderId: String?,
        val imageUrl: String?,
        val imageRatio: Float,
        val itemId: String = "",
    ) : Parcelable {
        val contentMode: ContentMode get() = mode

        enum class Type { PHOTO, STICKER, PROJECT, TEMPLATE, FOLDER, FONT, VIDEO }

        /** A file of the user's own ([isCollaborable]: others may work on it too), or one shared with the user. */
        sealed interface ContentMode : Parcelable {
            @Parcelize
            data object SharedWithMeFile : ContentMode

            @Parcelize
            data class UserFile(val isCollaborable: Boolean) : ContentMode
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL; id = R.id.content_item_preview }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The sheet must be shown with an Arguments under ARGS_KEY; without arguments or without
        // that entry this line throws.
        val args = requireArguments().getParcelable<Arguments>(ARGS_KEY)!!
        val list = view as LinearLayout
        // a file shared with the user tells who shares it, once that is known
        val owner = row("").apply { isVisible = false }
        previewViewModel.userInfo.onEach { info ->
            (info as? ShareLinkApiService.OwnerDto)?.let { owner.text = getString(R.string.content_item_preview_shared_by, it.name) }
            // A non-null info that is not an OwnerDto still shows the row, with whatever text it
            // last had (empty at first).
            owner.isVisible = info != null
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.optionsState.onEach { options ->
            list.removeAllViews()
            list.addView(row(args.name))
            // The kind is the enum name in lowercase, so a PHOTO reads "photo · " followed by the
            // size from the platform's short file-size formatter.
            list.addView(row(args.type.name.lowercase() + " · " + Formatter.formatShortFileSize(requireContext(), args.size)))
            // The same owner view is added back after removeAllViews, so the text and visibility
            // set by userInfo carry over each rebuild.
            list.addView(owner)
            (options.horizontalOptions + options.verticalOptions).forEach { option ->
                list.addView(row(getString(option.titleRes)).apply {
                    setOnClickListener { viewModel.trackAction(option.type.name.lowercase()); dismiss() }
                })
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun row(text: String) = TextView(requireContext()).apply {
        this.text = text
        // This is 16dp in pixels: at a density of 2.0 it is 32 px, and toInt truncates any
        // fraction.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    companion object {
        /**
         * Both values carry the SharedItemPreview prefix, so code that passes arguments or finds
         * the sheet must use these constants, not a string built from this class's name.
         */
        const val ARGS_KEY = "SharedItemPreviewBottomSheetFragment.ARGS_KEY"
        const val TAG = "SharedItemPreviewBottomSheetFragment.TAG"
    }
}
