/*
 * Wraps a context and an optional listener as an AdBase, declaring no members of its own.
 */
package ads.banner.view

import android.content.Context
import app.ads2.AdCallback
import app.ads2.AdCallbacks

class AdHostWrapper(
    private val ctx: Context,
    adCallback: AdCallback?,
    private var adListener: AdCallbacks?
) : AdBase {

}
