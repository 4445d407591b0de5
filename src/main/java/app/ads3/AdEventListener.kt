package app.ads3

/**
 * A network's full-screen ad as the rewarded managers drive it: setRequestUuid hands it the ids of
 * the reward request, onAdTriggered shows it for a placement with the request token.
 */
interface AdEventListener {
    fun onAdTriggered(clientHash: String? = null, requestToken: String? = null, placement: String? = null, showId: String? = null, showType: String? = null) {}
    fun setRequestUuid(clientHash: String?, requestToken: String?, placement: String?, showId: String?, showType: String?, streakId: String?) {}
}
