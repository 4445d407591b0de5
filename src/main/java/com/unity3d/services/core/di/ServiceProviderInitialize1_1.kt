/*
 * Provides the application context from ClientProperties as a no-argument function; the result may
 * be null.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.core.properties.ClientProperties

internal object ServiceProviderInitialize1_1 : () -> Context? {
    override fun invoke(): Context? {
        return ClientProperties.getApplicationContext()
    }
}
