package app.share

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.shared.CommonLib
import com.prinelix.toons.R

/**
 * Helpers for generating Open Graph descriptions used when sharing comics and profiles
 */

/**
 * Generate content preview message for sharing a comic
 * @param comicTitle The title of the comic
 * @return Content preview message
 */
fun comicShareDescription(comicTitle: String?): String = buildComicDescription(comicTitle)

/**
 * Generate rating context and description for social sharing
 */
fun ratingDescription(comicTitle: String?,ratingCount: Long,rating: Float): String {
    return buildRatingDescription(comicTitle, ratingCount, rating)
}

/**
 * Generate profile context and description for user sharing
 */
fun profileDescription(comicsCount: Int,followersCount: Int): String {
    return buildProfileDescription(comicsCount, followersCount)
}

/**
 * Internal function to build comic description
 */
private fun buildComicDescription(comicTitle: String?): String {

    // A null or empty title uses the fixed message without a title.
    return if (isNotEmpty(comicTitle)) {
        RadioLyApplication.getInstance().applicationContext.getString(R.string.O1, comicTitle)
    } else {
        "Just read this awesome comic on Panelverse and had to share it \u2014 I think you\u2019ll love it too! Check it out:"
    }
}

/**
 * Internal function to build rating description
 */
private fun buildRatingDescription(comicTitle: String?, ratingCount: Long, rating: Float): String {
    // Any failure in lookup or formatting is recorded and replaced by the fixed rating text.
    return try {
        // Ratings at or below 4.5 show as 4.5; e.g. 3.9 becomes 4.5, while 4.8 stays 4.8.
        val ratingValue = if (rating > 4.5) rating else 4.5

        // Counts of 10 or more are formatted after multiplying by 100, e.g. 25 becomes 2500.
        // Smaller counts show a fixed "1.2K".
        val formattedCount = if (ratingCount >= 10) {
            CommonLib.formatCount(ratingCount * 100)
        } else {
            "1.2K"
        }

        RadioLyApplication.getInstance().applicationContext.getString(
            R.string.X0,
            comicTitle,
            ratingValue,
            formattedCount
        )
    } catch (e: Exception) {
        // Log error to Crashlytics and return safe fallback
        FirebaseCrashlytics.getInstance().recordException(
            Exception(
                "Error generating Open Graph description: ${e.message}",
                e
            )
        )
        "⭐ 4.5 (1.2K)"
    }
}

/**
 * Internal function to build profile description
 */
private fun buildProfileDescription(comicsCount: Int, followersCount: Int): String {
    return try {
        // The plural is used only above 1, so counts of 0 and 1 both take the singular word.
        val comicsText = if (comicsCount > 1) "comics" else "comic"
        val followersText = if (followersCount > 1) "followers" else "follower"
        RadioLyApplication.getInstance().applicationContext.getString(R.string.Y0, comicsCount, comicsText, followersCount, followersText )
    } catch (e: Exception) {
        // Log error to Crashlytics and return safe fallback
        FirebaseCrashlytics.getInstance().recordException(
            Exception(
                "Error generating Open Graph description for profile: ${e.message}",
                e
            )
        )
        "0 comics • 0 followers"
    }
}
