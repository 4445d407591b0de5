/*
 * Ad request servers, each carrying a type string matching its constant name.
 */
package com.prinelix.novel.app.models

enum class ApsAdRequestServer(val type: String) {
    GAM("GAM"),
    ADMOB("ADMOB"),
    IRON_SOURCE("IRON_SOURCE"),
    APPLOVIN("APPLOVIN")
}
