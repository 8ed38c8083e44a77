/*
 * Maps an apply outcome to an action: an error goes to the tools holder view model, a success runs
 * the tool executor with an AutoFragmentExecutionCallback, and any other value does nothing.
 */
package com.ixmebex.studio.impl.blemishFix.presentation

import com.ixmebex.studio.impl.common.errorHandling.ApplyType

class ApplyTypeHandler(private val fragment: BlemishFixAutoFragment) : (ApplyType) -> Unit {
    override fun invoke(onApplyType: ApplyType): Unit {
        when (onApplyType) {
            ApplyType.Error -> fragment.getToolsHolderViewModel()?.onApplyError()
            // Skipped silently when toolExecutor is null.
            ApplyType.Success -> this.fragment.toolExecutor?.execute(
                this.fragment.getOnlineToolExecutionViewModel(),
                fragment.getBeautifySharedViewModel(),
                fragment.viewLifecycleOwner,
                AutoFragmentExecutionCallback(this.fragment)
            )
            else -> {}
            }
        return Unit
        }
}
