/*
 * Shows the followed hashtags as a plain ListView built in code, with no layout file.
 */
package garteto.connections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment

/** The hashtags that the profile follows (argument "key.user.hashtag"), each as "#tag". */
class FollowingHashtagsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing arguments bundle or list gives an empty list; each tag gets a "#" prefix, so
        // "art" shows as "#art".
        val tags = arguments?.getStringArrayList("key.user.hashtag").orEmpty().map { "#$it" }
        return ListView(inflater.context).apply { adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, tags) }
    }
}
