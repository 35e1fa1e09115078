/*
 * Exposes the MutableMap interface over a private ConcurrentHashMap with initial capacity 32, and
 * each overridden member forwards directly to it. Because all state lives in the delegate, the
 * keys, values and entries views reflect later changes, and the non-null bounds on K and V match
 * ConcurrentHashMap's rejection of null keys and values.
 */
package concurrent

import java.util.AbstractMap
import java.util.concurrent.ConcurrentHashMap

class ConcurrentMapWrapper<K : Any, V : Any> constructor() : MutableMap<K, V> {
    private val delegate = ConcurrentHashMap<K, V>(32)
    override fun clear() = delegate.clear()
    override fun containsKey(key: K) = delegate.containsKey(key)
    override fun containsValue(value: V) = delegate.containsValue(value)
    override fun get(key: K) = delegate[key]
    override fun isEmpty() = delegate.isEmpty()
    override val size: Int get() = delegate.size
    override val entries get() = delegate.entries

    // Called through AbstractMap so the call does not bind to ConcurrentHashMap.keySet()
    override val keys get() = (delegate as AbstractMap<K, V>).keys
    override val values get() = delegate.values
    override fun put(key: K, value: V) = delegate.put(key, value)
    override fun putAll(from: Map<out K, V>) = delegate.putAll(from)
    override fun remove(key: K) = delegate.remove(key)
    override fun remove(key: K, value: V) = delegate.remove(key, value)
    /**
     * Equality defers to the other map's equals against the delegate, so any Map holding the same
     * entries is equal to this wrapper.
     */
    override fun equals(other: Any?): Boolean = other is Map<*, *> && other == delegate
    override fun hashCode(): Int = delegate.hashCode()
    override fun toString(): String = "ConcurrentMapJvm by $delegate"
}
