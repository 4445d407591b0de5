/*
 * Declares a class with no fields, so an instance carries only its type.
 */
package com.prinelix.novel.app.mobile.events

class ShareVideoGenerationFailed {

}
