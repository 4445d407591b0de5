/*
 * Provides a deprecated annotation for a Java element, reusing the lazy base for its source and
 * type but supplying a fixed message argument.
 */
package app.descriptors.lazy

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.storage.getValue

class DeprecatedAnnotationDescriptor(
    annotation: JavaAnnotation?,
    c: LazyJavaResolverContext
) : LazyAnnotationDescriptor(c, annotation, StandardNames.FqNames.deprecated) {
    /**
     * Computed once through the storage manager. The Java annotation's own arguments are ignored,
     * so every instance reports the same message under the deprecated message name.
     */
    override val allValueArguments: Map<Name, ConstantValue<*>> by c.storageManager.createLazyValue {
        mapOf(AnnotationMapper.deprecatedAnnotationMessage to StringValue("Deprecated in Java"))
    }
}
