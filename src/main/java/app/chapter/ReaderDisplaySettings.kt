/*
 * Mutable reader display flags plus header and footer text, defaulting to off or empty.
 */
package app.chapter

class ReaderDisplaySettings {
    var isNightMode: Boolean = false
    var isAutoScroll: Boolean = false
    var title: String = ""
    var subtitle: String = ""
    var author: String = ""
    var footer: String = ""

}
