// Stand-in for androidx.arch.core's Function.
package androidx.arch.core.util;

public interface Function<I, O> {
    O apply(I input);
}
