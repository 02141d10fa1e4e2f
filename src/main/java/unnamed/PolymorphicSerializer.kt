/*
 * Serializer for a polymorphic base class. SwitchProvider builds its descriptor on first access,
 * and PUBLICATION mode lets threads race but keeps the first result.
 */
package unnamed

import kotlin.reflect.KClass

public class PolymorphicSerializer<T : Any>(
    private val baseClass: KClass<T>
) : SerializerBase<T>() {
    private val b: List<Annotation> = emptyList()

    private val lazyDescriptor = lazy(LazyThreadSafetyMode.PUBLICATION, SwitchProvider(this, 6))

    override val serializableClass: KClass<T> get() = baseClass

    override val descriptor: SerialDescriptor by lazyDescriptor

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
