/*
 * Chart marker that writes the highlighted entry's drop percentage and time into a single label
 * before the base class refreshes.
 */
package app.share

import android.content.Context
import android.widget.TextView
import charts.ChartMarkerView
import com.github.mikephil.charting.data.Entry
import com.prinelix.toons.R
import highlights.ChartHighlight

class DropMarkerView(context: Context, layoutResource: Int) :
    ChartMarkerView(context, layoutResource) {

    private val dropLabel: TextView = findViewById(R.id.Im)

    override fun refreshContent(e: Entry?, highlight: ChartHighlight?) {
        // For example, c()=72.6 and g()=30.9 give "28% drop till 30 seconds"; a null entry throws.
        val dropLabelText = "${100 - e!!.c().toInt()}% drop till ${e.g().toInt()} seconds"
        dropLabel.text = dropLabelText

        super.refreshContent(e, highlight)
    }

}
