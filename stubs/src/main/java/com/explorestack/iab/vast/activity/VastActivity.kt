// Stand-in for the explorestack IAB VAST player activity (not served here): the app's VAST listener only names the type.
package com.explorestack.iab.vast.activity

import android.app.Activity

open class VastActivity : Activity()
