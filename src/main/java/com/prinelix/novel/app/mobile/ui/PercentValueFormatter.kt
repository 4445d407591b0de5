/*
 * Formats a chart value as its truncated integer plus "%", so 72.9 becomes "72%".
 */
package com.prinelix.novel.app.mobile.ui

import q8.e_2

class PercentValueFormatter : e_2() {
    override fun b(value: Float): String {
        return value.toInt().toString() + "%"
    }
}
