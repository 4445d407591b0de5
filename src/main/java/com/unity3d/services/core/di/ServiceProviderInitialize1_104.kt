/*
 * Builds GetLatestWebViewConfiguration over the registered WebviewConfigurationDataSource.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration

internal class ServiceProviderInitialize1_104 (private val registry: ServicesRegistry) : () -> GetLatestWebViewConfiguration {
    override fun invoke(): GetLatestWebViewConfiguration {
        // The provider's declared type is the concrete class itself rather than an interface, so
        // callers receive exactly this implementation.
        return GetLatestWebViewConfiguration(
            (registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class)) as WebviewConfigurationDataSource)
        )
    }
}
