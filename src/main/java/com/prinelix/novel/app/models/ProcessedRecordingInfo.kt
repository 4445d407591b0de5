/*
 * Pairs a recording's file path with its duration, both mutable.
 */
package com.prinelix.novel.app.models

data class ProcessedRecordingInfo(var path: String, var duration: Int)
