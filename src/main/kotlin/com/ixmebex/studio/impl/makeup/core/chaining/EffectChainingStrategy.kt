package com.ixmebex.studio.impl.makeup.core.chaining

import com.ixmebex.studio.impl.makeup.core.chaining.EffectChainItem.CategoryItem
import com.ixmebex.studio.impl.makeup.core.chaining.EffectChainItem.EffectItem
import com.renlenex.effect.core.ChainedEffect
import com.renlenex.effect.core.EffectEntity
import com.renlenex.effect.core.EffectInput
import com.renlenex.effect.core.EffectParamsStore
import com.renlenex.effect.core.EffectResult
import com.renlenex.effect.core.EffectType
import com.renlenex.effect.core.InputData
import com.renlenex.effect.core.MakeupEffect
import com.renlenex.picore.effects.FXEffect
import com.renlenex.picore.x.value.virtual.RXVirtualImageARGB8
import garteto.state.EffectChainState

/**
 * Chains makeup effects over a source image: each effect is a node in the [chain]'s slot of its category, reading the
 * node before it; the result is the last node's output. How a new effect is wired in is the subclass's [chainEffect].
 */
abstract class EffectChainingStrategy(
    effectFactory: ((String) -> MakeupEffect)?,
    chainExecutor: EffectChainExecutor?,
    chain: EffectChainState?,
    paramsStore: EffectParamsStore<InputData.Data>?,
) {
    /**
     * By default the effect is made by MakeupEffect's constructor from its name.
     */
    protected val effectFactory = EffectFactory(effectFactory ?: ::MakeupEffect)
    protected val chainExecutor = chainExecutor ?: EffectChainExecutor()
    /**
     * The default chain has one empty slot per ordered category, in that order.
     */
    private val chain = chain ?: EffectChainState(OrderedEffectChainingStrategy.orderedCategories.mapTo(mutableListOf()) { CategoryItem(it) })
    private val paramsStore = paramsStore ?: EffectParamsStore()
    /**
     * Effects are keyed by effectId and are held only while their item is in the chain.
     */
    private val effects = mutableMapOf<String, MakeupEffect>()
    private var source: RXVirtualImageARGB8? = null

    /** The effect added last, until it is removed. */
    protected var currentEffect: EffectItem? = null

    val buildChain: EffectChainState get() = chain

    class EffectFactory(private val make: (String) -> MakeupEffect) {
        fun create(name: String) = make(name)
    }

    abstract suspend fun chainEffect(inputData: EffectInput.Data, onProgress: (Float, EffectInput.Data?) -> Unit): EffectInput.Data?

    abstract suspend fun removeEffect(imageARGB8: RXVirtualImageARGB8?)

    open fun isEnabled() = true

    protected fun findEffectItem(category: String): EffectItem? = chain.items.firstOrNull { it is EffectItem && it.categoryId == category } as EffectItem?

    protected fun findCategoryIndex(category: String): Int? = chain.items.indexOfFirst { it.categoryId == category }.takeIf { it >= 0 }

    /** [item] in slot [index]; an emptied slot's next effect then reads the effect before the slot, else the source. */
    protected fun setChainItem(index: Int, item: EffectChainItem) {
        // The old effect is dropped from the map before its slot is overwritten.
        if (item is CategoryItem) (chain.items[index] as? EffectItem)?.let { effects.remove(it.effectId) }
        chain.items[index] = item
        if (item is CategoryItem) {
            // The current effect is cleared when its own category is emptied.
            if (currentEffect?.categoryId == item.categoryId) currentEffect = null
            rewireAfter(index, lastEffectBefore(index)?.fxEffect)
        }
    }

    private fun rewireAfter(index: Int, node: FXEffect?) {
        // Only the first effect after the slot is rewired. Later ones keep reading their
        // predecessor.
        val next = chain.items.drop(index + 1).firstOrNull { it is EffectItem } as EffectItem? ?: return
        // The lambda reads source at render time, so a later swapInput is used.
        if (node != null) next.chainedEffect.priorEffect = node else next.chainedEffect.setInputProviderFunction { source }
    }

    /**
     * [effect] made into a node wired as [inputData] says and put in the chain: in its category's empty slot, else just
     * before the category's effect (which [onOutput], given the node, rewires), else (a category the chain lacks) at
     * the end; an effect placed in a slot is read by the next effect.
     */
    protected suspend fun applyEffect(
        effect: MakeupEffect,
        inputData: EffectInput.Data,
        onProgress: (Float, EffectInput.Data?) -> Unit,
        onOutput: suspend (FXEffect) -> Unit = {},
    ): EffectInput.Data {
        val fxEffect = FXEffect(effect::render)
        val index = findCategoryIndex(inputData.categoryId)
        // For a category the chain lacks, the previous node is the chain's last effect.
        val previousOutput = lastEffectBefore(index ?: chain.items.size)
        // A prior effect reads the raw source, not the chain.
        val prior = inputData.priorEffect?.invoke()?.also { it.input = { source } }
        // Inputs take this precedence: postSet, then prior, then inputProvider, then the previous
        // node, then source.
        fxEffect.input = when {
            inputData.postSet != null -> ({ inputData.postSet })
            prior != null -> ({ prior.output() })
            inputData.inputProvider != null -> ({ inputData.inputProvider.invoke(source, previousOutput?.fxEffect?.output()) })
            previousOutput != null -> ({ previousOutput.fxEffect.output() })
            else -> ({ source })
        }
        val item = EffectItem(inputData.categoryId, inputData.effectId, effect.name, fxEffect, ChainedEffect(fxEffect), EffectType.MAKEUP)
        when {
            index == null -> chain.items.add(item)
            // Filling an empty slot makes the next effect read this one. The other branches leave
            // rewiring to onOutput.
            chain.items[index] is CategoryItem -> chain.items[index] = item.also { rewireAfter(index, fxEffect) }
            else -> chain.items.add(index, item)
        }
        effects[inputData.effectId] = effect
        currentEffect = item
        onOutput(fxEffect)
        // Progress is reported once, as complete.
        onProgress(1f, inputData)
        return inputData
    }

    private fun lastEffectBefore(index: Int): EffectItem? = chain.items.take(index).lastOrNull { it is EffectItem } as EffectItem?

    /** The makeup [entity] chained in, its effect's parameters set by [changeParams]. */
    suspend fun applyEffect(entity: EffectEntity.Makeup, changeParams: suspend (MakeupEffect) -> Unit) {
        // Progress is ignored here.
        chainEffect(EffectInput.Data(entity.categoryId, entity.effectId, entity.effectName)) { _, _ -> }
        // Parameters change only if chainEffect registered the effect under this id.
        effects[entity.effectId]?.let { changeParams(it) }
    }

    /** The chain's output over [image], which becomes its source. */
    fun buildResult(image: RXVirtualImageARGB8?): RXVirtualImageARGB8? {
        // The source is set before rendering, so nodes that read it see this image.
        source = image
        // With no effect in the chain, the image comes back unchanged.
        return (chain.items.lastOrNull { it is EffectItem } as EffectItem?)?.fxEffect?.output() ?: image
    }

    suspend fun process(image: RXVirtualImageARGB8): RXVirtualImageARGB8? = chainExecutor.execute(null) { buildResult(image) }

    fun swapInput(image: RXVirtualImageARGB8) {
        source = image
    }

    /** The input's effect chained in, its parameters set by [setParams], and the chain rendered over the input's image. */
    suspend fun runWithParams(inputData: InputData.Data, setParams: suspend (EffectParamsStore<InputData.Data>) -> Unit): EffectResult {
        // Each effectId is chained only once. Later calls just reset parameters and render.
        if (effects[inputData.effectId] == null) chainEffect(inputData.effect) { _, _ -> }
        applyParams(inputData, setParams)
        return EffectResult(EffectResult.ImageResult.Changed(process(inputData.image), true))
    }

    /** Whether the input's image replaced the chain's source; if so its parameters are set again by [setParams]. */
    suspend fun checkSwapped(inputData: InputData.Data, setParams: suspend (EffectParamsStore<InputData.Data>) -> Unit): Boolean {
        // This compares identity, so an equal but distinct image counts as a swap.
        if (source === inputData.image) return false
        swapInput(inputData.image)
        applyParams(inputData, setParams)
        return true
    }

    private suspend fun applyParams(inputData: InputData.Data, setParams: suspend (EffectParamsStore<InputData.Data>) -> Unit) {
        setParams(paramsStore)
        // An effect not in the chain gets nothing. Only the store is updated.
        effects[inputData.effectId]?.params?.putAll(paramsStore.params(inputData.effectId))
    }

    /** The parameters of the effect added last. */
    fun currentParams(): Map<String, Any> = currentEffect?.let { effects[it.effectId]?.params }.orEmpty()
}
