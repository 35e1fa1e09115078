/*
 * Empty final class with no fields, constructors or methods of its own.
 */
package app.ads2;

public final class NoOpHolder {}
