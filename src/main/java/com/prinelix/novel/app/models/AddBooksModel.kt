/*
 * Data subtype that carries only a mutable sample flag.
 */
package com.prinelix.novel.app.models

data class AddBooksModel(var sample: Boolean) : Data()
