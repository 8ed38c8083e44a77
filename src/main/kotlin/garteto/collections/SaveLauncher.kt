package garteto.collections

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.renlenex.collections.CollectionActivity
import com.renlenex.collections.CollectionSaveParams

object SaveLauncher {
    /** Opens the collections screen to save the item of [params] to a collection. */
    fun showSaveToCollection(fragment: Fragment, anchor: View?, params: CollectionSaveParams) {
        // Falls back to the anchor's context when the fragment is detached; with neither, nothing
        // opens.
        val context = fragment.context ?: anchor?.context ?: return
        context.startActivity(Intent(context, CollectionActivity::class.java).putExtra(CollectionActivity.EXTRA_SAVE_PARAMS, params))
    }
}
