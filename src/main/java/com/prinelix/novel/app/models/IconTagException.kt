/*
 * Exception that passes an optional message and cause straight to Exception.
 */
package com.prinelix.novel.app.models

class IconTagException(message: String?, cause: Throwable?) :Exception(message, cause){

}
