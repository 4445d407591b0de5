/*
 * Plain class: progress and file Uri are mutable, size is fixed.
 */
package com.prinelix.novel.app.mobile.events

import android.net.Uri

class FileDownloadData(var progress: Int, var filePath: Uri, val size: Long)
