package garteto.uikit

import android.content.Context
import android.widget.Toast
import com.renlenex.studio.R

/** The longest name that a folder may be given. */
fun resolveMaxFolderSize(context: Context): Int = context.resources.getInteger(R.integer.user_files_max_folder_size)

fun showToast(context: Context?, text: String) {
    // A null context shows nothing.
    context ?: return
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
