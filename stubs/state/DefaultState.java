// Stand-in for the SDK's default state holder.
package state;

public final class DefaultState {
}
