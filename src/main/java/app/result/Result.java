/*
 * Empty abstract base extended by SuccessResult, EmptyResult and ErrorResult.
 */
package app.result;

public abstract class Result {
}
