package com.prinelix.novel.app.models

/**
 * Groups language selections into one list, with no Gson key names.
 */
data class LanguageSelectionModelWrapper(
    var listOfModels: List<LanguageSelectionModel>
)
