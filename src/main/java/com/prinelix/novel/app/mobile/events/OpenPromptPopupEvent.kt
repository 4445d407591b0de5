/*
 * Pairs a nullable prompt configuration with a nullable source; both are read-only.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.models.PromptConfigModel

data class OpenPromptPopupEvent(val promptConfigModel: PromptConfigModel?, val source: String?)
