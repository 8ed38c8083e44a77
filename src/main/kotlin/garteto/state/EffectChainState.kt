package garteto.state

import com.ixmebex.studio.impl.makeup.core.chaining.EffectChainItem

/** The effects of a chain in their order, and the empty category slots between them. */
class EffectChainState(val items: MutableList<EffectChainItem>)
