/*
 * Pairs a class with an optional type. Equality and hashing use the type when one is present and
 * the class only when it is absent.
 */
package app.reflect

import kotlin.reflect.KClass
import kotlin.reflect.KType

public class TypeInfo(
    public val kClass: KClass<*>,
    public val kType: KType?
) {
    /**
     * With a non-null kType, kClass is ignored entirely, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is TypeInfo &&
                if (kType == null) (other.kType == null) && (kClass == other.kClass)
                else kType == other.kType)

    override fun hashCode(): Int = kType?.hashCode() ?: kClass.hashCode()
    override fun toString(): String = "TypeInfo(${kType ?: kClass})"
}
