/*
 * A reader callback interface whose three methods all have empty default bodies, so an implementer
 * overrides only the ones it needs.
 */
package com.prinelix.novel.app.folioreader.ui.activity

import com.prinelix.novel.app.models.ReaderDataModel

interface FolioActivityCallback {

    fun onReaderClosed(){

    }
    fun onReaderDataReady(readerDataModel: ReaderDataModel, isIvmSwitchTurnedOn: Boolean){

    }
    fun onBackPressed2(){

    }
}
