/*
 * Checks the temporary-save storage popup's view model with a recording analytics component
 * swapped into the container. The view model is built with the source id sid-7. The test checks
 * the loaded UI state and the pair of popup events, open then action, with the action's
 * parameters.
 */
package com.renlenex.userProjects.internal.projectEditorActions.projectEditorStorage

import com.renlenex.userProjects.api.config.storage.StorageFullPopupConfig
import com.renlenex.userProjects.api.subscriptionPlan.UserSubscriptionPlanInfo
import garteto.analytics.AnalyticsComponent
import garteto.events.AnalyticsEvent
import garteto.storageinfo.StorageInfoUiState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CloudProjectStorageInfoViewModelTest {
    @Test
    fun theTemporarySavePopupIsTrackedAndLoadsItsPlanWithTheSettings() = runBlocking {
        val tracked = mutableListOf<AnalyticsEvent>()
        // Loaded over the running container so the AnalyticsComponent binding is the recorder. It
        // must run before the view model is fetched, or the view model would get the earlier
        // component.
        loadKoinModules(module {
            single<AnalyticsComponent> {
                object : AnalyticsComponent {
                    override fun trackEvent(event: AnalyticsEvent) {
                        tracked += event
                    }
                }
            }
        })
        val viewModel = GlobalContext.get().get<CloudProjectStorageInfoViewModel> { parametersOf("sid-7") }
        val plan = UserSubscriptionPlanInfo("gold_monthly", false)

        // With default settings the state is Loaded with the given plan, a default
        // StorageFullPopupConfig, and null as the third value.
        assertEquals(StorageInfoUiState.Loaded(plan, StorageFullPopupConfig(), null), viewModel.getUiConfig(plan))
        viewModel.sendStorageActionAnalytics("upgrade", true)
        // Only popup_ events are kept, so other tracked events do not affect the check. popup_open
        // is recorded although only the action is sent explicitly, so an earlier step here,
        // creation or getUiConfig, must track it.
        val events = tracked.filter { it.name.startsWith("popup_") }
        assertEquals(listOf("popup_open", "popup_action"), events.map { it.name })
        // The action event carries the action and premium flag passed in, the fixed location and
        // source, and the sid given at construction.
        assertEquals(mapOf("action" to "upgrade", "location" to "storage_full_temporary_save", "source" to "editor", "source_sid" to "sid-7", "is_premium" to true),
            events[1].params)
    }
}
