/*
 * Shows a folder picker as a bottom sheet whose body is a nested navigation host: the parcelable
 * arguments start a nested nav graph, and each destination change is passed to a horizontal
 * breadcrumb row. The primary button forwards its tap to whichever child screen is showing, which
 * either accepts the move or creates a folder. Colours for every surface come from the arguments'
 * theme. Two view-model flows drive the sheet after setup: one enables or disables the button, and
 * any emission of the other closes the sheet.
 */
package com.renlenex.userProjects.internal.files.folders.move

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ds.cascade.atoms.button.ButtonType
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renlenex.userProjects.R
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.projectEditorActions.ProjectEditorActionsSharedViewModel
import com.renlenex.userProjects.api.utils.ThemeMode
import com.tokens.typography.api.FontWights
import com.tokens.typography.api.Typography
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import garteto.colors.ColorPalette
import garteto.databinding.MoveToFolderBottomSheetBinding
import garteto.decoration.DividerItemDecorator
import garteto.extensions.orFalse
import garteto.di.AppContextProvider
import garteto.di.AppKoinComponent
import garteto.di.KoinHelper
import garteto.messages.ToastMessages
import garteto.breadcrumbs.BreadCrumbsAdapter
import garteto.breadcrumbs.BreadCrumbsBackStackListener
import garteto.settings.SettingsProvider
import garteto.typography.TypographyModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.inject

class MoveToFolderBottomSheetFragment : BottomSheetDialogFragment(), AppKoinComponent {
    private val viewModel: MoveToFolderViewModel by viewModel()
    /**
     * Scoped to the activity rather than this fragment, so the close event reported below reaches
     * screens outside this sheet.
     */
    val activityViewModel: ProjectEditorActionsSharedViewModel by activityViewModel()
    private val settingsProvider: SettingsProvider by inject()
    /**
     * The NONE mode skips synchronisation, so this must be read on the main thread. It throws if
     * the fragment has no arguments or if no Arguments parcelable is stored under the key.
     */
    private val argumentsHolder = lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            requireArguments().getParcelable<MoveToFolderFragment.Arguments>("MoveToFolderBottomSheetFragment.KEY_ARGS")
        )
    }

    /**
     * Fails with an exception when no NavHostFragment is registered under that id, for example
     * before the layout has been inflated.
     */
    fun getNavController(): NavController {
        val fragment = childFragmentManager.findFragmentById(R.id.folder_list_nav_host_fragment)
        return (fragment as NavHostFragment).navController
    }

    val folderArguments: MoveToFolderFragment.Arguments
        get() = argumentsHolder.value

    override fun getTheme(): Int = R.style.MoveToFolderBottomSheetTheme

    override fun getKoin(): Koin = KoinHelper.getKoin(this)

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = getNavController()
        val args = folderArguments
        // The same Arguments object is wrapped again under the key that MoveToFolderFragment
        // reads, so the start destination receives what this sheet was given.
        val argsBundle = bundleOf("MoveToFolderFragment.KEY_ARGS" to args)
        navController.setGraph(navController.navInflater.inflate(R.navigation.move_to_folder_graph), argsBundle)

        // Only DARK counts as dark mode; every other theme value is coloured as light.
        val isDarkMode = folderArguments.theme == ThemeMode.DARK
        view.setBackgroundColor(ColorPalette.JetLagPalette.Base_Elevation_1.resolve(isDarkMode))

        val binding = MoveToFolderBottomSheetBinding.bind(view)
        val infoIconImageView = binding.pasteIcon
        val movingFolderRecyclerView = binding.rvMovingFolder
        val backButtonImageView = binding.btnBack
        val closeButtonImageView = binding.fragmentTitleCloseIcon
        val fragmentTitleTextView = binding.fragmentTitle
        val moveToFolderButton = binding.pasteButton
        val publicFoldersNoteTextView = binding.publicFoldersNote

        infoIconImageView.imageTintList =
            ColorStateList.valueOf(ColorPalette.JetLagIcon.INACTIVE.resolve(isDarkMode))
        // Paints the Material sheet container as well as the root view, so both surfaces show the
        // same elevation colour when the dialog appears.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as? BottomSheetDialog)
                ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundColor(ColorPalette.JetLagPalette.Base_Elevation_1.resolve(isDarkMode))
        }
        fragmentTitleTextView.apply {
            setTypographyApiModel(TypographyModel(Typography.T7, FontWights.BOLD))
            setTextColor(ColorPalette.JetLagIcon.ENABLED.resolve(isDarkMode))
            setText(R.string.lbl_move_to_folder)
        }
        movingFolderRecyclerView.apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            // mutate() lets the tint apply to this drawable alone, without recolouring other uses
            // of the same resource.
            val drawable = ContextCompat.getDrawable(context, R.drawable.files_move_arrow_separator)
                ?.mutate()
                ?.apply {
                    setTint(ColorPalette.JetLagIcon.INACTIVE.resolve(isDarkMode))
                }
            drawable?.let {
                val itemDecoration = DividerItemDecorator(it, 0)
                addItemDecoration(itemDecoration)
            }
        }
        // Tapping a breadcrumb returns to that folder's level
        val folderLinkAdapterView = BreadCrumbsAdapter(isDarkMode) { crumb ->
            val crumbs = (movingFolderRecyclerView.adapter as BreadCrumbsAdapter).currentList
            // Pops one entry for each crumb after the tapped one. With crumbs [Root, A, B],
            // tapping A pops 2 − 1 = 1 entry, and tapping B pops 0.
            repeat(crumbs.lastIndex - crumbs.indexOf(crumb)) { getNavController().popBackStack() }
        }
        movingFolderRecyclerView.adapter = folderLinkAdapterView
        // With no item animator, the breadcrumb row changes straight away when the list is
        // replaced after navigation.
        movingFolderRecyclerView.itemAnimator = null
        // Registered after setGraph, and NavController reports the current destination to a new
        // listener at once, so the first crumb appears without any navigation.
        getNavController().addOnDestinationChangedListener(BreadCrumbsBackStackListener(folderLinkAdapterView))

        moveToFolderButton.setDarkMode(isDarkMode)

        moveToFolderButton.setButtonType(ButtonType.FILLED)
        moveToFolderButton.setButtonColor(
            ColorPalette.JetLagPrimary.COLOR
        )
        moveToFolderButton.setIcon(ContextCompat.getDrawable(moveToFolderButton.context, R.drawable.files_folder_new), true, true)
        moveToFolderButton.setOnClickListener {
            // Only the nav host's first fragment is checked; that is the destination currently
            // shown. With no fragment, or one of another type, the tap does nothing.
            val currentFragments = (childFragmentManager.findFragmentById(R.id.folder_list_nav_host_fragment) as NavHostFragment)
                .childFragmentManager.fragments
            if (currentFragments.firstOrNull() is MoveToFolderFragment) {
                (currentFragments.first() as MoveToFolderFragment).acceptMove()
            } else if (currentFragments.firstOrNull() is CreateFolderFragment) {
                (currentFragments.first() as CreateFolderFragment).createFolder()
            }
        }

        if (settingsProvider.isPublicFoldersEnabled()) {
            publicFoldersNoteTextView.isVisible = true
            val publicFolderNoteString = resources.getString(R.string.knowledge_why_public_folder)
            val spannablePublicFolderNote = SpannableString(publicFolderNoteString)
            val boldColorSpan = ForegroundColorSpan(
                ColorPalette.JetLagPrimary.COLOR.enabled.background.resolve(isDarkMode)
            )
            // The colour and bold spans cover only the note string. The space and badge text
            // appended below sit outside these exclusive spans and keep the view's plain style.
            spannablePublicFolderNote.setSpan(
                boldColorSpan,
                0,
                publicFolderNoteString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val boldStyleSpan = StyleSpan(Typeface.BOLD)
            spannablePublicFolderNote.setSpan(
                boldStyleSpan,
                0,
                publicFolderNoteString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Only LIGHT forces light mode on the note view; any other theme leaves the view's own
            // mode setting unchanged.
            if (folderArguments.theme == ThemeMode.LIGHT) {
                publicFoldersNoteTextView.setDarkMode(false)
            }
            publicFoldersNoteTextView.setTextColor(ColorPalette.JetLagIcon.INACTIVE)
            publicFoldersNoteTextView.setTypographyApiModel(
                TypographyModel(
                    Typography.T3,
                    FontWights.MEDIUM
                )
            )

            val text = SpannableStringBuilder()
                .append(spannablePublicFolderNote)
                .append(' ')
                .append(publicFoldersNoteTextView.resources.getString(R.string.private_folder_nudge_badge))
            publicFoldersNoteTextView.text = text
        } else {
            publicFoldersNoteTextView.isVisible = false
        }

        // Missing arguments or a missing key both give false, so the back button stays hidden by
        // default.
        val addBackButton = arguments?.getBoolean("MoveToFolderBottomSheetFragment.is_with_back_button").orFalse()
        backButtonImageView.imageTintList =
            ColorStateList.valueOf(ColorPalette.JetLagIcon.ENABLED.resolve(isDarkMode))

        backButtonImageView.isVisible = addBackButton
        if (addBackButton) {
            backButtonImageView.setOnClickListener {
                getNavController().popBackStack()
            }
            // Consuming only the key-up of BACK keeps that press away from the dialog's default
            // back handling, so back steps up one folder instead of closing the sheet. Without the
            // back button, the dialog handles back as usual.
            dialog?.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getNavController().popBackStack()
                    true
                } else {
                    false
                }
            }
        }

        closeButtonImageView.imageTintList =
            ColorStateList.valueOf(ColorPalette.JetLagIcon.ENABLED.resolve(isDarkMode))
        // Reports whether the paste button was enabled at the moment of closing, so the shared
        // view model can restore that state.
        closeButtonImageView.setOnClickListener {
            dismiss()
            activityViewModel.onDismissMoveToFolder(enablePasteButtonOnDismiss = binding.pasteButton.isEnabled)
        }
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        // Every state other than ENABLED disables the button.
        viewModel.folderToMoveStateFlowCollector
            .onEach {
                binding.pasteButton.isEnabled =
                    it == MoveToFolderStore.State.MoveToFolderButtonState.ENABLED
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The emitted value is ignored: any emission closes the sheet. dismissAllowingStateLoss
        // avoids the exception a normal dismiss throws after the state has been saved.
        viewModel.folderCreationStateFlowCollector
            .onEach {
                dismissAllowingStateLoss()
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.move_to_folder_bottom_sheet, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1234 with RESULT_OK is handled; any other result leaves the sheet
        // open.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            data?.also {
                // From API 33 the typed getParcelableExtra is used. Older versions read the extra
                // untyped and use a safe cast, so a value of another type becomes null.
                val folder = if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra("folder", FileItem.Folder::class.java)
                } else {
                    it.getParcelableExtra<Parcelable>("folder") as? FileItem.Folder
                }
                // A null folder skips the toast and the refresh, but the sheet is still dismissed
                // below because the result was OK.
                if (folder != null) {
                    ToastMessages.show(
                        activity,
                        getString(R.string.folder_created_message).format(folder.name)
                    )
                    viewModel.refreshFolders()
                }
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns the application-wide context from the provider, not this fragment's own context.
     */
    fun provideContext(): Context = AppContextProvider.getContext()
}
