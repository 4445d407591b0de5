package app.config

/** The rating-to-colour map ("4.5" → "#42911C") that remote config gives, once it has been read. */
object RatingColorCache {
    @JvmField
    var cache: HashMap<String, String>? = null
}
