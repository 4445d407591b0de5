package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * A modifier element that needs to provide [ModifierLocal] to this [Modifier] hierarchy, and
 * to any descendant layout.
 */
@Stable
public interface ModifierLocalProvider<T> : Modifier.Element {
    /**
     * The key used by this [ModifierLocalProvider] to identify the [value] in the
     * [ModifierLocal] hierarchy.
     */
    public val key: ProvidableModifierLocal<T>

    /**
     * Provide a [ModifierLocal] value under [key] to this [ModifierLocalProvider]'s child
     * hierarchy.
     *
     * Rules:
     * * If a [ModifierLocalProvider] in the parent layout already provides the same
     * [ModifierLocal.key] to this [ModifierLocalProvider]'s child hierarchy, the parent's
     * [ModifierLocalProvider] will either be shadowed or overridden. If
     * this [ModifierLocalProvider] would modify the value under that key in the parent hierarchy
     * using [ModifierLocal.updateFrom], it is overridden. Otherwise, it is shadowed.
     * * Any two [ModifierLocalProvider]s in the same layout cannot provide the same
     * [ModifierLocal.key]. It is an error to materialize a modifier locals in which multiple
     * providers are providing a [ModifierLocal] value to the same [ModifierLocal.key].
     *
     * To consume a [ModifierLocal], see [ModifierLocalConsumer].
     */
    public val value: T
}
