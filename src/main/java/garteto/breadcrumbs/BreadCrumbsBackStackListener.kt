/*
 * Rebuilds the breadcrumb list each time navigation changes destination and submits it to the
 * adapter. It takes the back stack up to and including the current entry. It reads each entry's
 * folder arguments from its bundle and maps them to UI models whose ids are the folder ids.
 */
package garteto.breadcrumbs

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.renlenex.userProjects.internal.files.folders.move.MoveToFolderFragment.Arguments
import garteto.bundles.BundleArgs

internal class BreadCrumbsBackStackListener(
    private val adapter: BreadCrumbsAdapter,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // The back stack's flow is updated after the listeners run, so its list still ends at the previous destination
        val current = controller.currentBackStackEntry
        // If the stack is [A, B, C] and the current entry is B, the crumbs are [A, B]; if the
        // current entry D is not in the list yet, it is appended, giving [A, B, C, D].
        val breadCrumbItems = controller.currentBackStack.value
            .let { stack -> stack.indexOf(current).let { if (it >= 0) stack.take(it + 1) else stack + listOfNotNull(current) } }
            .map { backStackEntity ->
                val args: Arguments? = backStackEntity.arguments?.let { bundle ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        BundleArgs.readArguments(bundle) as Arguments?
                    } else {
                        bundle.getParcelable<Parcelable>("MoveToFolderFragment.KEY_ARGS") as? Arguments?
                    }
                }
                // Entries without readable arguments get an empty name and a null id.
                val name = args?.name ?: ""
                // Every crumb is marked selected when the controller reports no previous entry.
                val isSelected = backStackEntity == controller.currentBackStackEntry
                        || controller.previousBackStackEntry == null
                BreadCrumbsUiModel(name, isSelected, args?.folderId)
            } // avoid duplicated items that share the same id
            .distinctBy(BreadCrumbsUiModel::id)
        // distinctBy keeps the first crumb for each id, so all entries without arguments collapse
        // into a single null-id crumb.
        adapter.submitList(breadCrumbItems)
    }
}
