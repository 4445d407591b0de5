/*
 * Abstract FrameLayout base that also implements AdBase, built from a Context.
 */
package ads.banner.view

import android.content.Context
import android.widget.FrameLayout

abstract class BaseAdFrame :
    FrameLayout, AdBase {
    constructor(ctx: Context) : super(ctx)
}
