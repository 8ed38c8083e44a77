package garteto.owner

import androidx.fragment.app.Fragment
import com.ixmebex.studio.impl.BeautifyEditorActivity

/** What a screen's Koin scope is named after: [source] is the id of the editor that it belongs to. */
class ScopeOwner(val source: Any?)

/**
 * The fragment must be attached, because requireActivity throws otherwise. The source is null when
 * the intent has no editor id.
 */
object ScopeOwners {
    /** The scope owner of [fragment]: the editor that shows it. */
    fun from(fragment: Fragment): ScopeOwner = ScopeOwner(fragment.requireActivity().intent.getStringExtra(BeautifyEditorActivity.EXTRA_EDITOR_ID))
}
