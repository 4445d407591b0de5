/*
 * Empty open Serializable base type that subclasses extend.
 */
package com.prinelix.novel.app.models

import java.io.Serializable

open class Data : Serializable
