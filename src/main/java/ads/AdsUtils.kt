/*
 * Turns a list of ad models into a VMAP XML string with one preroll break per ad, and offers small
 * helpers for the IMA ads SDK: reading error details from ad events, keeping one shared SDK
 * settings object and listing the media types the ad renderer may load. Before an ad tag URL goes
 * into the VMAP, its bracketed placeholders are filled with runtime values. Any APS token read
 * from the provider is joined with the app's custom parameters into a cust_params query argument.
 * Every member sits in the companion object, so callers use them without an instance.
 */
package ads

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import android.text.TextUtils
import app.ads.aps.ApsAdSupport
import app.ads3.AdCustomParams
import app.share.nullToEmpty
import com.prinelix.novel.app.RadioLyApplication
import com.prinelix.novel.app.models.AdModel
import com.prinelix.novel.app.shared.CommonLib
import logging.Logger as Logger2
import java.io.StringWriter
import java.util.Locale
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

abstract class AdsUtils {

    companion object {

        /**
         * Filled on the first getSdkSettings call and returned unchanged by every later call.
         */
        private var imaSdkSettings: ImaSdkSettings? = null

        /**
         * Fills each bracketed placeholder with a runtime value: the current time in milliseconds,
         * a fixed app name, the package name, the advertising ID and a store link. String.replace
         * fills every occurrence, placeholders that are absent are left alone, and a null tag
         * gives null.
         */
        private fun expandMacros(tag: String?): String? {

            val adTag = tag
                ?.replace("[TIMESTAMP_MACRO]", System.currentTimeMillis().toString())
                ?.replace("[APPNAME_MACRO]", "sample_app")
                ?.replace("[BUNDLE_ID_MACRO]", RadioLyApplication.getInstance().packageName.toString())
                ?.replace("[IDFA_MACRO]", CommonLib.getGoogleAdId())
                ?.replace(
                    "[APPSTOREURL_MACRO]",
                    "https://play.google.com/store/apps/details?id=com.example.app&referrer=utm_source%3Dwhatsapp_share"
                )

            Logger2.tag("ImaUtils").debug("$adTag")
            return adTag
        }

        /**
         * Returns the URL of the first ad in VMAP format, or else builds a VMAP
         * document with one preroll break per ad.
         * Returns an empty string for an empty list or when building fails.
         */
        fun buildVmap(adsList: List<AdModel>?, apsAdSupport: ApsAdSupport?): String? {
            if (adsList.isNullOrEmpty()) return ""

            // The loop stops at the first ad marked vmap, wherever it sits in the list; the other
            // ads are then ignored and no document is built.
            for (ad: AdModel in adsList) {
                if (ad.adFormat == "vmap") {
                    return ad.adUrl
                }
            }

            // APS TAM token, if a provider is given
            var apsTam: String? = null
            if (apsAdSupport != null) {
                // The token is read once, before the loop, so every ad break built below carries
                // the same token value.
                apsTam = apsAdSupport.popInstreamParams()
            }
            Logger2.tag("ImaUtils").info("APS Token generated :  ${apsTam ?: "null"}")

            // --- VMAP Generation Logic ---
            val vmapString: String
            val dbf = DocumentBuilderFactory.newInstance()
            try {
                val builder = dbf.newDocumentBuilder()
                val doc = builder.newDocument()

                // Create root VMAP element
                val ns = "http://www.iab.net/videosuite/vmap"
                // Only the root element gets a namespace; the child elements are created without
                // one and carry the vmap: prefix only as part of their names.
                val vmap = doc.createElementNS(ns, "vmap:VMAP")
                vmap.setAttribute("version", "1.0")

                adsList.forEachIndexed { index, ad ->
                    // AdBreak
                    val adBreak = doc.createElement("vmap:AdBreak")
                    adBreak.setAttribute("breakType", "linear,display")
                    // AdSource
                    val adSource = doc.createElement("vmap:AdSource")
                    adSource.setAttribute("allowMultipleAds", "false")
                    adSource.setAttribute("followRedirects", "true")

                    // Every break gets the same start offset and break id, so all breaks are
                    // prerolls. Only the AdSource id differs, counting from 1: index 0 gives
                    // preroll-ad-1.
                    adBreak.setAttribute("timeOffset", "start")
                    adBreak.setAttribute("breakId", "preroll")
                    adSource.setAttribute("id", "preroll-ad-${index + 1}")

                    // Macros are expanded separately for each ad, so the timestamp can differ
                    // between breaks.
                    var adTagURI = expandMacros(ad.adUrl)
                    val customParams = AdCustomParams.params()
                    val custom = StringBuilder()
                    // Both parts come percent-encoded, and they are joined with an encoded "&" only
                    // when both are present: "a%3D1" and "b%3D2" give "a%3D1%26b%3D2". Either one
                    // alone is used without a separator.
                    if (!TextUtils.isEmpty(apsTam)) {
                        custom.append(apsTam)
                        if (!TextUtils.isEmpty(customParams)) {
                            custom.append("%26")
                        }
                    }
                    if (!TextUtils.isEmpty(customParams)) {
                        custom.append(customParams)
                    }

                    // Append custom parameters.
                    if (!TextUtils.isEmpty(custom.toString())) {
                        // The parameters are appended after an "&", so a tag ending in ?iu=x with
                        // custom text a%3D1 becomes ?iu=x&cust_params=a%3D1.
                        adTagURI += "&cust_params=$custom"
                    }

                    // Putting the URL in a CDATA section keeps its & characters from being written
                    // out as XML entities.
                    val cd = doc.createCDATASection(adTagURI)

                    // AdTagURI (with CDATA)
                    val adTagUri = doc.createElement("vmap:AdTagURI")
                    adTagUri.setAttribute("templateType", "vast4")
                    adTagUri.appendChild(cd)

                    adSource.appendChild(adTagUri)
                    adBreak.appendChild(adSource)
                    vmap.appendChild(adBreak)
                }

                doc.appendChild(vmap)

                // Serialize DOM to XML String
                val tf = TransformerFactory.newInstance()
                val transformer = tf.newTransformer()
                // With the declaration omitted, the string starts directly at the VMAP root
                // element.
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes")
                val writer = StringWriter()
                transformer.transform(DOMSource(doc), StreamResult(writer))
                vmapString = writer.buffer.toString()

            } catch (e: Exception) {
                // Any failure while building or serializing the DOM makes the method return an
                // empty string, which is the same value an empty list gives.
                Logger2.tag("ImaUtils").error(e, "Error creating VMAP data")
                return ""
            }

            // Return XML
            try {
                Logger2.tag("ImaUtils").info("VMAP created with ${adsList.size} ads")
                return vmapString
            } catch (e: Exception) {
                Logger2.tag("ImaUtils").error(e, "Error creating VMAP data")
            }

            return vmapString
        }

        /**
         * Reads the errorCode entry of the event's ad data. A null event, null data or a missing
         * key each give UNKNOWN_ERROR and log a warning.
         */
        fun getErrorCode(adEvent: AdEvent?): String {
            return adEvent?.adData?.get("errorCode")
                ?: "UNKNOWN_ERROR".also {
                    Logger2.tag("ImaUtils").warn("IMA ad error code is null, returning default error code")
                }
        }

        /**
         * Joins the default message and the event's errorMessage with an underscore, then trims
         * underscores from both ends. So "Load failed" with no message stays "Load failed". The
         * trim also strips leading or trailing underscores that belong to either text.
         */
        fun getErrorMessage(defaultMessage: String, adEvent: AdEvent?) =
            "${defaultMessage}_${adEvent?.adData?.get("errorMessage").nullToEmpty()}".trim('_')


        /**
         * The first call creates the settings, sets their language from the device locale and
         * caches them. Later calls return the cached object, so a locale change made after the
         * first call is not applied.
         */
        fun getSdkSettings() =
            imaSdkSettings ?: ImaSdkFactory.getInstance().createImaSdkSettings().apply {
                setLanguage(Locale.getDefault().language)
            }.also {
                imaSdkSettings = it
            }

        /**
         * Sets the MIME types the ad player may load.
         */
        fun addSupportedMimeTypes(settings: AdsRenderingSettings) = settings.run {
            // The list covers adaptive streams (HLS, DASH), progressive video files and several
            // audio-only formats, so audio ad media can also be chosen.
            setMimeTypes(
                ArrayList<String?>().apply {
                    // HLS support
                    add("application/x-mpegURL")
                    // Dash support
                    add("application/dash+xml")
                    // MP4 support
                    add("video/mp4")
                    // WEBM support
                    add("video/webm")
                    // 3GP support
                    add("video/3gpp")
                    // TS support
                    add("video/mp2t")
                    add("audio/mp4")
                    add("audio/mpeg")
                    add("audio/aac")
                    add("audio/x-mpegurl")
                    add("audio/ogg")
                },
            )
        }
    }
}
