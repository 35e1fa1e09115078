/*
 * Wraps any collection in a new org.json JSONArray, offered as a function value through one shared
 * instance.
 */
package app.ads2

import org.json.JSONArray

internal class JsonArrayConstructor : (Collection<*>) -> JSONArray {

    override fun invoke(collection: Collection<*>): JSONArray {
        return JSONArray(collection)
    }

    companion object {

        val instance = JsonArrayConstructor()
    }
}
