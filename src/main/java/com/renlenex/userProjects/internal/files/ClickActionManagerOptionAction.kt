/*
 * Forwards a chosen option-menu entry, its touch point and a confirmation callback to the handler,
 * targeting the manager's fileItem.
 */
package com.renlenex.userProjects.internal.files

import com.renlenex.userProjects.internal.optionMenu.result.OptionActionResult

internal suspend fun runOptionItemAction(
    clickActionManager: ClickActionManager,
    result: OptionActionResult
) {
    with(clickActionManager) {
        handler.handleOptionsClickActions(
            optionItem = result as OptionActionResult.OptionItem,
            targetItem = fileItem,
            screenLocation = result.touchPoint,
            confirm = optionResultCallback(result)
        )
    }
}
