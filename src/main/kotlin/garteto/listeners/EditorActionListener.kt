package garteto.listeners

import android.view.KeyEvent
import android.widget.TextView
import garteto.databinding.CountryCodeSelectionBinding

/** Own editor-action listeners that share this name, told apart by [kind]. 1: the search is done: its text goes to the search bar and the search view closes. */
class EditorActionListener(private val binding: CountryCodeSelectionBinding, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other kinds return false, leaving the action to the text view's default handling; kind 1
        // consumes every action.
        if (kind != 1) return false
        binding.searchBar.setText(view.text)
        binding.search.hide()
        return true
    }
}
