/*
 * Declares a hook that turns a Java field and its property descriptor into a compile-time constant
 * value.
 */
package app.descriptors.lazy

import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

interface ConstantResolver {
    fun resolveFieldConstant(field: JavaField, descriptor: PropertyDescriptor): ConstantValue<*>?

    object NullConstantResolver : ConstantResolver {
        override fun resolveFieldConstant(
            field: JavaField,
            descriptor: PropertyDescriptor
        ): ConstantValue<*>? = null
    }
}
