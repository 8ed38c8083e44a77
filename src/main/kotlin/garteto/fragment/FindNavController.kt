package garteto.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/** The navigation controller of the graph that holds this fragment. */
fun Fragment.findNavController() = NavHostFragment.findNavController(this)
