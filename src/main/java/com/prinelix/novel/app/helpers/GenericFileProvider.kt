/*
 * An empty subclass of FileProvider; all of its behaviour comes from FileProvider.
 */
package com.prinelix.novel.app.helpers

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.FileProvider

@StabilityInferred(parameters = 0)
class GenericFileProvider : FileProvider(){
}
