package app.ads2;

import coroutines.CoroutinesKt;
import coroutines.MainDispatchers;
import dispatchers.ContextElements;
import dispatchers.CoroutineDispatcher2;

public abstract class AppConstants {
    // Assigned in the static block, so reading it initializes this class and creates the scope
    public static final int VERSION_CODE;

    static {
        // Always 0. The block matters for the IO scope it creates.
        VERSION_CODE = 0;
        CoroutineDispatcher2 mainDispatcher = MainDispatchers.DEFAULT;
        // The returned scope is not stored; only the act of creating it matters.
        CoroutinesKt.createScope(ContextElements.IO);
    }
}
