package com.renlenex.userProjects.internal

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.navigation.navigation
import com.renlenex.userProjects.api.analytics.AnalyticParams
import com.renlenex.userProjects.api.files.PageType
import com.renlenex.userProjects.api.files.UserFilesArguments
import com.renlenex.userProjects.internal.files.R
import com.renlenex.userProjects.internal.files.UserFilesFragment
import com.renlenex.userProjects.internal.storageInfo.StorageInfoFragment
import com.renlenex.userProjects.internal.userFilesSpace.UserFilesSpaceFragment
import garteto.userfiles.UserFilesRouter
import java.util.UUID

/**
 * The host of the user's files screens: the My Files root (with its sign-in gate) and the files of
 * a folder; its `key_args` name the screen to start at (`start_destination_id`) and its arguments.
 */
class UserProjectsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.user_projects_container })
        // On recreation the fragment manager brings back the NavHostFragment it had, so it is
        // looked up first and a new one is added only on a fresh start. commitNow makes it
        // attached before its navController is used below. Being the primary navigation fragment
        // lets it handle back presses.
        val host = supportFragmentManager.findFragmentById(R.id.user_projects_container) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.user_projects_container, it)
                    .setPrimaryNavigationFragment(it).commitNow()
            }
        // "key_args" is absent when opened through openMyFiles. getInt gives 0 for a missing key,
        // and 0 counts as no start. The start then falls back to the storage-info deep link, and
        // failing that to the My Files root.
        val args = intent.getBundleExtra("key_args")
        // the storage-info deep link (manage storage, from the nav bar's storage widget) opens the storage info page
        val start = args?.getInt("start_destination_id")?.takeIf { it != 0 }
            ?: R.id.storage_info_fragment.takeIf { intent.data?.host == "storage-info" } ?: R.id.user_files_space_fragment
        // The start id chosen above must be one of the destinations declared in this graph.
        val graph = host.navController.createGraph(R.id.user_projects_graph, start) {
            fragment<UserFilesSpaceFragment>(R.id.user_files_space_fragment)
            fragment<StorageInfoFragment>(R.id.storage_info_fragment)
            fragment<com.renlenex.maintabs.MainTabRootFragment>(R.id.main_tab_root_fragment)
            // a folder opens as the files screen again, on top, from the My Files root or from another folder
            action(R.id.user_files_fragment) { destinationId = R.id.user_files_fragment_graph }
            // A nested graph whose start is the files screen, so each navigation to its id pushes
            // a new files screen for the folder in its arguments.
            navigation(R.id.user_files_fragment_graph, R.id.user_files_fragment) {
                fragment<UserFilesFragment>(R.id.user_files_fragment)
            }
        }
        // The whole "key_args" bundle becomes the start destination's arguments, so a files screen
        // started here reads its UserFilesArguments from it.
        host.navController.setGraph(graph, args)
    }
}

/** The arguments of the root of the user's own files. */
fun myFilesArguments(context: Context, pageType: PageType = PageType.FILES) = UserFilesArguments(
    toolbarConfig = UserFilesArguments.ToolbarConfig(context.getString(R.string.user_files_my_files), false),
    analyticParams = AnalyticParams("my_files", "my_files_tab", "", UUID.randomUUID().toString()),
    pageType = pageType,
)

/** After sign-in, the My Files tab shows the files of the page that it was on. */
class RealUserFilesRouter : UserFilesRouter {
    override fun navigateToMediaContent(navController: NavController, currentScreen: PageType, arguments: Bundle?) {
        // With no arguments, the page given as currentScreen opens with the My Files root's
        // arguments.
        navController.navigate(
            R.id.user_files_fragment_graph,
            arguments ?: bundleOf(UserFilesFragment.KEY_ARGS to myFilesArguments(navController.context, currentScreen)),
        )
    }
}

/** Opens the My Files tab, as the app's My Files entry does. */
fun openMyFiles(context: Context) {
    context.startActivity(android.content.Intent(context, UserProjectsActivity::class.java))
}

/** Opens the storage info page of the user's files. */
fun openStorageInfo(context: Context) {
    // Read back by UserProjectsActivity.onCreate as the screen to start at.
    context.startActivity(android.content.Intent(context, UserProjectsActivity::class.java)
        .putExtra("key_args", bundleOf("start_destination_id" to R.id.storage_info_fragment)))
}
