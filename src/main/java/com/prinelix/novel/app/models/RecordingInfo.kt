/*
 * Serializable holder for one recording's file path string.
 */
package com.prinelix.novel.app.models

import java.io.Serializable

data class RecordingInfo(var path: String) : Serializable
