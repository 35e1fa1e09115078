/*
 * Result that carries one arbitrary value, which may be null.
 */
package app.result;

public final class SuccessResult extends Result {

    public final Object value;

    public SuccessResult(Object value) {
        super();
        this.value = value;
    }
}
