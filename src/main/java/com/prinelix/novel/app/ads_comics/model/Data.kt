/*
 * Empty open Serializable base that subclasses extend to become Java-serializable.
 */
package com.prinelix.novel.app.ads_comics.model

import java.io.Serializable

open class Data : Serializable{
}
