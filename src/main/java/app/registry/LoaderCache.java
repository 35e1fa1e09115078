/*
 * Keeps a placeholder LoadChain whose types are all Object, holding one DecodeStep with an empty
 * list. Alongside it sit a mutable ArrayMap cache and an atomically swappable lookup key.
 */
package app.registry;

import androidx.collection.ArrayMap;

import app.paths.DecodeStep;
import app.paths.LoadChain;
import transform.BufferTransformer;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoaderCache {
    public static final LoadChain EMPTY = new LoadChain(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                    new DecodeStep(
                            Object.class,
                            Object.class,
                            Object.class,
                            Collections.emptyList(),
                            new BufferTransformer(0),
                            null
                    )
            ),
            null
    );
    public final ArrayMap cache = new ArrayMap();
    /**
     * AtomicReference lets threads set or exchange the key without locking.
     */
    public final AtomicReference lookupKey = new AtomicReference();
}
