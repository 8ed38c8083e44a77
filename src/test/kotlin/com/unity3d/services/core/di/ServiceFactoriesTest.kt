/*
 * Checks ServicesRegistry wiring. GetInitializationStateFactory, registered with the registry
 * itself, resolves to a CommonGetInitializationState when SessionRepository and
 * SDKPropertiesManager are registered. Resolution throws IllegalStateException when one of them is
 * missing.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetInitializationState
import com.unity3d.ads.core.domain.GetInitializationState
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ServiceFactoriesTest {
    /**
     * Built fresh for each test instance, as JUnit creates one per test method, so registrations
     * in one test never reach the other.
     */
    private val registry = ServicesRegistry().apply {
        register(ServiceKey("", GetInitializationState::class), GetInitializationStateFactory(this))
    }

    @Test
    fun aFactoryBuildsItsServiceFromTheRegisteredOnes() {
        registry.register(ServiceKey("", SessionRepository::class)) { object : SessionRepository {} }
        registry.register(ServiceKey("", SDKPropertiesManager::class)) { object : SDKPropertiesManager {} }

        val state: GetInitializationState = registry.resolveService(ServiceKey("", GetInitializationState::class))
        assertTrue(state is CommonGetInitializationState)
    }

    @Test
    fun aServiceWhoseDependencyIsNotRegisteredFails() {
        // Only SessionRepository is registered here, so the missing SDKPropertiesManager is
        // expected to make resolution throw.
        registry.register(ServiceKey("", SessionRepository::class)) { object : SessionRepository {} }

        assertThrows(IllegalStateException::class.java) {
            registry.resolveService<GetInitializationState>(ServiceKey("", GetInitializationState::class))
        }
    }
}
