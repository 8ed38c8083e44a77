/*
 * A four-argument function reference bound to a SubscriptionNewGoldFragment; invoking it hands the
 * click arguments to SafeExecutor inside an ItemClickCallback and then turns off the shared
 * loading state.
 */
package com.renlenex.subscription.newgold

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl
import garteto.newgold.ItemClickCallback
import garteto.util.SafeExecutor

internal class InitCategoriesItemClickFunction(receiver: Any) : FunctionReferenceImpl(4, receiver, SubscriptionNewGoldFragment::class.java, "onItemClicked", "onItemClicked(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", 0), Function4<String, String, String, String, Any?> {
    override fun invoke(key: String, p2: String, p3: String, p4: String) {
        val frag = this.receiver as SubscriptionNewGoldFragment
        frag.run {
            // A detached fragment (null activity) or a finishing activity skips everything, so the
            // loading flag is left as it was.
            activity?.let { act ->
                if (act.isFinishing) return
                SafeExecutor.execute(key, ItemClickCallback(
                    frag, act, p2, p3, p4))
                // Loading is switched off only after the callback has been passed to SafeExecutor.
                commonViewModel.setLoading(false)
            }
        }
    }
}
