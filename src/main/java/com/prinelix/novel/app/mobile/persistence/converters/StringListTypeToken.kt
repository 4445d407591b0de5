/*
 * Subclasses Gson's TypeToken so the generic type List<String?>? is available to Gson at runtime.
 */
package com.prinelix.novel.app.mobile.persistence.converters

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String?>?>()
