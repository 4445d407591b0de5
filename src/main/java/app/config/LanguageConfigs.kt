/*
 * Keeps process-wide language settings and assorted user-facing strings in plain mutable fields.
 * The language list is filled by setLanguages and defaulted lazily by getLanguages.
 */
package app.config

import android.content.Context
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.DropDownSelectionModel
import com.prinelix.novel.app.models.GDPRConfig
import com.prinelix.novel.app.models.LanguageConfigModel
import com.prinelix.toons.R

object LanguageConfigs {

    var pendingLanguages: List<Any>? = null
    @JvmField
    var availableLanguages: List<DropDownSelectionModel>? = null
    @JvmField
    var blockUserMessage: String? = null
    @JvmField
    var unblockUserMessage: String? = null
    @JvmField
    var isLanguageSet: Boolean = false
    var uacCampaignEnabled: Boolean = false

    /**
     * When null or empty, the next getLanguages call installs the default.
     */
    private var languages: ArrayList<LanguageConfigModel>? = null

    var cachedMap: HashMap<String, String> = hashMapOf()
    var languageOptions: List<com.prinelix.novel.app.models.CountryModel>? = null

    var lastLanguage: String = ""

    // Falls back to a single English entry when no languages have been set.
    fun getLanguages(): ArrayList<LanguageConfigModel> {
        // Uses isNullOrEmpty, so an empty list passed to setLanguages is also swapped for the
        // default single entry.
        if (languages.isNullOrEmpty()) {
            val context: Context = RadioLyApplication.getContext()
            val list = ArrayList<LanguageConfigModel>()
            // Stored before adding, so the returned object is the live field. Callers that change
            // it change what later calls return.
            languages = list
            list.add(
                LanguageConfigModel(
                    "English",
                    context.getString(R.string.D0),
                    false
                )
            )
        }
        return languages!!
    }

    var isFirstRun: Boolean = false

    /**
     * Accepts null or an empty list, and either one triggers the default on the next read.
     */
    fun setLanguages(k: ArrayList<LanguageConfigModel>?) {
        languages = k
    }

    @JvmField
    var gdprUrl: String? = null
    var gdprConfig: GDPRConfig? = null

}
