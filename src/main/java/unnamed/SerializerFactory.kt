/*
 * Static entry points for finding kotlinx.serialization serializers from a reified type, a KClass,
 * a KType or a java.lang.reflect.Type, with or without a SerializersModule. Java Type lookups go
 * to SerializerFactory2 and KType or KClass lookups go to SerializerFactory3, with no logic added
 * in between. The class also builds serializer lists for type parameters, and maps a generic class
 * plus its argument serializers to a built-in collection, map, entry, pair, triple or array
 * serializer.
 */
package unnamed

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import kotlinx.serialization.KSerializer

abstract class SerializerFactory {
    companion object {
        /**
         * typeOf keeps T's nullability and type arguments. The cast to KSerializer<T> is
         * unchecked, so a mismatch only shows up when the serializer is used.
         */
        inline fun <reified T : Any> serializer(): KSerializer<T>{
            return serializer(typeOf<T>()) as KSerializer<T>
        }
        fun <T : Any> serializer(kclass: KClass<T>): KSerializer<T>{
            return SerializerFactory3.serializer(kclass)
        }
        fun serializer(type: Type): KSerializer<*>{
            return SerializerFactory2.serializer(type)
        }
        fun serializer(type: KType): KSerializer<*>{
            return SerializerFactory3.serializer(type)
        }
        fun serializer(kclass: KClass<*>, typeArgumentsSerializers: List<KSerializer<*>>, nothingSuppressed: Boolean): KSerializer<*>{
            return SerializerFactory3.serializer(kclass, typeArgumentsSerializers, nothingSuppressed)
        }
        /**
         * Same reified lookup, but resolved inside the given module.
         */
        inline fun <reified T : Any> serializer(value: SerializersModule): KSerializer<T>{
            return serializer(value, typeOf<T>()) as KSerializer<T>
        }
        fun serializer(typeSerializersModule: SerializersModule, type: Type): KSerializer<*>{
            return SerializerFactory2.serializer(typeSerializersModule, type)
        }
        fun serializer(module: SerializersModule, type: KType): KSerializer<*>{
            return SerializerFactory3.serializer(module, type)
        }
        fun serializer(
            module: SerializersModule,
            kclass: KClass<*>,
            typeArgumentsSerializers: List<KSerializer<*>>,
            nothingSuppressed: Boolean
        ): KSerializer<*>{
            return SerializerFactory3.serializer(module, kclass, typeArgumentsSerializers, nothingSuppressed)
        }

        fun serializerOrNull(module: SerializersModule, type: Type): KSerializer<*>?{
            return SerializerFactory2.serializerForJavaType(module, type, false)
        }

        // Returns null as soon as one of the types has no serializer, unless strict lookup is requested.
        fun serializersForParameters(
            module: SerializersModule,
            strings: List<KType>,
            strict: Boolean
        ): ArrayList<KSerializer<*>>?{
            // In strict mode each type goes through serializer(module, type), so a missing
            // serializer comes out of that call and not as a null list.
            return if (strict) {
                ArrayList<KSerializer<*>>(ArrayUtils.sizeOrDefault(strings, 10)).apply {
                    for (type in strings) add(serializer(module, type))
                }
            } else {
                ArrayList<KSerializer<*>>(ArrayUtils.sizeOrDefault(strings, 10)).apply {
                    for (type in strings) {
                        // The return exits serializersForParameters itself and drops the partly
                        // filled list: for [Int, Foo] where Foo has no serializer, the result is
                        // null even though Int's serializer was already added.
                        this.add(SerializerFactory3.serializerForKType(module, type, false) ?: return null)
                    }
                }
            }
        }
        fun classSerializerOrNull(value: KClass<*>): KSerializer<*>?{
            // The class-based lookup on the Java class is tried first, then the primitive table
            // keyed by KClass. The result is null if neither finds a serializer.
            return StringNormalizer.serializerForTypeArgs(value.java)
                ?: PrimitiveSerializers.serializersByClass[value]
        }

        // Built-in serializers for generic collections, maps, entries, pairs, triples and arrays;
        // any other class falls back to its own serializer for the given type arguments.
        fun parametrizedSerializer(
            value: KClass<*>,
            args: List<KSerializer<*>>,
            elementClassifierIfArray: Function0<KClass<*>?>
        ): KSerializer<*>? {
            val typeArgumentsSerializers = args
            return when {
                // Matching is by exact class, and args are read by position: one for lists and
                // sets, key then value for maps, entries and pairs, three for triples. Collection,
                // ArrayList and List all give an ArrayList serializer, Set and LinkedHashSet give
                // a linked set, and HashSet keeps its own.
                value == Collection::class || value == ArrayList::class || value == List::class -> ArrayListSerializer(typeArgumentsSerializers[0])
                value == HashSet::class -> HashSetSerializer(typeArgumentsSerializers[0])
                value == Set::class || value == LinkedHashSet::class -> LinkedHashSetSerializer(typeArgumentsSerializers[0])
                value == HashMap::class -> HashMapSerializer(typeArgumentsSerializers[0], typeArgumentsSerializers[1])
                value == Map::class || value == LinkedHashMap::class -> LinkedHashMapSerializer(typeArgumentsSerializers[0], typeArgumentsSerializers[1])
                value == Map.Entry::class -> MapEntrySerializer(typeArgumentsSerializers[0], typeArgumentsSerializers[1])
                value == Pair::class -> PairSerializer(typeArgumentsSerializers[0], typeArgumentsSerializers[1])
                value == Triple::class -> TripleSerializer(typeArgumentsSerializers[0], typeArgumentsSerializers[1], typeArgumentsSerializers[2])
                // Array types need an element class from the lambda, which must not return null
                // here.
                value.java.isArray -> ArrayListArraySerializer(elementClassifierIfArray()!!, typeArgumentsSerializers[0])
                else -> null
            } ?: StringNormalizer.serializerForTypeArgs(value.java, *args.toTypedArray())
        }

    }
}
