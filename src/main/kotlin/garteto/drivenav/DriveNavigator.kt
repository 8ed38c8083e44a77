package garteto.drivenav

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.renlenex.userProjects.internal.files.UserFilesFragment

/** Opens the drive's files by category over the screen that [View] belongs to. */
class DriveNavigator {
    fun openCategories(view: View) {
        // Needs a FragmentActivity as the view's context; otherwise nothing opens.
        val activity = view.context as? FragmentActivity ?: return
        // It goes on the back stack, so back removes it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UserFilesFragment()).addToBackStack("drive_categories").commit()
    }
}
