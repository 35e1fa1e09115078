// Stand-in for an R8-merged Kotlin function reference (kind 17: ProductMapper::mapToModel).
package functions;

import java.util.List;

import kotlin.jvm.functions.Function1;
import mapping.ProductMapper;

public final class MethodReference implements Function1<Object, Object> {
    private final Object receiver;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        this.receiver = receiver;
    }

    @Override
    public Object invoke(Object value) {
        return ((ProductMapper) receiver).mapToModel((List) value);
    }
}
