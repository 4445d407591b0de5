/*
 * Extension functions that start a picker whose result returns to the caller's onActivityResult
 * with the given requestCode. Two build an ACTION_PICK chooser limited to "image/gif"; two use
 * IntentFactory.createDocumentIntent. They resolve only where GifPicker's members are imported or
 * in scope.
 */
package com.prinelix.novel.app

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.share.IntentFactory

object GifPicker {

    fun Activity.pickGifFromActivity(requestCode: Int) {
        val intent = Intent()
        intent.type = "image/gif"
        intent.action = Intent.ACTION_PICK
        startActivityForResult(
            Intent.createChooser(intent , "Select Picture") ,
            requestCode
        )
    }

    fun Fragment.pickGifFromFragment(requestCode: Int) {
        val intent = Intent()
        intent.type = "image/gif"
        intent.action = Intent.ACTION_PICK
        startActivityForResult(
            Intent.createChooser(intent , "Select Picture") ,
            requestCode
        )
    }

    fun Activity.openDocumentFromActivity(requestCode: Int) {
        startActivityForResult(IntentFactory.createDocumentIntent(this) , requestCode)
    }

    fun Fragment.openDocumentFromFragment(requestCode: Int) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        startActivityForResult(
            IntentFactory.createDocumentIntent(requireActivity()) ,
            requestCode
        )
    }
}
