package garteto.fragmentutils

import android.content.Context
import androidx.fragment.app.Fragment

/** The context of the activity that hosts [fragment]. */
fun hostContext(fragment: Fragment): Context = fragment.requireActivity()
