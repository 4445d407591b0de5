/*
 * Wraps whatever BuildHeaderBiddingToken the registry holds in a CommonGetHeaderBiddingToken,
 * creating a new wrapper on every invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.BuildHeaderBiddingToken
import com.unity3d.ads.core.domain.CommonGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken

import kotlin.jvm.internal.Lambda

import kotlin.Function0

internal class GetHeaderBiddingTokenProvider(private val registry: ServicesRegistry) : Lambda<GetHeaderBiddingToken>(0), Function0<GetHeaderBiddingToken> {
    override fun invoke(): GetHeaderBiddingToken {
        // This factory's only input is the same type that BuildHeaderBiddingTokenProvider declares
        // as its result.
        return CommonGetHeaderBiddingToken(
            buildHeaderBiddingToken = registry.resolveService(ServiceKey("", BuildHeaderBiddingToken::class)) as BuildHeaderBiddingToken
        )
    }
}
