/*
 * Implements ReportListener with an empty body and overrides none of its methods.
 */
package com.prinelix.novel.app.folioreader.ui.activity

import app.cyrevik.CommentReportSheet.ReportListener

class EmptyFolioCallback internal constructor(): ReportListener {
}
