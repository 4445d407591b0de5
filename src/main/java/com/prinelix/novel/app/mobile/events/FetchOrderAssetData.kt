/*
 * Stateless singleton object that carries no data beyond its type.
 */
package com.prinelix.novel.app.mobile.events

object FetchOrderAssetData
