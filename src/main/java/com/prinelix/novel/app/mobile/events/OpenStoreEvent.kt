/*
 * Wraps a single immutable store-extras object, with value-based equality and copy.
 */
package com.prinelix.novel.app.mobile.events

import com.prinelix.novel.app.wallet.model.MyStoreFragmentExtras

data class  OpenStoreEvent(val extras: MyStoreFragmentExtras)
