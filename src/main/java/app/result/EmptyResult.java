package app.result;

/**
 * Carries no value; compare by identity with instance.
 */
public final class EmptyResult extends Result {

    // The single instance of EmptyResult
    public static final EmptyResult instance = new EmptyResult();
}
