/*
 * A list row; BaseFolioFragment picks rows out by their viewType.
 */
package com.prinelix.novel.app.common.base

interface ViewTypeItem {
    val viewType: Int
}
