/*
 * Holds one shared, raw-typed empty list from Kotlin's emptyList for use as a default value.
 */
package app.ads2;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class Defaults {
    public static final List emptyItems = CollectionsKt.emptyList();
}
