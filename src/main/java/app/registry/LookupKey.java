/*
 * Groups a model class, a data class and a decoder; with no equals override, keys compare by
 * identity.
 */
package app.registry;

import app.pipeline.Decoder;

public final class LookupKey {
    public final Class modelClass;
    public final Class dataClass;
    public final Decoder decoder;

    public LookupKey(Class modelClass, Class dataClass, Decoder decoder) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.decoder = decoder;
    }
}
