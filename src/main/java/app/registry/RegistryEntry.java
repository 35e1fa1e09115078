/*
 * Pairs a data class with a ResourceFactory; both fields are final and set once.
 */
package app.registry;

import app.pipeline.ResourceFactory;

public final class RegistryEntry {

    public final Class dataClass;
    public final ResourceFactory factory;

    public RegistryEntry(Class dataClass, ResourceFactory factory) {
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
