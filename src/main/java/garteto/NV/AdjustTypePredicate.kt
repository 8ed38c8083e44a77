/*
 * Untyped form of the adjust-type filter; the argument is cast to EffectItem2, so a null or
 * other-typed value throws at the cast.
 */
package garteto.NV

import garteto.fH.EffectItem2

class AdjustTypePredicate(val matchesAdjust: Boolean): (Any?) -> Boolean {


    override fun invoke(old: Any?): Boolean {
        val item = old as EffectItem2
        return if(matchesAdjust) item.type == "adjust" else item.type != "adjust"
    }

}
