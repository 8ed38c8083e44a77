/*
 * Defines a generic mapper type and the mapper that turns a settings trial rundown into its
 * entity.
 */
package garteto.subscription

import garteto.trialrundown.TrialRundown
import garteto.trialrundown.TrialRundownEntity

/** Turns one settings type into what a screen shows. */
fun interface Mapper<I, O> {
    fun map(input: I): O

    /**
     * A null input gives null without calling map.
     */
    fun mapIfNotNull(input: I?): O? = input?.let(::map)

    companion object {
        fun <I, O> map(mapper: Mapper<I, O>, input: I): O = mapper.map(input)
    }
}

object TrialRundownMappers {
    val trialRundownMapper = Mapper<TrialRundown, TrialRundownEntity> {
        // Missing steps or plan buttons are passed on as empty lists.
        TrialRundownEntity(it.title, it.steps.orEmpty(), it.plan?.buttons.orEmpty())
    }
}
