/*
 * Formats the plural template with args when count exceeds 1; counts of 0, 1 or below use the
 * singular one.
 */
package app.ads3

object PluralFormatter {

    @JvmStatic
    fun formatPlural(count: Int, singularSentence: String, pluralSentence: String, vararg args: Any?): String {
        return if (count > 1) {
            String.format(pluralSentence, *args)
        } else {
            String.format(singularSentence, *args)
        }
    }
}
