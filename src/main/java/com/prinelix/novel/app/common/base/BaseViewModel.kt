package com.prinelix.novel.app.common.base

import androidx.lifecycle.ViewModel

/**
 * The base of the app's view models; screens without a view model of their own name it as their
 * view-model type.
 */
abstract class BaseViewModel : ViewModel()
