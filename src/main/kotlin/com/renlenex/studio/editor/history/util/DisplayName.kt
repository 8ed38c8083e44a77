package com.renlenex.studio.editor.history.util

import garteto.history.ActionResult

/** The step's name as the player shows it: "remove_background" reads "Remove background". */
fun toDisplayName(action: ActionResult): String =
    action.name.replace('_', ' ').trim().replaceFirstChar { it.uppercaseChar() }
