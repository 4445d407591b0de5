/*
 * Stateless singleton object; every reference is the same instance.
 */
package com.prinelix.novel.app.mobile.events

object DismissWalletRechargeSheetEvent
