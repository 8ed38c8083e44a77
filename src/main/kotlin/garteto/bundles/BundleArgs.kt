package garteto.bundles

import android.os.Bundle
import androidx.annotation.RequiresApi
import com.renlenex.userProjects.internal.files.folders.move.MoveToFolderFragment

/** A move-to-folder level's arguments from a bundle, read with the typed lookup of API 33. */
object BundleArgs {
    /**
     * The typed getParcelable exists only from API 33, so callers must check the SDK level first.
     * Gives null when the key is missing.
     */
    @RequiresApi(33)
    @JvmStatic
    fun readArguments(bundle: Bundle): MoveToFolderFragment.Arguments? =
        bundle.getParcelable(MoveToFolderFragment.KEY_ARGS, MoveToFolderFragment.Arguments::class.java)
}
