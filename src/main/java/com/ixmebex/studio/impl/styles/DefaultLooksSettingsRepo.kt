/*
 * Loads look definitions from remote settings and turns each one into a LookItem, with its text
 * keys resolved against string resources. The settings call gets a key, a DTO class and a file
 * name. Each look's tool entries become ToolItems through SubscriptionFlowLauncher, using a
 * callback that resolves keys the same way as the icon key.
 */
package com.ixmebex.studio.impl.styles

import com.ixmebex.studio.impl.styles.items.ToolItem
import garteto.AN.ColorSettings
import garteto.settings.RemoteSettings
import garteto.Oz.ResService
import garteto.e7.LooksSettingsRepo
import garteto.iA.SubscriptionFlowLauncher
import garteto.k7.LookItem
import garteto.l7.LooksResponse

class DefaultLooksSettingsRepo(
    private val remoteSettings: RemoteSettings,
    private val resService: ResService
) : LooksSettingsRepo {

    override suspend fun getLooksFromSettings(): List<LookItem> {
        val dto = remoteSettings.getSettings(
            key = "retouch_styles",
            dtoClass = LooksResponse::class.java,
            fileName = "beautify/looks.json"
        )

        // A null response or a null looks list gives an empty result. For each look, null launcher
        // results are dropped by mapNotNull, and a look with no tools gets an empty list. Any
        // other non-ToolItem result would fail the cast.
        return (dto?.looks ?: emptyList()).map { look ->
            val tools = look.tools?.mapNotNull { toolDto ->
                SubscriptionFlowLauncher.launch(
                    id = toolDto.toolId,
                    params = toolDto.params,
                    callback = { key: String ->
                        val stringId = resService.getResourceId(key, "string")
                        if (stringId != 0) resService.getString(stringId) else key
                    }
                ) as ToolItem?
            } ?: emptyList()

            LookItem(
                id = look.id,
                title = look.title ?: "",
                iconKey = look.iconKey?.let { rawKey ->
                    // Resolve the key as a string resource, falling back to the raw key
                    val stringId = resService.getResourceId(rawKey, "string")

                    // A resource id of 0 means no string resource was found, so a key such as
                    // "glow" with no matching resource is kept as is.
                    if (stringId != 0) {
                        resService.getString(stringId)
                    } else {
                        rawKey
                    }
                } ?: "",
                description = look.description ?: "",
                lutPath = look.iconUrl,
                targetColor = ColorSettings(14, false).apply {
                    // The color stays null when the look has no color entry.
                    color = look.color?.colorValue
                },
                tools = tools
            )
        }
    }
}
