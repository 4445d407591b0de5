/*
 * Holds two integers, start and end; nothing checks that start is at most end.
 */
package com.prinelix.novel.app.models

data class AgeModel(val start: Int, val end: Int)
