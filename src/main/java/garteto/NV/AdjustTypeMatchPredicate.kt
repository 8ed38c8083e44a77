/*
 * Filters effect items by whether their type equals "adjust", keeping matches when matchesAdjust
 * is true and non-matches otherwise.
 */
package garteto.NV

import garteto.fH.EffectItem2

class AdjustTypeMatchPredicate(val matchesAdjust: Boolean) : Function1<EffectItem2, Boolean> {
    override fun invoke(it: EffectItem2): Boolean {
        return if(matchesAdjust) it.type == "adjust" else it.type != "adjust"
    }

}
