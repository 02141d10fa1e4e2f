/*
 * Holds one registered definition: a scope qualifier, a main type, an optional two-argument
 * factory and an optional kind, plus a list of extra bound types and a Callbacks holder, both
 * created empty. Equality and hashing use only the main type and the scope, so definitions that
 * differ only in factory, kind or binds compare equal.
 */
package unnamed

import kotlin.reflect.KClass

class BeanDefinition(
    val scope: ScopeQualifier,
    val secondaryTypes: KClass<*>,
    val factory: Function2<*, *, *>?,
    val kind: Kind?
) {
    val binds: ArrayList<KClass<*>> = ArrayList(emptyList())
    val pending: Callbacks = Callbacks()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherDefinition = other as BeanDefinition
        if ((secondaryTypes != otherDefinition.secondaryTypes || null != null || scope != otherDefinition.scope)) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        var result = secondaryTypes.hashCode()
        // Mixes the scope's value into the type's hash with the usual 31 multiplier, matching the
        // two fields that equals compares.
        result = 31 * result + (scope as NamedQualifier).value.hashCode()
        return result
    }

    override fun toString(): String{
        val sb = StringBuilder()
        sb.append('[')
        sb.append(kind)
        sb.append(": '")
        sb.append(ClassReflector.fullName(secondaryTypes))
        sb.append('\'')
        // The scope part is written only outside the root scope, so a root definition of type
        // a.Foo with no binds prints as "[K: 'a.Foo']", where K is the kind's text.
        if (scope != ScopeHolder.rootQualifier) {
            sb.append(",scope:")
            sb.append(scope)
        }
        if (binds.isNotEmpty()) {
            sb.append(",binds:")
            binds.joinTo(sb, ",") { ClassReflector.fullName(it) }
        }
        sb.append(']')
        return sb.toString()
    }
}
