/*
 * Wraps a FirebaseAnalytics instance passed in at construction.
 */
package app.analytics3

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsTracker (
        private val analytics: FirebaseAnalytics,
    ) {


        companion object

}
