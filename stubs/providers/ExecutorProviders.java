// Stand-in for the SDK's merged value-mapping lambda (kinds 1-3).
package providers;

public final class ExecutorProviders {
    private final int kind;

    public ExecutorProviders(int kind) {
        this.kind = kind;
    }

    public Object resolve(Object value) {
        return value;
    }
}
