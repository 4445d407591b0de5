/*
 * An open, empty Serializable type that subclasses extend to become Java-serializable.
 */
package com.prinelix.novel.app.ads.model

import java.io.Serializable

open class Data : Serializable
