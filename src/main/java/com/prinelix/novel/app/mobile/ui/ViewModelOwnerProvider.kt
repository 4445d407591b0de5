/*
 * Returns the provider's result cast to ViewModelStoreOwner; a result of another type throws
 * ClassCastException.
 */
package com.prinelix.novel.app.mobile.ui

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val provider: ()-> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider.invoke() as ViewModelStoreOwner
}
