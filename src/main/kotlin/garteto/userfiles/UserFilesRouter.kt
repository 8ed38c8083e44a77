package garteto.userfiles

import android.os.Bundle
import androidx.navigation.NavController
import com.renlenex.userProjects.api.files.PageType

/** Where the My Files tab goes once the user may see the files. */
interface UserFilesRouter {
    /**
     * A null arguments Bundle passes no arguments.
     */
    fun navigateToMediaContent(navController: NavController, currentScreen: PageType, arguments: Bundle?)
}
