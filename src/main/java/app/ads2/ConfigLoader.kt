/*
 * Reads the JSON text saved under the "config" preference into an AccountState, with missing text
 * parsed as an empty object.
 */
package app.ads2

import org.json.JSONObject

class ConfigLoader() : (AppComponents) -> AccountState {
    override fun invoke(components: AppComponents): AccountState {
        return AccountState(
            try {
                JSONObject(components.getPreferences().getString("config", "{}") ?: "{}")
            } catch (ex: Exception) {
                // Read or parse failures are logged, and an empty object is used in their place.
                Logger2.log(LogLevel2.ERROR, "Error reading config from shared preferences", ex)
                JSONObject()
            }
        )
    }

    companion object {
        val instance = ConfigLoader()
    }
}
