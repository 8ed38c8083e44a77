/*
 * When invoked, runs the fragment's AI tools executor with both view models, the view lifecycle
 * owner and an execute callback, and does nothing if no executor is set.
 */
package com.ixmebex.studio.impl.auto

import com.ixmebex.studio.impl.common.errorHandling.ApplyType

class AutoToolApplyCallback(private val fragment: AutoToolFragment) : Function1<ApplyType, Unit> {
    override fun invoke(type: ApplyType) {
        val execution = fragment.aiToolsExecutor ?: return
        execution.execute(
            fragment.provideViewModel(),
            fragment.provideSharedViewModel(),
            fragment.viewLifecycleOwner,
            AutoToolExecuteCallback(fragment)
        )
    }
}
