/*
 * Pairs a data class with a ModelFactory; both fields are final and set once.
 */
package app.registry;

import app.pipeline.ModelFactory;

public final class ModelEntry {

    public final Class dataClass;
    public final ModelFactory factory;

    public ModelEntry(Class dataClass, ModelFactory factory) {
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
