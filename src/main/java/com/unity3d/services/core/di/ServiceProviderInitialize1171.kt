/*
 * Object provider with no state; each invoke returns a newly constructed ConfigurationReader that
 * takes no dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.configuration.ConfigurationReader

internal object ServiceProviderInitialize1171: () -> ConfigurationReader {
    override fun invoke(): ConfigurationReader {
	return ConfigurationReader(
	)
    }
}
