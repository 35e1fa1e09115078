/*
 * Empty final class with no fields or methods.
 */
package io.bidmachine;

public final class b1_2 {
}
