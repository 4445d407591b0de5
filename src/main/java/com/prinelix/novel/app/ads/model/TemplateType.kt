/*
 * Two template sizes, small and medium, usable inside serialized objects.
 */
package com.prinelix.novel.app.ads.model

import java.io.Serializable

enum class TemplateType : Serializable {
    SMALL,
    MEDIUM
}
