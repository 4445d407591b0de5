/*
 * Holds an event use case and a connectivity helper, and looks up the application singleton
 * lazily.
 */
package com.prinelix.novel.app.shared.domain.usecases

import base.BaseUseCase
import com.prinelix.novel.app.RadioLyApplication
import app.share.ConnectivityHelper

class NetworkEventUseCase(
    private val fireBaseEventUseCase: FirebaseEventUseCase,
    private val networkStatusUtil: ConnectivityHelper
) : BaseUseCase() {

    /**
     * JVM names differ so this getter and the helper below don't both compile to getApplication();
     * lookup runs once.
     */
    @get:JvmName("getLazyApplication")
    private val application by lazy { getApplication() }

    @JvmName("lookUpApplication")
    private fun getApplication(): RadioLyApplication = RadioLyApplication.getInstance()

}
