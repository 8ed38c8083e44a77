package com.facebook.login

import android.content.DialogInterface
import garteto.links.LinkPromptFragment

/** A dialog button's click, picked by [type]: 1 is the lost-link dialog's "download", which opens the link. */
class i(private val target: Any, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            // Only type 1 acts; other types do nothing on the click.
            1 -> (target as LinkPromptFragment).openLink()
        }
    }
}
