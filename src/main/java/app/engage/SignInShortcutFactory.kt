/*
 * Builds the sections to be published from cached novel lists. Each suspend builder reads one list
 * from EngageNovelsCache, adds every entry to a request builder and wraps the built request in its
 * section. Home gets continuation books as a banner request, the feature section gets featured
 * books as an interstitial request, and the detail section gets recommended books as a video
 * request titled with the current show. The sign-in prompt reuses one request that is built when
 * the factory is constructed.
 */
package app.engage

import android.content.Context
import android.net.Uri
import app.engage.cache.EngageNovelsCache
import app.request.BannerRequest
import app.request.ImageSpec
import app.request.InterstitialRequest
import app.request.RewardedRequest
import app.request.VideoRequest
import app.section.DetailSection
import app.section.FeatureSection
import app.section.HomeSection
import app.section.SignInPrompt
import com.prinelix.toons.R

class SignInShortcutFactory(context: Context) {
    private val signInRequest: RewardedRequest =
        RewardedRequest.RewardedRequestBuilder()
            .setImage(
                ImageSpec.ImageSpecBuilder()
                    .setUri(Uri.parse( "android.resource://" + context.packageName + "/" + R.drawable.sign_in_image))
                    .setWidth(500)
                    .setHeight(500)
                    .build()
            )
            .setTitle("Sign In to continue")
            .setDeepLink(Uri.parse("exampleapp://open?entity_type=login"))
            .build()

    /**
     * Suspends while the cache is read. Items are added in the order the cache returns them, and
     * an empty list adds nothing before build is called.
     */
    suspend fun buildHomeSection(): HomeSection {
        val bannerRequest = BannerRequest.BannerRequestBuilder()
        // Continuation Requests
        EngageNovelsCache.getContinuationBooks()
            .let { continuationNovels ->
                continuationNovels.forEach {
                    bannerRequest.addItem(it)
                }
            }
        // Inject Request into Section & return
        return HomeSection.HomeSectionBuilder().setRequest(bannerRequest.build()).build()
    }

    /**
     * Same pattern as buildHomeSection, reading featured books into an interstitial request.
     */
    suspend fun buildFeatureSection(): FeatureSection {
        val interstitialRequest = InterstitialRequest.InterstitialRequestBuilder()
        // Featured Requests
        EngageNovelsCache.getFeaturedBooks()
            .let { featuredNovels ->
                featuredNovels.forEach {
                    interstitialRequest.addItem(it)
                }
            }
        // Inject Request into Section & return
        return FeatureSection.FeatureSectionBuilder().setRequest(interstitialRequest.build()).build()
    }

    /**
     * currentShowName becomes the video request's title; it is set after the items are added and
     * just before build.
     */
    suspend fun buildDetailSection(currentShowName: String): DetailSection {
        val videoRequest = VideoRequest.VideoRequestBuilder()
        // Recommended Requests
        EngageNovelsCache.getRecommendedBooks()
            .let { recommendedNovels ->
                recommendedNovels.forEach {
                    videoRequest.addItem(it)
                }
            }
        // Inject Request into Section & return
        return DetailSection.DetailSectionBuilder().setRequest(
            videoRequest.setTitle(currentShowName).build()
        ).build()
    }

    /**
     * Each call wraps the same signInRequest instance in a new prompt.
     */
    fun buildSignInPrompt(): SignInPrompt {
        return SignInPrompt.SignInPromptBuilder()
            .setRequest(signInRequest)
            .build()
    }
}
