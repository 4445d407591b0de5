/*
 * Builds an annotation descriptor from an optional Java annotation. The source and the
 * external-annotation flag are fixed at construction, and the type is resolved lazily from
 * built-ins by fqName. Subclasses derive their arguments, and firstArgument is their starting
 * point.
 */
package app.descriptors.lazy

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.PossiblyExternalAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.storage.getValue
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class LazyAnnotationDescriptor(
    c: LazyJavaResolverContext,
    annotation: JavaAnnotation?,
    override val fqName: FqName
) : AnnotationDescriptor, PossiblyExternalAnnotationDescriptor {
    /**
     * A null annotation yields NO_SOURCE instead of a source built by the factory.
     */
    override val source: SourceElement =
        annotation?.let { c.components.sourceElementFactory.source(it) } ?: SourceElement.NO_SOURCE

    /**
     * Empty in the base class; subclasses override this to expose their arguments.
     */
    override val allValueArguments: Map<Name, ConstantValue<*>>
        get() = emptyMap()

    /**
     * Looked up in the module's built-ins on first access and then cached by the storage manager.
     */
    override val type: SimpleType by c.storageManager.createLazyValue {
        c.module.builtIns.getBuiltInClassByFqName(fqName).defaultType
    }

    /**
     * Null when the annotation is null or has no arguments; only the first argument is kept.
     */
    protected val firstArgument: JavaAnnotationArgument? = annotation?.arguments?.firstOrNull()

    /**
     * Always false when there is no annotation.
     */
    override val isIdeExternalAnnotation: Boolean = annotation != null && annotation.isIdeExternalAnnotation
}
