/*
 * Shows one page of the user's files and drives it through a FilesStore built for the page's
 * arguments. The view sends intents to the store and renders each state the store emits: the list,
 * filters, toolbar, refresh spinner and empty or error views. One-off labels scroll the list or
 * open the folder creation sheet. Option results come through the cloud-project options launcher,
 * and a finished upload triggers a refresh. The store lives as long as the fragment and is
 * disposed in onDestroy.
 */
package com.renlenex.userProjects.internal.files

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import android.content.res.Configuration
import androidx.recyclerview.widget.LinearLayoutManager
import com.renlenex.userProjects.internal.files.adapter.FileItemsAdapter
import garteto.items.ListItem
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renlenex.userProjects.api.files.FileItem
import com.renlenex.userProjects.api.files.UserFilesArguments
import com.renlenex.userProjects.internal.files.folders.create.CreateEditFolderFragment
import com.renlenex.userProjects.internal.myFilesArguments
import com.renlenex.userProjects.internal.files.store.FilesIntent
import com.renlenex.userProjects.internal.files.store.FilesLabel
import com.renlenex.userProjects.internal.files.store.FilesStore
import garteto.content.ContentItem
import garteto.loadstate.Failure
import garteto.loadstate.Loading
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.renlenex.userProjects.internal.contentItemPreview.ContentItemPreviewSharedViewModel
import com.renlenex.userProjects.internal.manager.ItemDestination
import com.renlenex.userProjects.internal.manager.itemClickProcess.ItemClickProcessor
import com.renlenex.userProjects.internal.files.analytics.FilesAnalyticsManager
import com.renlenex.userProjects.internal.files.filters.FiltersContentView
import garteto.databinding.FilesFragmentBinding
import android.content.Intent
import androidx.core.os.bundleOf
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.internal.UserProjectsActivity
import garteto.actions.StorageInfoClickAction
import garteto.binding.BottomActionBarBinding
import garteto.binding.ToolbarBinding
import garteto.projects.SharingDependency
import com.renlenex.userProjects.internal.onboarding.RealFilesOnboardingTooltipManager
import garteto.storage.StorageUsageInfoManager
import garteto.toolbar.OnBackClickListener
import androidx.activity.result.contract.ActivityResultContracts
import androidx.work.WorkInfo
import garteto.uploaditems.UploadSource
import garteto.optionsLauncher.CloudProjectOptionsLauncher
import garteto.result.OperationResult
import garteto.userprojects.RemoveResult
import garteto.userprojects.RenameResult

/** My Files: one folder's items (or those shared with the user), loaded page by page through [FilesStore]. */
class UserFilesFragment : Fragment(R.layout.fragment_user_files) {
    /**
     * Arguments under KEY_ARGS win; without them the default My Files arguments are used, fixed at
     * first read.
     */
    val args: UserFilesArguments by lazy { arguments?.getParcelable(KEY_ARGS) ?: myFilesArguments(requireContext()) }
    /**
     * One store per fragment instance, made by the Koin factory from args on first use.
     */
    val store: FilesStore by lazy { get { parametersOf(args) } }
    private val uploadManager by lazy { UserFilesInjectFileUploadManager(this, null, null)() }
    /**
     * Registered as the fragment is constructed, as the activity result API requires before the
     * fragment starts. A cancelled pick gives a null uri and is ignored.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri ?: return@registerForActivityResult
        val source = UploadSource(args.analyticParams.sid, args.analyticParams.origin, 0, false)
        // The MIME type's top-level part picks the kind. "image/png" gives "photo" and "video/mp4"
        // gives "video"; any other or unknown type gives null.
        val kind = requireContext().contentResolver.getType(uri)?.substringBefore('/')
        uploadManager.upload(uri, store.state.value.folderId, source, if (kind == "image") "photo" else kind?.takeIf { it == "video" })
        // an upload that has finished shows up in the list
        if (!observingUploads) uploadManager.uploadState.observe(viewLifecycleOwner) { works ->
            if (works.any { it.state == WorkInfo.State.SUCCEEDED && finishedUploads.add(it.id) }) store.accept(FilesIntent.Refresh)
        }
        // Set after the first pick so later picks add no second observer. finishedUploads.add is
        // false for an id already seen, so each finished upload refreshes the list once.
        observingUploads = true
    }
    /**
     * Resolved with this fragment and the page's analytics params as Koin parameters.
     */
    private val optionsLauncher: CloudProjectOptionsLauncher by lazy { get { parametersOf(this, args.analyticParams) } }
    private val adapter by lazy {
        // Night mode is read from the configuration once, when the adapter is first built.
        val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        // The adapter reads view type and selection from the store's latest state each time it
        // asks. The trailing lambda sends a project to the cloud-project options launcher and any
        // other item to clickActionManager.showOptions.
        FileItemsAdapter(FileItemsAdapter.Params({ store.state.value.viewType }, night, { store.state.value.isSelecting }, ::onItemClick) {
            if (it is FileItem.Project) optionsLauncher.launchOptionsMenu(this, it) else clickActionManager.showOptions(it)
        })
    }

    fun filesStore(): FilesStore = store
    /**
     * Set in onViewCreated; reading it earlier throws.
     */
    lateinit var binding: garteto.databinding.FilesContentBinding
    val filterAnalyticsLazy = lazy { garteto.filesanalytics.FilterAnalytics() }

    /** The menus and bar buttons of the screen. */
    internal val clickActionManager: ClickActionManager by lazy { get { parametersOf(this, store, analyticsManager()) } }

    private val itemClickProcessor: ItemClickProcessor by lazy { get() }
    private val previewViewModel: ContentItemPreviewSharedViewModel by activityViewModel()

    /** A click on an item: the checks, then its folder, the editor or its preview. */
    fun open(item: FileItem) = itemClickProcessor.handleItemClick(this, ItemClickProcessor.Params(
        item, args.analyticParams, store.state.value.folderId, args.destination, args.mode, args.pageType, args.viewType,
        args.pageType == com.renlenex.userProjects.api.files.PageType.SHARED_WITH_ME, previewViewModel,
    ), ItemDestination.NavigationTarget("my_files"))

    /** While selecting, a click selects the item or leaves it out again; else it opens the item. */
    private fun onItemClick(item: FileItem) {
        val state = store.state.value
        // Selection is keyed by item id, so two items with the same id share one selection state.
        if (state.isSelecting) store.accept(FilesIntent.SelectItem(item, item.id, !state.selectedItems.containsKey(item.id))) else open(item)
    }

    /** The other page (the user's files or those shared with them), on top. */
    private fun switchPage(current: UserFilesArguments, pageType: PageType): UserFilesArguments {
        // The other page gets the default arguments for pageType but keeps the current toolbar
        // config with the back button allowed, and opens in a new UserProjectsActivity.
        val switched = myFilesArguments(requireContext(), pageType).copy(toolbarConfig = current.toolbarConfig.copy(isAllowedBackButton = true))
        startActivity(userProjectsIntent(R.id.user_files_fragment, bundleOf(KEY_ARGS to switched)))
        return switched
    }

    /**
     * Puts the start destination id into the given bundle, changing that bundle in place, and
     * sends it under "key_args".
     */
    private fun userProjectsIntent(start: Int, args: Bundle = Bundle()) = Intent(requireContext(), UserProjectsActivity::class.java)
        .putExtra("key_args", args.apply { putInt("start_destination_id", start) })

    /**
     * Ids of uploads already seen as succeeded. They are kept across views, so each finished
     * upload refreshes the list once per fragment.
     */
    private val finishedUploads = mutableSetOf<java.util.UUID>()
    private var observingUploads = false

    /**
     * Each read resolves the manager again and reassigns args.analyticParams to it.
     */
    val analyticsManager: FilesAnalyticsManager get() = analyticsManager()

    /**
     * The view model is built with the page origin as its parameter; the cast requires the
     * provider to yield a FilesAnalyticsManager.
     */
    private fun analyticsManager() =
        (UserFilesViewModelProvider(this, null, { this }, null, { parametersOf(args.analyticParams.origin) })() as FilesAnalyticsManager)
            .also { it.analyticParams = args.analyticParams }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.user_files_list)
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.user_files_refresh)
        val empty = view.findViewById<TextView>(R.id.user_files_empty)
        val error = view.findViewById<TextView>(R.id.user_files_error)
        binding = garteto.databinding.FilesContentBinding(garteto.databinding.FilesContentBinding.Content(
            garteto.databinding.FilesContentBinding.FilesList(list, listOf(error, empty)), error, empty,
        ))
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Asks for the next page when the last visible row is the adapter's last item, more items
        // exist and no load is running. With 20 items, showing position 19 sends LoadMore; while
        // items are Loading, further scrolls send nothing.
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val state = store.stateFlow.value
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (state.hasMoreItems && state.items !is Loading && last >= adapter.itemCount - 1) store.accept(FilesIntent.LoadMore)
            }
        })
        refresh.setOnRefreshListener { store.accept(FilesIntent.Refresh) }
        // A new view has no upload observer yet, so the next pick must add one.
        observingUploads = false
        val filters = FiltersContentView(FilesFragmentBinding.bind(view), store, analyticsManager(), viewLifecycleOwner)
        val toolbar = UserFilesToolbarView(
            ToolbarBinding.bind(view), BottomActionBarBinding.bind(view), store, clickActionManager, analyticsManager(),
            CommonDependencyInjector(this, null, null)() as SharingDependency, args,
            FilesDependencyInjector(this, null, null)() as RealFilesOnboardingTooltipManager, uploadManager, get(),
            StorageInfoClickAction { startActivity(userProjectsIntent(R.id.storage_info_fragment)) },
            UserFilesInjectCommonService(this, null, null)(), get(), ::switchPage,
            StorageUsageInfoManager(get(), viewLifecycleOwner.lifecycleScope), viewLifecycleOwner,
            OnBackClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() },
        )
        view.findViewById<View>(R.id.user_files_new_folder).setOnClickListener { store.accept(FilesIntent.CreateNew) }
        // Any MIME type can be picked; the kind is worked out after the pick.
        view.findViewById<View>(R.id.user_files_upload).setOnClickListener { pickFile.launch(arrayOf("*/*")) }
        // A created folder comes back under the result key and is added to the list.
        childFragmentManager.setFragmentResultListener(CreateEditFolderFragment.RESULT_KEY, viewLifecycleOwner) { key, result ->
            result.getParcelable<FileItem>(key)?.let { store.accept(FilesIntent.AddItem(it)) }
        }
        // An edited folder is renamed in place with its new title.
        childFragmentManager.setFragmentResultListener(CreateEditFolderFragment.EDIT_RESULT_KEY, viewLifecycleOwner) { key, result ->
            result.getParcelable<FileItem>(key)?.let { store.accept(FilesIntent.RenameItem(it, it.title)) }
        }
        observeOptionResults()
        // Every state emission re-renders filters, toolbar, spinner and list, until the view's
        // lifecycle scope ends.
        store.stateFlow.onEach { state ->
            filters.accept(state)
            toolbar.accept(state)
            refresh.isRefreshing = state.isRefreshing
            // When the items hold no data, the list is submitted empty.
            val items = state.items.dataOrNull().orEmpty()
            adapter.submitList(items.map {
                // Files become file rows; both header kinds become titled header rows keyed by
                // their ids.
                when (it) {
                    is ContentItem.File -> ListItem.FileListItem(it.fileItem)
                    is ContentItem.FoldersHeader -> ListItem.Header(it.id, getString(R.string.user_files_folders))
                    ContentItem.FilesHeader -> ListItem.Header(it.id, getString(R.string.user_files_files))
                }
            })
            // While items are loading, the list's empty view is cleared; otherwise the rest of the
            // rendering is handed to a runnable with this state, the fragment and the items.
            if (state.items is Loading) binding.content.filesList.setEmptyView(null)
            else com.facebook.login.TaskRunnable(state, 14, this@UserFilesFragment, items).run()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Labels are one-off events: a scroll to the top, or the folder creation sheet for the
        // current folder. Other labels are ignored here.
        store.labels.onEach {
            when (it) {
                FilesLabel.ScrollToTop -> list.scrollToPosition(0)
                FilesLabel.OpenCreateFlow -> CreateEditFolderFragment.newInstance(store.state.value.folderId, args.analyticParams.sid)
                    .show(childFragmentManager, CreateEditFolderFragment.RESULT_KEY)
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** The long-press options' results update the list. */
    private fun observeOptionResults() {
        // Finds the renamed item among the loaded files by id. A result that is not a success, or
        // that names an item not loaded, changes nothing.
        optionsLauncher.observeRenameResult(this) { result ->
            val item = store.state.value.items.dataOrNull().orEmpty().filterIsInstance<ContentItem.File>()
                .firstOrNull { it.fileItem.id == (result as? RenameResult.RenamedSuccessfully)?.id }?.fileItem
            if (item != null) store.accept(FilesIntent.RenameItem(item, (result as RenameResult.RenamedSuccessfully).newName))
        }
        // Only successful removals drop items, all the deleted ones in one intent.
        optionsLauncher.observeRemoveResult(this) { if (it is RemoveResult.RemovedSuccessfully) store.accept(FilesIntent.RemoveItems(it.deletedItems)) }
        // A successful duplicate is added to the list; other results are ignored.
        optionsLauncher.observeDuplicateResult(this) { if (it is OperationResult.Success) store.accept(FilesIntent.AddItem(it.data)) }
        // A move reloads the page rather than editing the list.
        optionsLauncher.observeMoveToFolderResult({ store.accept(FilesIntent.Refresh) }, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The store is released with the fragment, not its view, since it outlives view
        // recreation.
        store.dispose()
    }

    companion object {
        const val KEY_ARGS = "UserFilesFragment.KEY_ARGS"
    }
}
