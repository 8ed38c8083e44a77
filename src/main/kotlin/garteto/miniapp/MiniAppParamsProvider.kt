package garteto.miniapp

import com.renlenex.jedi.api.portal.MiniAppEntity

/** Gives a mini app the analytics parameters of its host. */
interface MiniAppParamsProvider {
    /**
     * Keyed by parameter name; values may be null.
     */
    fun provideParams(entity: MiniAppEntity, event: MiniAppEvent): Map<String, Any?>
}
