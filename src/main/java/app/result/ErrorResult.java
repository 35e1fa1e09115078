/*
 * Abstract Result subtype with no members, left for concrete subclasses.
 */
package app.result;

public abstract class ErrorResult extends Result {
}
