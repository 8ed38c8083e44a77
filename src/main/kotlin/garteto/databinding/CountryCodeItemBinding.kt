/*
 * Inflates one country code row and holds its radio button, found by id under the row's root.
 */
package garteto.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.renlenex.studio.R

/** The views of layout country_code_item. */
class CountryCodeItemBinding(val root: View, val radioButton: RadioButton) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CountryCodeItemBinding {
            val root = inflater.inflate(R.layout.country_code_item, parent, false)
            // When attaching with a null parent, the row stays unattached and is only returned.
            if (attachToParent) parent?.addView(root)
            return CountryCodeItemBinding(root, root.findViewById(R.id.radioButton))
        }
    }
}
