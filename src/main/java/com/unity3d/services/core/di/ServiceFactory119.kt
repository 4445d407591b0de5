package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest

/**
 * Factory for creating [GetDiagnosticEventBatchRequest] instances.
 */
internal object ServiceFactory119 : () -> GetDiagnosticEventBatchRequest {

    /**
     * Invoke the factory to create a [GetDiagnosticEventBatchRequest] instance.
     * @return An instance of [GetDiagnosticEventBatchRequest].
     */
    override fun invoke(): GetDiagnosticEventBatchRequest {
        // Takes no dependencies, so this factory needs no registry; each call returns a new
        // instance.
        return GetDiagnosticEventBatchRequest()
    }
}
