package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * A modifier element that needs to consume [ModifierLocal] values from some or all parent
 * layouts. Any time a [ModifierLocal] is provided either by a parent layout, or if
 * when this modifier is first added, [onModifierLocalsUpdated] will be triggered.
 */
@Stable
public interface ModifierLocalConsumer : Modifier.Element {

    /**
     * This method is invoked when this [ModifierLocalConsumer] is first attached, or when a
     * dependent [ModifierLocal] is changed.
     *
     * To consume a [ModifierLocal], you should call
     * [getCurrent][ModifierLocal.getCurrent] on your [ModifierLocal] instance.
     * The [getCurrent][ModifierLocal.getCurrent] method will read the current
     * [value][ModifierLocalProvider.value] of that modifier local. If there are multiple
     * [ModifierLocalProvider]s in your parent hierarchy that supply the same
     * [ProvidableModifierLocal] key, then the [ModifierLocal.getCurrent] method will retrieve
     * the value provided by the closest [ModifierLocalProvider] ancestor. If more than one
     * [ModifierLocalConsumer] requires the [ModifierLocal] value at [ModifierLocal.current],
     * then each consumer needs to read the value and register it separately.
     */
    public fun onModifierLocalsUpdated(scope: ModifierLocalReadScope)
}
