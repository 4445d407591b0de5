package com.prinelix.novel.app.folioreader.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards every change to the wrapped function
internal class FolioActivityObserver(private val function: Function1<Any?, Unit>): Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false // Check if other object is an Observer
        if (other !is FunctionAdapter) return false // Check if it also implements FunctionAdapter

        // Two adapters are equal when they wrap the same function, so a new wrapper around one
        // lambda counts as the same observer.
        return this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        // The hash is derived only from the wrapped function, matching equals.
        return getFunctionDelegate().hashCode()
    }
}
