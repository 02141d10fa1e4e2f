/*
 * Supplies Gson type adapters, with the tag choosing one of three roles. Tag 0 builds adapters for
 * Collection types, tag 1 honours an AdapterAnnotation on the raw class, and any other tag builds
 * adapters for Map types. Each role returns null when the requested type does not fit it, so Gson
 * can try other factories. Element, key and value adapters come from the same Gson instance, and
 * the container instance comes from the shared ConstructorConstructor.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class CollectionMapAdapterFactory implements TypeAdapterFactory {
    public final ConstructorConstructor constructorConstructor;
    public final int tag;

    public CollectionMapAdapterFactory(ConstructorConstructor constructorConstructor, int i) {
        this.tag = i;
        this.constructorConstructor = constructorConstructor;
    }

    /**
     * Instantiates the annotation's value class through the ConstructorConstructor. A TypeAdapter
     * instance is used directly, and a TypeAdapterFactory is asked for an adapter for this type.
     * Any other kind is logged and yields null.
     */
    public static TypeAdapter bindJsonAdapter(ConstructorConstructor constructorConstructor, Gson gson, TypeToken typeToken, AdapterAnnotation jsonAdapter) {
        TypeAdapter bind;
        Object construct = constructorConstructor.get(new TypeToken(jsonAdapter.value())).construct();
        boolean nullSafe = jsonAdapter.nullSafe();
        if (construct instanceof TypeAdapter) {
            bind = (TypeAdapter) construct;
        } else if (construct instanceof TypeAdapterFactory) {
            bind = ((TypeAdapterFactory) construct).create(gson, typeToken);
        } else {
            Logger.warn("Invalid attempt to bind an instance of ", construct.getClass().getName(), " as a @JsonAdapter for ", TypeUtils.typeToString(typeToken.type), ". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
            return null;
        }
        // A factory may return null for the type, so null-safe wrapping is applied only to a real
        // adapter.
        if (bind != null && nullSafe) {
            return bind.nullSafe();
        }
        return bind;
    }

    @Override // unnamed.TypeAdapterFactory
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        switch (this.tag) {
            case 0:
                Type type = typeToken.type;
                Class cls = typeToken.rawType;
                if (Collection.class.isAssignableFrom(cls)) {
                    // A wildcard such as ? extends List<Foo> is narrowed to its first upper bound,
                    // List<Foo>, before its Collection supertype is resolved.
                    if (type instanceof WildcardType) {
                        type = ((WildcardType) type).getUpperBounds()[0];
                    }
                    Checks.checkArgument(Collection.class.isAssignableFrom(cls));
                    Type resolveType = TypeUtils.resolveType(type, cls, TypeUtils.findSupertype(type, cls, Collection.class), new HashMap());
                    // For ArrayList<String> the resolved Collection supertype is
                    // Collection<String>, so the element type is String. A raw ArrayList resolves
                    // to a non-parameterized type and falls back to Object.
                    Type elementType = resolveType instanceof ParameterizedType ? ((ParameterizedType) resolveType).getActualTypeArguments()[0] : Object.class;
                    return new CollectionAdapter(gson, elementType, gson.getAdapter(new TypeToken(elementType)), this.constructorConstructor.get(typeToken));
                }
                return null;
            case 1:
                Class cls2 = typeToken.rawType;
                AdapterAnnotation adapterAnnotation = (AdapterAnnotation) cls2.getAnnotation(AdapterAnnotation.class);
                if (adapterAnnotation != null) {
                    return bindJsonAdapter(this.constructorConstructor, gson, typeToken, adapterAnnotation);
                }
                return null;
            default:
                Type type2 = typeToken.type;
                Class cls3 = typeToken.rawType;
                if (Map.class.isAssignableFrom(cls3)) {
                    Type[] actualTypeArguments;
                    // Properties always gets String keys and String values instead of having its
                    // Map supertype resolved.
                    if (type2 == Properties.class) {
                        actualTypeArguments = new Type[]{String.class, String.class};
                    } else {
                        if (type2 instanceof WildcardType) {
                            type2 = ((WildcardType) type2).getUpperBounds()[0];
                        }
                        Checks.checkArgument(Map.class.isAssignableFrom(cls3));
                        Type resolveType = TypeUtils.resolveType(type2, cls3, TypeUtils.findSupertype(type2, cls3, Map.class), new HashMap());
                        if (resolveType instanceof ParameterizedType) {
                            actualTypeArguments = ((ParameterizedType) resolveType).getActualTypeArguments();
                        } else {
                            // A raw Map carries no type arguments, so both keys and values are
                            // treated as Object.
                            actualTypeArguments = new Type[]{Object.class, Object.class};
                        }
                    }
                    Type type3 = actualTypeArguments[0];
                    // Boolean keys, primitive or boxed, get BooleanTypeAdapters.BOOLEAN_ADAPTER
                    // rather than the adapter Gson would look up for them.
                    TypeAdapter boolean_adapter = (type3 == Boolean.TYPE || type3 == Boolean.class) ? BooleanTypeAdapters.BOOLEAN_ADAPTER : gson.getAdapter(new TypeToken(type3));
                    Type type4 = actualTypeArguments[1];
                    return new MapAdapter(this, gson, actualTypeArguments[0], boolean_adapter, actualTypeArguments[1], gson.getAdapter(new TypeToken(type4)), this.constructorConstructor.get(typeToken));
                }
                return null;
        }
    }
}
