package com.renlenex.collections.viewmodel

/** How many of a collection's items are selected. */
enum class SelectionState { NONE, SOME, SELECT_ALL }
